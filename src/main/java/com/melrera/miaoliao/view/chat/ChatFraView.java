/*
 * Callbacks delivering a list of ConversationInfo, a raw BaseData after file upload, and a bare
 * error code.
 */
package com.melrera.miaoliao.view.chat;

import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.net.Base.BaseView;
import com.melrera.miaoliao.bean.ConversationInfo;

import java.util.List;

public interface ChatFraView extends BaseView {

    void getConversationList(List<ConversationInfo> list);
    void onError(int code);

    void onUploadFileSuccess(BaseData data);
}
