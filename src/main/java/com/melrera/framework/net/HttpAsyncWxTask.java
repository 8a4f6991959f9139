/*
 * Sends OkHttp requests in the background and reports each result to an HttpCallback on the thread
 * this Handler belongs to. execute or executeFile queues the call with this object as the OkHttp
 * Callback. onFailure and successful onResponse post messages, and handleMessage parses the body
 * as BaseData and sends it to the callback, to the login screen or to the shared key-wait queue.
 * Every instance uses one static OkHttpClient, which the constructor creates on first use and
 * setCertificates can replace. An optional loading dialog is closed once a result has been
 * handled.
 */
package com.melrera.framework.net;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.melrera.framework.app.SActivity;
import com.melrera.framework.component.LoadingDialog;
import com.melrera.framework.component.SToast;
import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.net.exception.SecurityKeyNotFoundException;
import com.melrera.framework.security.SecurityUtils;
import com.melrera.framework.util.SPUtil;
import com.melrera.framework.utils.GsonUtil;
import com.melrera.framework.utils.UUIDUtil;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.activity.LoginActivity;
import com.melrera.miaoliao.config.Config;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;

import rx.internal.util.unsafe.SpscLinkedQueue;

/**
 * 异步Task
 *
 */
public class HttpAsyncWxTask extends Handler implements DialogInterface.OnDismissListener, Callback {

    /**
     * Message code for a response body, carried in the "result" bundle entry to handleMessage.
     */
    private static final int WHAT_SUCCESS = 1;

    /**
     * Message code posted by onFailure when the transport fails.
     */
    private static final int WHAT_FAIL = 2;

    /**
     * Posted when the loading dialog closes; handleMessage has no case for it, so it only reaches
     * the final dismiss check.
     */
    private static final int WHAT_DISMISS = 3;

    /**
     * Shared by every task in the process and null until the first constructor runs
     * httpClientInstance, so a task must be constructed before execute is called.
     */
    private static OkHttpClient mOkHttpClient;

    private Dialog loadingDialog;

    /**
     * Passed unchanged to every success and fail call, so one callback can tell apart several
     * requests that use different codes.
     */
    private int resultCode;

    //消息上下文
    private Context context;

    //业务回调接口
    private HttpCallback callback;

    /**
     * The last request given to execute or executeFile; it is queued again if the server reports
     * an invalid key.
     */
    private SRequest sReq;

    /**
     * Pairs a request with the callback that should get its result, so the request can be replayed
     * later.
     */
    class CacheReq {
        HttpCallback callback;
        SRequest req;

        public CacheReq(SRequest req, HttpCallback callback) {
            this.callback = callback;
            this.req = req;
        }
    }

    /**
     * Static, so requests waiting on a key refresh from any task gather in one queue.
     */
    private static Queue<CacheReq> waitUpdateKeyReqs = new SpscLinkedQueue<CacheReq>();

    /**
     * Per-instance flag, so one task starts the key refresh at most once.
     */
    private boolean keyUpdating = false;


    /**
     * Uses 0 as the resultCode.
     */
    public HttpAsyncWxTask(Context context, HttpCallback callback) {
        this(context, callback, 0);
    }


    /**
     * Builds the shared client lazily with a 20-second connect timeout; later calls return that
     * same instance, whatever context they pass.
     */
    public static OkHttpClient httpClientInstance(Context context) {
        if (mOkHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(20, TimeUnit.SECONDS);
            mOkHttpClient = builder.build();
        }
        return mOkHttpClient;
    }


    /**
     * Builds a separate client whose TLS trusts the platform's default store: the factory is
     * initialised with a null KeyStore, the first X509TrustManager is picked, and it is given both
     * to the SSLContext and to OkHttp. The shared mOkHttpClient is left unchanged.
     */
    public static OkHttpClient setSSL() throws Exception {
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init((KeyStore) null);
        X509TrustManager xtm = null;
        for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
            if (trustManager instanceof X509TrustManager) {
                xtm = (X509TrustManager) trustManager;
                break;
            }
        }
        // OkHttp needs the X509TrustManager together with the socket factory, so the method cannot
        // go on without one.
        if (xtm == null) {
            throw new IllegalStateException("No X509TrustManager available");
        }

        SSLContext sslcontext = SSLContext.getInstance("SSL");
        sslcontext.init(null, new TrustManager[]{xtm}, new SecureRandom());
        SSLSocketFactory sslSocketFactory = sslcontext.getSocketFactory();

