/*
 * Callbacks for several requests, mostly in success and failure pairs: main data, update check,
 * friend and group application records, group search, announcement, custom group info, file
 * upload, moderation token and user lookup by id. Results come in varied shapes, some wrapped in
 * BaseData and some bare. Some failures pass only a message, while others add an error code.
 */
package com.melrera.miaoliao.view;

import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.net.Base.BaseView;
import com.melrera.miaoliao.bean.AnnouncementBean;
import com.melrera.miaoliao.bean.ApkInfoModel;
import com.melrera.miaoliao.bean.FriendApplicationBean;
import com.melrera.miaoliao.bean.GroupInfoCustomModel;
import com.melrera.miaoliao.bean.MainBean;
import com.melrera.miaoliao.bean.ModerationBean;
import com.melrera.miaoliao.bean.SearchByPhone;
import com.melrera.miaoliao.txmodule.GroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupApplication;

import java.util.List;

public interface MainView extends BaseView {

    void onMainSuccess(BaseData<MainBean> data);

    void onCheckUpdateSuccess(BaseData<ApkInfoModel> data);

    void onCheckUpdateFail(String message);


    void onFriendRecordSuccess(List<FriendApplicationBean> data);

    void onFriendRecordFail(String msg);

    /**
     * Group records arrive as Tencent IM V2TIMGroupApplication objects, while friend records use
     * FriendApplicationBean.
     */
    void onGroupRecordSuccess(List<V2TIMGroupApplication> data);

    void onGroupRecordFail(String message);

    void onSearchGroupSuccess(GroupInfo data);

    void onSearchGroupFail(int err,String message);

    /**
     * Has no matching failure callback.
     */
    void onAnnouncementSuccess(AnnouncementBean data);

    void onGroupInfoSuccess(BaseData<GroupInfoCustomModel> data);

    void onGroupInfoFail(String message);

    /**
     * Takes a raw BaseData, so this contract does not fix the payload type.
     */
    void onUploadFileSuccess(BaseData data);

    void onModerationTokenSuccess(BaseData<ModerationBean> data);

    void onModerationTokenFail(int code,String err);

    void onUserInfoByIdFail(int err,String message);


    void onUserInfoByIdSuccess(SearchByPhone data);
}
