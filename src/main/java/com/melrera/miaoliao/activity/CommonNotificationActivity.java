/*
 * Reads the saved token and user profile in initView and opens LoginActivity only when the token
 * is empty and no profile is stored; otherwise MainActivity opens. It inflates its layout through
 * view binding and uses no presenter.
 */
package com.melrera.miaoliao.activity;

import android.text.TextUtils;

import com.melrera.framework.app.SuperActivity;
import com.melrera.framework.net.Base.BasePresenter;
import com.melrera.framework.util.SPUtil;
import com.melrera.miaoliao.App;
import com.melrera.miaoliao.bean.ChatUserInfo;
import com.melrera.miaoliao.databinding.ActivityCommonNotificationBinding;

/**
 * 通用 Push 跳转：根据登录状态进入登录页或主页
 */
public class CommonNotificationActivity extends SuperActivity<BasePresenter,ActivityCommonNotificationBinding> {


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected ActivityCommonNotificationBinding createViewBinding() {
        return ActivityCommonNotificationBinding.inflate(getLayoutInflater());
    }


    @Override
    protected void initView() {
        String mToken = SPUtil.getToken();
        ChatUserInfo mInfo = App.getCurrentUserInfo();

        // Example: a saved token with no stored profile still opens MainActivity, since both
        // conditions must hold to go to login.
        if (TextUtils.isEmpty(mToken) && mInfo == null){
            startActivity(LoginActivity.class);
        }else {
            startActivity(MainActivity.class);
        }

    }




    @Override
    protected void initData() {

    }
}
