/*
 * Loads paged invite records and the share link from apiServer and reports each to
 * InviteFriendView.
 */
package com.melrera.miaoliao.presenter.me;

import android.content.Context;

import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.net.Base.BaseObserver;
import com.melrera.framework.net.Base.BasePresenter;
import com.melrera.framework.net.OKHttpContent;
import com.melrera.miaoliao.view.me.InviteFriendView;

public class InviteFriendPresenter extends BasePresenter<InviteFriendView> {
    public InviteFriendPresenter(InviteFriendView baseView) {
        super(baseView);
    }

    /**
     * pageNow and pageSize are sent without checks. For example, 1 and 20 send pageNow=1 and
     * pageSize=20 as given.
     */
    public void loadInviteRecords(Context context,int pageNow,int pageSize) {
        OKHttpContent okHttpContent = new OKHttpContent(context);
        okHttpContent.addParams("pageNow", pageNow);
        okHttpContent.addParams("pageSize", pageSize);

        addDisposable(apiServer.getInviteRecord(okHttpContent.getRequestBody()),
                new BaseObserver(context, baseView, true) {
                    @Override
                    public void onError(int code, String msg) {

                        if (baseView != null) {
                            baseView.getInviteFriendFail(msg);
                        }
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // The page payload goes to the view as BaseData, and no paging state is
                        // kept here.
                        baseView.getInviteFriendSuccess((BaseData) o);
                    }
                });
    }

    public void loadShareUrl(Context context) {
        addDisposable(apiServer.getShareUrl(),
                new BaseObserver(context, baseView, true) {
                    @Override
                    public void onError(int code, String msg) {
                        if (baseView != null) {
                            baseView.getShareUrlFail(msg);
                        }
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // The payload's data field is turned into a string with toString, so that
                        // field must be non-null for the URL to reach the view.
                        baseView.getShareUrlSuccess(((BaseData<String>) o).getData().toString());
                    }
                });
    }
}
