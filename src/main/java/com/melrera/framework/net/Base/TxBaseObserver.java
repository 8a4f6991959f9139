/*
 * Observer that hands each reply to onSuccess as a String, serializing non-String replies with
 * Gson, and maps thrown exceptions to numeric codes in the same way as BaseObserver. Errors go
 * through onException, which rewrites them to NETWORK_ERROR when the device is offline and then
 * calls the subclass's onError(int, String) before the view's onErrorCode. Unlike the other two
 * observers, the loading dialog is off by default and shows only when the three-argument
 * constructor asks for it.
 */
package com.melrera.framework.net.Base;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.melrera.framework.component.LoadingDialog;
import com.melrera.framework.net.ApiException;
import com.melrera.framework.utils.NetWorkUtils;

import io.reactivex.observers.DisposableObserver;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * Observer for responses handed on as a raw String (a parsed reply as its JSON). Any non-empty body
 * counts as success.
 */
public abstract class TxBaseObserver<T> extends DisposableObserver<T> {
    private Context ctx;
    protected BaseView view;
    private Dialog loadingDialog;

    /**
     * 约定异常
     */
    public static final int CODE = 0;//服务器约定错误码

    /**
     * As in HwBaseObserver, an ApiException with code 401 goes to the view's onLoginKickOutError
     * instead of the subclass's onError.
     */
    public static final int CONNECT_LOGIN_KICK_OUT = 401;//token超时/长连接token验证失败

    public static final int CONNECT_NOT_LOGIN = 1001; //与服务器约定  未登录

    public static final int NETWORK_ERROR = 100000;
    public static final int CONNECT_ERROR = 1006;
    public static final int CONNECT_TIMEOUT = 1005;

    public static final int BAD_NETWORK = 1007;
    public static final int PARSE_ERROR = 1008;

    public static final int OTHER_MESSAGE = 20000;  //与服务器约定  其他错误信息

    public static final int CONNECT_REPEAT_CUT_ORDERS = 501;//服务器约定  重复下单


    /**
     * Defaults to false, so the dialog shows in onStart only when the three-argument constructor
     * passes true.
     */
    boolean showTip = false;

    public abstract void onError(int reason, String msg);

    public abstract void onSuccess(Object obj);

    public TxBaseObserver(Context context, BaseView view) {
        this.ctx = context;
        this.view = view;
    }

    /**
     * When isNetworkAvailable reports false, the code and message are replaced before either
     * callback runs: onException(1007, "HTTP 404") while offline gives onError(100000, the
     * no-network text) and a view BaseData with the same values.
     */
    private void onException(int code, String message) {
        BaseData data = new BaseData<>(message, code);
        if (!NetWorkUtils.isNetworkAvailable()) {
            data.setCode(NETWORK_ERROR);
            data.setMsg("网络不可用，请检查网络连接！");
        }
        onExceptions(data.getCode(), data.getMsg());
        if (view != null) {
            view.onErrorCode(data);
        }
    }

    /**
     * Fixed text for this observer's own codes, nothing for CONNECT_NOT_LOGIN, and the incoming
     * message for any other code.
     */
    private void onExceptions(int code, String message) {
        switch (code) {
            case CONNECT_TIMEOUT:
                onError(code, "连接超时");
                break;
            case CONNECT_ERROR:
                onError(code, "连接错误");
                break;
            case NETWORK_ERROR:
                onError(code, "网络不可用，请检查网络连接！");
                break;
            case BAD_NETWORK:
                onError(code, "404网络超时");
                break;
            case PARSE_ERROR:
                onError(code, "数据解析失败");
                break;
            case CONNECT_NOT_LOGIN:
                break;
            case OTHER_MESSAGE:
                onError(code, message);
                break;
            default:
                onError(code, message);
                break;
        }
    }

    public Context getCtx() {
        return ctx;
    }

    @Override
    public void onError(Throwable e) {
        // Dismissing on error needs a view, whereas onNext dismisses whether or not one is
        // attached.
        if (loadingDialog != null && loadingDialog.isShowing() && view != null) {
            loadingDialog.dismiss();
        }

        // The first matching type wins; java.net.SocketTimeoutException is an
        // InterruptedIOException, so it counts as a timeout.
        if (e instanceof HttpException) {
            //   HTTP错误
            onException(BAD_NETWORK, e.getMessage());
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException) {
            //   连接错误
            onException(CONNECT_ERROR, e.getMessage());
        } else if (e instanceof InterruptedIOException) {
            //  连接超时
            onException(CONNECT_TIMEOUT, e.getMessage());
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            //  解析错误
            onException(PARSE_ERROR, "解析错误");
            e.printStackTrace();
        } else if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            switch (apiException.getErrorCode()) {
                // The view gets onErrorCode twice, first with the server message and then from
                // onException. The subclass's onError runs only when offline, through the
                // NETWORK_ERROR rewrite.
                case CONNECT_NOT_LOGIN:
                    if (view != null) {
                        view.onErrorCode(new BaseData(apiException.getMessage(), apiException.getErrorCode()));
                    }
                    onException(CONNECT_NOT_LOGIN, "");
                    break;
                // Only the view learns of a kick-out; the subclass gets no onError for it.
                case CONNECT_LOGIN_KICK_OUT:
                    if (view != null) {
                        view.onLoginKickOutError(new BaseData(apiException.getMessage(), apiException.getErrorCode()));
                    }
                    break;
                default:
                    onException(apiException.getErrorCode(), apiException.getMsg());
                    break;
            }
        } else {
            if (e != null) {
                // The catch-all -1010101 skips onException, so there is no network check and no
                // call to the view's onErrorCode.
                onError(-1010101, e.toString());
            } else {
                onError(-1010101, "未知错误");
            }
        }

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(T o) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        try {
            if (view != null)
                view.hideLoading();
            //判断返回体是否为空
            String data = o instanceof String ? (String) o : new Gson().toJson(o);
            // Non-String replies are serialized with a new Gson on each call, so a bean whose int
            // field id is 5 arrives as {"id":5}. onSuccess then receives this String, not the
            // original object.
            if (!TextUtils.isEmpty(data)) {
                onSuccess(data);
            } else {
                //程序上的错误
                if (view != null) {
                    // Only an empty String body reaches here. With no view it is dropped with no
                    // callback; otherwise it becomes onError(0, "") through the default branch
                    // unless the offline rewrite applies.
                    onException(0, data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Also catches exceptions thrown by Gson serialization or by the subclass's onSuccess.
            onError(-1010101, e.toString());
        }
    }

    @Override
    protected void onStart() {
        // The dialog needs both showTip and a view; with the default false, the two-argument
        // constructor never shows it.
        if (showTip && view != null) {
            showLoading(-1);
        }
    }

    /**
     * The gravity only matters on the first call, when the dialog is built.
     */
    public void showLoading(int gravity) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(ctx, gravity);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public TxBaseObserver(Context context, BaseView view, boolean showTip) {
        this.ctx = context;
        this.view = view;
        this.showTip = showTip;
    }

}
