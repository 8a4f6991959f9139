/*
 * Base activity whose onCreate first removes fragments restored from saved state and applies the
 * care-mode font scale. It then builds the view binding, sets it as content, creates the presenter
 * and calls the subclass hooks initView and initData in that order. Of the view callbacks, loading
 * and error display do nothing, and a 500 error with a message shows a toast. Being kicked out
 * shows a toast and finishes to login, while an IM kick-out or an expired sig re-requests the user
 * sig. registerLoginListener subscribes one listener to two TUICore login subkeys, and onDestroy
 * unsubscribes it, detaches the presenter and clears the binding.
 */
package com.melrera.framework.app;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.net.Base.BasePresenter;
import com.melrera.framework.net.Base.BaseView;
import com.melrera.framework.util.SPUtil;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.framework.utils.UpdateManager;
import com.melrera.miaoliao.txmodule.mcore.TUICore;
import com.melrera.miaoliao.txmodule.mcore.interfaces.ITUINotification;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public abstract class SuperCheckUpActivity<P extends BasePresenter, VB extends ViewBinding> extends SActivity implements BaseView {
    // mPresenter/mBinding：部分子类使用的同一对象的别名
    protected P presenter, mPresenter;
    /**
     * Assigned together with binding in onCreate; onDestroy nulls only binding, so mBinding keeps
     * its reference.
     */
    protected VB binding, mBinding;
    /**
     * Set by registerLoginListener and kept so onDestroy can unregister the same instance from
     * both subkeys; null while not registered.
     */
    private ITUINotification loginNotification;


    /**
     * Loading and error display have empty bodies here; subclasses override them to show anything.
     */
    @Override
    public void showLoading(boolean boo) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    /**
     * In care mode forces a font scale of 1.45, otherwise sets back the system's font scale (the
     * configuration is shared, so a scale once set stays until set again). scaledDensity follows
     * it, so density 2.0 gives scaledDensity 2.9.
     */
    private void applyFontScale() {
        Configuration configuration = getResources().getConfiguration();
        configuration.fontScale = SPUtil.isCareMode() ? 1.45f : Resources.getSystem().getConfiguration().fontScale;
        //配置dpi
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        // Updating the base context's resources affects resources loaded afterwards, which is why
        // onCreate calls this before the binding is inflated.
        getBaseContext().getResources().updateConfiguration(configuration, metrics);
    }

    /**
     * 检查更新
     */
    public void checkUpdate() {
        // yyyyMMdd yields one eight-digit string per calendar day, so plain string equality tells
        // whether the last check was today.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String today = sdf.format(new Date(System.currentTimeMillis()));
        String updateDate = SPUtil.getString("update_date");
        // With forced_update set, the check runs on every call; otherwise it runs only when
        // update_date differs from today, which includes a null stored value, since equals(null)
        // is false.
        if (SPUtil.getBoolean("forced_update")) {
            UpdateManager.checkUpdate(mActivity, false);
            // Stores today so a later non-forced call on the same day is skipped.
            SPUtil.putString("update_date", today);
        } else {
            if (!today.equals(updateDate)) {
                UpdateManager.checkUpdate(mActivity, false);
                SPUtil.putString("update_date", today);
            }
        }
    }

    /**
     * 注册登录状态监听：账号被踢下线时提示并退出登录，UserSig过期时重新请求
     */
    public void registerLoginListener() {
        // One instance is registered for both subkeys, so onNotifyEvent tells them apart by
        // subKey.
        final ITUINotification notification = new ITUINotification() {
            @Override
            public void onNotifyEvent(String key, String subKey, Map<String, Object> param) {
                //判断是不是用户被踢
                if ("eventLoginStateChanged".equals(key)
                        && "eventSubKeyUserKickedOffline".equals(subKey)) {
                    PxToastUtils.showSystemShortToast("您的账号登录异常，请重新登录！");
                    finishAllToLoginCheck();
                }
                if ("eventLoginStateChanged".equals(key)
                        && "eventSubKeyUserSigExpired".equals(subKey)) {
                    // Re-requesting needs a presenter, which is created in onCreate, and a
                    // non-empty stored token; otherwise nothing is requested.
                    if (presenter != null && !TextUtils.isEmpty(SPUtil.getToken())) {
                        presenter.requestUserSig(SuperCheckUpActivity.this);
                    }
                }
            }
        };
        TUICore.registerEvent("eventLoginStateChanged",
                "eventSubKeyUserKickedOffline", notification);
        TUICore.registerEvent("eventLoginStateChanged",
                "eventSubKeyUserSigExpired", notification);
        // Kept so onDestroy can unregister this exact instance under the same key pairs.
        loginNotification = notification;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("onCreate", "savedInstanceState:" + savedInstanceState);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        List<Fragment> allFragments = fragmentManager.getFragments();
        //恢复状态时移除已有的Fragment
        if (savedInstanceState != null && allFragments.size() != 0) {
            for (Fragment fragment : allFragments) {
                transaction.remove(fragment);
            }
            transaction.commitAllowingStateLoss();
        }
        // 先按关怀模式设置字体大小，再创建界面
        applyFontScale();
        // Order matters: the binding must exist before setContentView, and the presenter is
        // created before initView and initData so both can use it.
        mBinding = binding = createViewBinding();
        setContentView(binding.getRoot());
        mPresenter = presenter = createPresenter();
        initView();
        initData();
    }


    /**
     * 创建Presenter
     */
    protected abstract P createPresenter();

    /**
     * 创建ViewBinding
     */
    protected abstract VB createViewBinding();

    /**
     * 初始化界面View
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    @Override
    protected void onDestroy() {
        // Clears UpdateManager's static checkingUpdate flag whenever any activity of this type is
        // destroyed.
        UpdateManager.checkingUpdate = false;
        // Unregisters with the same instance and key pairs used at registration, before
        // super.onDestroy; a null field means it was never registered or has already been removed.
        if (loginNotification != null) {
            TUICore.unRegisterEvent("eventLoginStateChanged",
                    "eventSubKeyUserKickedOffline", loginNotification);
            TUICore.unRegisterEvent("eventLoginStateChanged",
                    "eventSubKeyUserSigExpired", loginNotification);
            loginNotification = null;
        }
        super.onDestroy();
        // Guards against createPresenter having returned null.
        if (presenter != null) {
            presenter.detachView();
        }
        if (binding != null) {
            binding = null;
        }
    }

    @Override
    public void onErrorCode(BaseData baseData) {
        int code = baseData.getCode();
        // Only code 500 with a non-empty message shows a toast; other codes are ignored here.
        if (code == 500 && !TextUtils.isEmpty(baseData.getMsg())) {
            PxToastUtils.showShortToast(this, baseData.getMsg());
        }
    }

    @Override
    public void onIMLoginKickOutError() {
        // Uses the same guard as the sig-expired branch of the login listener: a presenter and a
        // stored token are both required.
        if (presenter != null && !TextUtils.isEmpty(SPUtil.getToken())) {
            presenter.requestUserSig(SuperCheckUpActivity.this);
        }
    }

    @Override
    public void onLoginKickOutError(BaseData baseData) {
        PxToastUtils.showSystemShortToast("您的账号在其他地方登录，请重新登录！");
        finishAllToLoginCheck();
    }
}
