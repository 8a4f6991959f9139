/*
 * Upload outcomes use onUploadFile for failure and onUploadSuccess, which also receives the image
 * path, for success. The logout failure carries an int code along with its message.
 */
package com.melrera.miaoliao.view.me;

import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.net.Base.BaseView;

public interface SettingView extends BaseView {

    void onUploadFile(String err);
    void onUploadSuccess(BaseData<String> data, String imagePath);

  void onLogoutSuccess(BaseData<String> data);
  void onLogoutFail(int code,String err);

}
