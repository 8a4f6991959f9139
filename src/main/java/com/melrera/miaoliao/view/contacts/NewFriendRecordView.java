/*
 * Friend application callbacks: user info arrives wrapped in BaseData, while record lists and
 * accept results arrive as FriendApplicationBean directly.
 */
package com.melrera.miaoliao.view.contacts;

import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.net.Base.BaseView;
import com.melrera.miaoliao.bean.FriendApplicationBean;
import com.melrera.miaoliao.bean.PersonBean;

import java.util.List;

public interface NewFriendRecordView extends BaseView {

    void requestUserInfoSuccess(BaseData<PersonBean> data);

    void requestUserInfoFail(String err);

    /**
     * The accept success hands back the FriendApplicationBean involved. The refusal success below
     * carries nothing and has no failure counterpart.
     */
    void onAcceptFriendSuccess(FriendApplicationBean application);

    void onAcceptFriendFail(String err);

    void onFriendRecordSuccess(List<FriendApplicationBean> application);

    void onFriendRecordFail(String err);

    void onRefuseFriendSuccess();
}