        // This local variable hides the static field; the new client is only returned.
        OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                .sslSocketFactory(sslSocketFactory, xtm)
                .build();
        return mOkHttpClient;
    }

    /**
     * 构建向服务器请求秘钥的请求
     *
     * @param context
     */
    private void updateKey(Context context, int retryNum) {
        // retryNum 0, 1 and 2 go on; 3 or more returns at once, which allows at most three
        // attempts.
        if (retryNum + 1 > 3) {//不再重试
            return;
        }
        // The form body is empty; the device id goes, passed through SecurityUtils.encrypt, in the
        // UUID header.
        FormBody.Builder builder = new FormBody.Builder();
        FormBody body = builder.build();
        Request request = new Request.Builder().url(Config.decodeUrl(
                "IFZFa3Hqz9xsJKLtmJXpR5RUr3zbqkfc="))
                .post(body).addHeader("UUID",
                        SecurityUtils.encrypt(
                                UUIDUtil.getDeviceUuid(context),
                                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC8zDcItlfzFoDG0HCtpuiuRyqi"))
                .build();
    }

    /**
     * OkHttp calls onFailure or onResponse later on its own thread. If building the request throws
     * SecurityKeyNotFoundException, the request and callback are queued under this task's lock and
     * keyUpdating is set.
     */
    public void execute(SRequest req) {
        this.sReq = req;
        try {
            mOkHttpClient.newCall(req.getOKHttpReq()).enqueue(this);
        } catch (SecurityKeyNotFoundException e) {
            synchronized (this) {
                waitUpdateKeyReqs.add(new CacheReq(sReq, callback));
                if (!keyUpdating) {
                    keyUpdating = true;
                }
            }
        }
    }

    /**
     * Same flow as execute, but the request comes from getOKHttpFileReq.
     */
    public void executeFile(SRequest req) {
        this.sReq = req;

        try {
            mOkHttpClient.newCall(req.getOKHttpFileReq()).enqueue(this);
        } catch (SecurityKeyNotFoundException e) {
            synchronized (this) {
                waitUpdateKeyReqs.add(new CacheReq(sReq, callback));
                if (!keyUpdating) {
                    keyUpdating = true;
                }
            }
        }
    }

    /**
     * Runs on the handler's looper thread. It has four outcomes: unparseable data reports a data
     * error; an expired token clears stored data and opens LoginActivity; an invalid key queues
     * the request again and starts updateKey once; anything else passes the raw string to success.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // With no callback nothing is reported, and the loading dialog is left as it is.
        if (callback == null) {
            return;
        }
        switch (msg.what) {
            case WHAT_SUCCESS:
                String data = msg.getData().getString("result");
                try {
                    BaseData baseData = GsonUtil.fomart(data, BaseData.class);
                    if (baseData == null) {
                        // Each early-return branch closes the dialog itself, because the return
                        // skips the dismiss at the end.
                        callback.fail(context.getResources().getString(R.string.network_framework_data_error), resultCode);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        return;
                    } else if (baseData.isTokenInvalidate()) {//服务器定义登录过期的错误码
                        // Closes every activity and shows the notice, then clears stored data and
                        // starts the login screen from this task's context.
                        SActivity.finishAllActivity();
                        SToast.makeText(context, R.string.token_invalidate, Toast.LENGTH_LONG).show();
                        SPUtil.clear();
                        context.startActivity(new Intent(context, LoginActivity.class));
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        return;
                    } else if (baseData.isKeyInvalidate()) {//服务器定义秘钥错误的错误码
                        // Locks only this task; only the first key-invalid response on this task
                        // calls updateKey. The return skips the final dismiss, so the loading
                        // dialog stays shown.
                        synchronized (this) {
                            waitUpdateKeyReqs.add(new CacheReq(sReq, callback));
                            if (!keyUpdating) {
                                keyUpdating = true;
                                updateKey(context, 0);
                            }
                        }
                        return;
                    } else {
                        callback.success(data, resultCode);
                    }
                } catch (JSONException e) {
                    // success is declared to throw JSONException; it is caught here and reported
                    // through fail with the exception's message.
                    callback.fail(e.getMessage(), resultCode);
                }
                break;
            case WHAT_FAIL:
                callback.fail(context.getResources().getString(R.string.network_framework_network_error), resultCode);
                break;
        }
        // Reached after success, a parse error, a transport failure or a dismiss message.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Sends the dismiss through the handler's queue instead of acting on the dialog's thread.
        this.sendEmptyMessage(WHAT_DISMISS);
    }

    @Override
    public void onFailure(Call call, IOException ex) {
        // Called on an OkHttp thread; it only posts a message, so the callback runs on the
        // handler's thread.
        this.sendEmptyMessage(WHAT_FAIL);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // A non-2xx status calls fail and closes the dialog directly on this OkHttp thread, not
        // through the handler.
        if (!response.isSuccessful()) {
            callback.fail(context.getResources().getString(R.string.network_framework_network_error), resultCode);
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } else {
            Message msg = new Message();
            msg.what = WHAT_SUCCESS;
            Bundle data = new Bundle();
            // string() reads the whole body into memory and closes it; it can be called only once
            // per response.
            data.putString("result", response.body().string());
            msg.setData(data);
            this.sendMessage(msg);
        }
    }

    /**
     * 设置信任的证书
     *
     * @param certificates
     */
    public void setCertificates(InputStream... certificates) {
        // Replaces the shared client with one that trusts only the given certificates. Each stream
        // is read as X.509 into an empty key store and then closed; a trust manager factory built
        // on that store feeds a TLS context. Any exception is printed, and the client is not
        // replaced if it happens before the rebuild.
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null);
            int index = 0;
            for (InputStream certificate : certificates) {
                // Aliases are the running index as text: "0", "1", "2" for three streams.
                String certificateAlias = Integer.toString(index++);
                keyStore.setCertificateEntry(certificateAlias, certificateFactory.generateCertificate(certificate));
                try {
                    if (null != certificate) {
                        certificate.close();
                    }
                } catch (IOException e1) {
                }
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
            // Takes the first trust manager and casts it to X509TrustManager, as OkHttp needs it
            // beside the socket factory.
            mOkHttpClient = mOkHttpClient.newBuilder().sslSocketFactory(
                    sslContext.getSocketFactory(),
                    (X509TrustManager) trustManagerFactory.getTrustManagers()[0]).build();
            // The client is rebuilt a second time to add a hostname verifier that defers to the
            // platform default.
            mOkHttpClient = mOkHttpClient.newBuilder().hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                }
            }).build();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLoading(int message) {
        // The new dialog reports its dismissal back to this task through onDismiss.
        loadingDialog = new LoadingDialog(context, message);
        loadingDialog.setOnDismissListener(this);
        loadingDialog.show();
    }

    public HttpAsyncWxTask(Context context, HttpCallback callback, int resultCode) {
        super();
        // Makes sure the shared client exists before any execute call.
        httpClientInstance(context);
        this.context = context;
        this.callback = callback;
        this.resultCode = resultCode;
    }

    public void showLoading() {
        // Passes -1 as the message argument.
        this.showLoading(-1);
    }

    /**
     * 证书认证(双向证书)
     *
     * @param context
     * @param builder
     */
    public static void setCertificates(Context context, OkHttpClient.Builder builder) {
        // Sets up two-way TLS on the caller's builder: a PKCS12 client key store from R.raw.client
        // provides key managers and a BKS store from R.raw.client1 provides trust managers. The
        // caller still has to build the client. If loading fails, the stack trace is printed and
        // the builder is left without the socket factory.
        InputStream ksIn = null;
        InputStream tsIn = null;
        try {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            KeyStore ts = KeyStore.getInstance("BKS");
            ksIn = context.getResources()
                    .openRawResource(R.raw.client);
            tsIn = context.getResources()
                    .openRawResource(R.raw.client1);
            String clientPassword = "KEYSTORE_PASSWORD";
            ks.load(ksIn, clientPassword.toCharArray());
            ts.load(tsIn, clientPassword.toCharArray());

            String cretificatePassword = "KEYSTORE_PASSWORD";
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("X509");
            kmf.init(ks, cretificatePassword.toCharArray());
            TrustManagerFactory tmf = TrustManagerFactory.getInstance("X509");
            tmf.init(ts);

            SSLContext sslContext = SSLContext.getInstance("TLS");

            sslContext.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);

            // The socket factory is set before the hostname verifier; both go only on the given
            // builder, not on the shared client.
            builder.sslSocketFactory(sslContext.getSocketFactory());
            builder.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes whichever streams were opened, whether or not loading succeeded.
            try {
                if (ksIn != null) {
                    ksIn.close();
                }
                if (tsIn != null) {
                    tsIn.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
