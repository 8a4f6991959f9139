/*
 * Presenter for the group-invitation screen. It lists invite records for a group from the app
 * server and accepts a single invitation by id. Both calls go through addDisposable with a
 * BaseObserver and report to an InviteGroupView. Both map error 10010 to a fixed "group already
 * dismissed" message before calling the view's onError.
 */
package com.melrera.miaoliao.presenter.common;

import android.content.Context;

import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.net.Base.BaseObserver;
import com.melrera.framework.net.Base.BasePresenter;
import com.melrera.framework.net.OKHttpContent;
import com.melrera.miaoliao.bean.InviteGroupBean;
import com.melrera.miaoliao.view.common.InviteGroupView;

public class InviteGroupPresenter extends BasePresenter<InviteGroupView> {

    public InviteGroupPresenter(InviteGroupView baseView) {
        super(baseView);
    }

    /**
     * Requests a single page of invite records and passes the InviteGroupBean payload straight to
     * the view.
     */
    public void loadInviteRecords(Context context, String groupID) {
        OKHttpContent okHttpContent = new OKHttpContent(context);
        okHttpContent.addParams("groupId", groupID);
        // The page index starts at 0 and the page size is sent as the string "100", so at most
        // that one page is fetched here and no further pages are requested.
        okHttpContent.addParams("pageNow", 0);
        okHttpContent.addParams("pageSize", "100");
        addDisposable(apiServer.pageInviteRecord(okHttpContent.getRequestBody()), new BaseObserver(context, baseView) {
            @Override
            public void onSuccess(Object bean) {
                if(baseView != null){
                    baseView.onInviteSuccess(((BaseData<InviteGroupBean>) bean).getData());
                }
            }

            @Override
            public void onError(int errorId, String msg) {
                // Error 10010 gets a fixed message meaning "this group has been dismissed"; other
                // errors keep the server's text.
                if(errorId == 10010){
                    msg = "该群已解散！";
                }
                if(baseView != null){
                    baseView.onError(errorId, msg);
                }

            }
        });
    }

    /**
     * Accepts an invitation by record id. A transport-level success is not enough: the BaseData
     * code must be 0 for the view to hear onAgreenInvite(true).
     */
    public void agreeGroupInvite(Context context, String id) {
        addDisposable(apiServer.agreeInvite(id), new BaseObserver(context, baseView) {
            @Override
            public void onSuccess(Object bean) {
                BaseData inviteBean = (BaseData) bean;
                int code = inviteBean.getCode();
                if(baseView != null){
                   if(code == 0){
                       baseView.onAgreenInvite(true);
                   }else {
                       // A nonzero business code is reported with the fixed code 400 and the
                       // server's message, so the view cannot see the server's actual code.
                       baseView.onError(400, inviteBean.getMsg());
                   }

                }
            }

            @Override
            public void onError(int errorId, String msg) {
                if(errorId == 10010){
                    msg = "该群已解散！";
                }
                if(baseView != null){
                    baseView.onError(errorId, msg);
                }

            }
        });
    }
}
