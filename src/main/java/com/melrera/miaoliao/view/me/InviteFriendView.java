/*
 * The invite list success delivers a BaseData-wrapped InviteFriendsListBean, and the share-URL
 * success delivers an unwrapped string. Each has a failure callback with a message string.
 */
package com.melrera.miaoliao.view.me;

import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.net.Base.BaseView;
import com.melrera.miaoliao.bean.InviteFriendsListBean;

public interface InviteFriendView extends BaseView {
    void getInviteFriendSuccess(BaseData<InviteFriendsListBean> inviteFriendsListBeanBaseData);

    void getInviteFriendFail(String err);

    void getShareUrlSuccess(String shareUrl);

    void getShareUrlFail(String msg);

}
