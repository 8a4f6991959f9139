/*
 * Turns each RxJava event of a request into app callbacks. onStart shows a loading dialog. onNext
 * sorts a BaseData reply by its code into onSuccess, a kick-out notice or an error. onError maps
 * the thrown exception type to one of the numeric codes below. Errors go through onException,
 * which calls the subclass's abstract onError(int, String) and then the BaseView's onErrorCode.
 * The dialog is built lazily and reused for the observer's life.
 */
package com.melrera.framework.net.Base;

import android.app.Dialog;
import android.content.Context;

import com.google.gson.JsonParseException;
import com.melrera.framework.component.LoadingDialog;
import com.melrera.framework.net.ApiException;
import com.melrera.framework.utils.PxToastUtils;

import io.reactivex.observers.DisposableObserver;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class BaseObserver<T> extends DisposableObserver<T> {
    private Context ctx;
    protected BaseView view;
    /**
     * Built on the first showLoading and kept, so repeated calls reuse one dialog instead of
     * stacking new ones.
     */
    private Dialog loadingDialog;
    // ********* 错误码 *************
    public static final int CODE = 0;//服务器约定错误码
    /**
     * Matched against ApiException codes in onError(Throwable) and against BaseData codes in
     * onNext. Either way it goes to the view's onLoginKickOutError, not to the subclass's onError.
     */
    public static final int CONNECT_LOGIN_KICK_OUT = 100;//token超时/长连接token验证失败
    public static final int VERIFICATION_CODE_ERROR = 100111;//验证码错误

    /**
     * Passed through onException, but onExceptions does nothing for it, so the subclass's onError
     * is not called for this code.
     */
    public static final int CONNECT_NOT_LOGIN = 1001; //未登录
    // ******** 网管站异常 ****************
    public static final int NETWORK_ERROR = 100000;//网络不可用
    public static final int CONNECT_ERROR = 1006;//网络连接错误
    public static final int CONNECT_TIMEOUT = 1005;//网络连接超时

    public static final int BAD_NETWORK = 1007;//响应码错误 404
    // ******** 数据解析异常 ****************
    public static final int PARSE_ERROR = 1008;//解析错误
    //系统后台错误
    public static final int OTHER_MESSAGE = 20000;//其他错误信息

    public static final int MODIFY_PWD_REPEAT = 10094;//二次修改密码
    public static final int CONNECT_REPEAT_CUT_ORDERS = 501;
    public static final int ZHANG_HU_YI_GONGJIE = 604;//帐号已被冻结

    /**
     * Read only in onStart. The three-argument constructor can turn it off so the request runs
     * with no dialog.
     */
    boolean showTip = true;

    public abstract void onError(int reason, String msg);

    public abstract void onSuccess(Object obj);

    public BaseObserver(Context context, BaseView view) {
        this.ctx = context;
        this.view = view;
    }

    /**
     * The subclass's onError runs before the view is told, and both get the same code.
     * onExceptions may swap the message for known codes, but the view's BaseData keeps the
     * original message.
     */
    private void onException(int code, String message) {
        BaseData data = new BaseData<>(message, code);
        onExceptions(data.getCode(), data.getMsg());
        if (view != null) {
            view.onErrorCode(data);
        }
    }

    /**
     * Codes this observer assigns itself get fixed user-facing text in place of the incoming
     * message; e.g. onException(1005, "timeout") gives onError(1005, "连接超时"). Any other code,
     * including server codes, keeps its own message.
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
        // Here the dialog is dismissed only when a view is attached, whereas onNext dismisses it
        // whenever it is showing.
        if (loadingDialog != null && loadingDialog.isShowing() && view != null) {
            loadingDialog.dismiss();
        }

        // Types are checked in this order and the first match wins;
        // java.net.SocketTimeoutException is an InterruptedIOException, so it lands in the timeout
        // branch.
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
                // For this code the view gets onErrorCode twice: first here with the server's
                // message, then from onException with an empty message. The subclass gets no
                // onError.
                case CONNECT_NOT_LOGIN:
                    if (view != null) {
                        view.onErrorCode(new BaseData(apiException.getMessage(), apiException.getErrorCode()));
                    }
                    onException(BaseObserver.CONNECT_NOT_LOGIN, "");
                    break;
                // Only the view is told; no subclass onError follows, so a caller waiting on
                // onError for this request gets no callback.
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
                // -1010101 is the catch-all code for any other throwable. It bypasses onException,
                // so the view's onErrorCode is not called.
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

        BaseData data;
        try {
            if (view != null)
                view.hideLoading();
            // A reply that is not a BaseData throws ClassCastException here, and the catch below
            // turns it into onError(-1010101, ...).
            data = (BaseData) o;
            // Several codes below besides 0 and 1010 also reach onSuccess, so a subclass's
            // onSuccess can get a BaseData with a non-zero code and must check it before using the
            // data.
            if (data.getCode() == 0 || data.getCode() == 1010) {
                onSuccess(o);
            } else {//程序上的错误
                // For this code the subclass gets onSuccess, and then an error toast with the
                // server message is shown as well.
                if (data.getCode() == 10027) {
                    onSuccess(o);
                    PxToastUtils.showErrorToast(ctx, data.getMsg());
                } else if (data.getCode() == CONNECT_LOGIN_KICK_OUT || data.getCode() == 1024) {
                    //登陆超时  status
                    if (view != null) {
                        // Kick-out replies reach neither onSuccess nor the subclass's onError; the
                        // view call and a toast are the only outcome.
                        view.onLoginKickOutError((BaseData) o);
                    }
                    PxToastUtils.showErrorToast(ctx, data.getMsg());
                } else if (data.getCode() == 10093) {
                    onSuccess(o);
                } else if (data.getCode() == CONNECT_NOT_LOGIN) {
                    onSuccess(o);
                } else if (data.getCode() == 100202) {
                    onSuccess(o);
                } else if (data.getCode() == VERIFICATION_CODE_ERROR) {//验证码错误特殊处理
                    onSuccess(o);
                } else if (data.getCode() == MODIFY_PWD_REPEAT) {
                    onSuccess(o);
                } else {
                    // onException skips the view when there is none, so an unlisted code still
                    // reaches the subclass onError.
                    onException(data.getCode(), data.getMsg());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The try also wraps onSuccess, so an exception thrown in a subclass's onSuccess ends
            // up here as onError(-1010101, e.toString()).
            onError(-1010101, e.toString());
        }
    }

    @Override
    protected void onStart() {
        // onStart runs on subscription, before any onNext. With no view the dialog is never shown.
        if (showTip && view != null) {
            showLoading(-1);
        }
    }

    /**
     * The gravity reaches LoadingDialog only when the dialog is first built; later calls with
     * another gravity reuse the existing one.
     */
    public void showLoading(int gravity) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(ctx, gravity);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public BaseObserver(Context context, BaseView view, boolean showTip) {
        this.ctx = context;
        this.view = view;
        this.showTip = showTip;
    }
}
