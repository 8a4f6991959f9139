/*
 * Base for presenters. It holds a view reference, three API service handles and a lazily built
 * CompositeDisposable that owns every request subscription, so detachView can cancel them
 * together. Requests go through addDisposable, which subscribes on the IO scheduler and delivers
 * to one of the three observer types on the Android main thread. It can also switch the Retrofit
 * base domain, and it fetches an IM user signature and then logs into Tencent IM with it.
 */
package com.melrera.framework.net.Base;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.melrera.framework.net.ApiRetrofit;
import com.melrera.framework.net.HWApiRetrofit;
import com.melrera.framework.net.TXApiRetrofit;
import com.melrera.framework.util.SPUtil;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.App;
import com.melrera.miaoliao.api.ApiServer;
import com.melrera.miaoliao.api.HWApiServer;
import com.melrera.miaoliao.api.TXApiServer;
import com.melrera.miaoliao.bean.UserInfo;
import com.melrera.miaoliao.config.Config;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class BasePresenter<V extends BaseView> {
    private CompositeDisposable compositeDisposable;
    /**
     * Each presenter instance takes these from the Retrofit singletons when it is constructed.
     */
    protected ApiServer apiServer = ApiRetrofit.getInstance().getApiService();
    protected HWApiServer hwServer = HWApiRetrofit.getInstance().getApiService();
    protected TXApiServer txApiServer = TXApiRetrofit.getInstance().getApiService();

    public V baseView;

    public BasePresenter(V baseView) {
        this.baseView = baseView;
    }

    /**
     * This overload has no context check, unlike the other two. The overload is chosen at compile
     * time from the observer's declared type.
     */
    public void addDisposable(Observable<?> observable, BaseObserver observer) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        // Observing on the main thread is what lets observers touch dialogs and views in their
        // callbacks.
        compositeDisposable.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    public void addDisposable(Observable<?> observable, TxBaseObserver observer) {
        // With no context the request is never subscribed, and the observer gets no callback at
        // all.
        if (observer.getCtx() == null) {
            return;
        }
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    public void addDisposable(Observable<?> observable, HwBaseObserver observer) {
        if (observer.getCtx() == null) {
            return;
        }
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    /**
     * Clearing baseView makes requestUserSig return early afterwards. The disposed
     * CompositeDisposable is kept, and RxJava disposes anything later added to a disposed one at
     * once, so requests made after detaching are cut off right after subscribing.
     */
    public void detachView() {
        this.baseView = null;
        removeDisposable();

    }

    public V getBaseView() {
        return baseView;
    }

    protected MultipartBody.Part getMultiPartBody(File file) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The part is sent under the form field name "file" and carries the file's own name.
        return MultipartBody.Part.createFormData("file", file.getName(), requestBody);
    }


    public void getUserSig(Context context, String TUserSig) {
        //读取缓存
        String userId = SPUtil.getUserId();
        // Both the signature and the cached user id must be non-empty; otherwise a toast is shown
        // and nothing is cached or logged in.
        if (TextUtils.isEmpty(TUserSig) || TextUtils.isEmpty(userId)) {
            PxToastUtils.showShortToast(context, "获取签名失败");
            return;
        }
        //保存缓存
        UserInfo.getInstance().setUserSig(TUserSig);
        UserInfo.getInstance().setUserId(userId);

        //登录IM
        App.cachedUserId = userId;
        // The login result is only logged or toasted; the values cached above stay even if login
        // fails.
        V2TIMManager.getInstance().login(userId, TUserSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Log.i("task", "msg");
            }

            @Override
            public void onError(int code, String msg) {
                PxToastUtils.showShortToast(context, msg);

            }
        });
    }

    public void setApiServer() {
        // The domain is set on the RetrofitUrlManager singleton, so the switch is process-wide
        // rather than per presenter.
        RetrofitUrlManager.getInstance().setGlobalDomain(Config.getApiServerUrl());
    }

    public void setResServer() {
        RetrofitUrlManager.getInstance().setGlobalDomain(Config.getResServerUrl());
    }

    public void setResVideoServer(String url) {
        RetrofitUrlManager.getInstance().setGlobalDomain(url);

    }

    public void removeDisposable() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }


    /**
     * * 请求TUserSig
     */
    public void requestUserSig(Context context) {

        // Does nothing once detachView has run.
        if (baseView == null) return;
        addDisposable(apiServer.getUserSig(),
                new BaseObserver(context, baseView, false) {
                    @Override
                    public void onSuccess(Object o) {
                        // BaseObserver also sends several non-zero codes to onSuccess; a missing
                        // or empty signature is then stopped by getUserSig's emptiness check.
                        BaseData<String> userSig = (BaseData<String>) o;
                        getUserSig(context, userSig.getData());
                    }

                    @Override
                    public void onError(int reason, String msg) {
                    }
                });


    }
}
