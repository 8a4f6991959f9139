/*
 * Fetches the current account's blacklist from the IM SDK friendship manager. Each entry becomes a
 * ContactItemBean marked as blacklisted, and the whole list goes to BlackListView. On an SDK
 * failure the view gets the error description instead.
 */
package com.melrera.miaoliao.presenter.me;

import com.melrera.framework.net.Base.BasePresenter;
import com.melrera.miaoliao.bean.ContactItemBean;
import com.melrera.miaoliao.view.me.BlackListView;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

public class BlackListPresenter extends BasePresenter<BlackListView> {
    public BlackListPresenter(BlackListView baseView) {
        super(baseView);
    }

    public void loadBlackList() {
        V2TIMManager.getFriendshipManager().getBlackList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfo> v2TIMFriendInfos) {
                // An empty result still goes to onBlackListSuccess, with a new empty list rather
                // than an error.
                if(v2TIMFriendInfos.size()==0){
                    baseView.onBlackListSuccess(new ArrayList<ContactItemBean>());
                    return;
                }

                List<ContactItemBean> contactItemBeans = new ArrayList<>();
                for (V2TIMFriendInfo info : v2TIMFriendInfos) {
                    ContactItemBean beans = new ContactItemBean();
                    // Each converted entry is flagged as blacklisted before it is added, so every
                    // bean passed on carries that flag.
                    beans.convertTIMFriend(info).setBlackList(true);
                    contactItemBeans.add(beans);
                }
                baseView.onBlackListSuccess(contactItemBeans);
            }

            @Override
            public void onError(int code, String desc) {
                // The SDK description is forwarded as-is, and the error code is dropped.
                baseView.onBlackListFail(desc);
            }
        });
    }
}
