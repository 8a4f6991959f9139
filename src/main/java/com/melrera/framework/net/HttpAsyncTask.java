/*
 * Runs HTTP requests through one shared OkHttpClient and reports each outcome to an HttpCallback
 * on the thread whose Looper this Handler is bound to. execute or executeFile enqueues the call
 * with this object as OkHttp's Callback. A network failure posts WHAT_FAIL, and a successful
 * response posts its body as WHAT_SUCCESS, which handleMessage parses into BaseData and checks for
 * token and key validity before calling success. Requests that meet a missing or invalid key go
 * into a static queue shared by every instance. The optional loading dialog is dismissed after
 * each outcome, and other helpers set TLS trust and certificates for the client.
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
 * network
 */
public class HttpAsyncTask extends Handler
        implements DialogInterface.OnDismissListener, Callback {
    /**
     * Set only by showLoading; while it is null no dialog exists, so every dismiss path checks for
     * null before calling isShowing.
     */
    private Dialog loading ;
    //handler flag
    private static final int WHAT_SUCCESS = 1;
    private static final int WHAT_FAIL = 2;
    /**
     * Posted by onDismiss; handleMessage does no callback work for it and only reaches the final
     * dismiss check.
     */
    private static final int WHAT_DISMISS = 3;
    //shared client
    private static OkHttpClient mOkHttpClient;
    //network Context
    private Context context;
    //current request
    private SRequest req;
    /**
     * When null, handleMessage returns at once for every message, so its final dialog dismissal is
     * skipped too.
     */
    private HttpCallback callback;
    //requests waiting for a key update
    private static Queue<CacheReq> waitUpdateKeyReqs = new SpscLinkedQueue<>();
    /**
     * Kept per instance while the queue is static, so it only records whether this object has
     * already started a key update.
     */
    private boolean keyUpdating = false;//When updating the key, all requests are cached in the queue
    // request result
    private int resultCode;

    /**
     * Lazily builds the shared client with a 20-second connect timeout on the first call; the
     * context argument is not read. Later calls return the stored instance, including one that
     * setCertificates has replaced.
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
     * Builds and returns a separate client with the platform's default trust and hostname checks;
     * the result is not stored in mOkHttpClient.
     */
    public static OkHttpClient setSSL() throws Exception {
        // creat trust manager
        final TrustManagerFactory trustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the platform's default trusted certificate
        // authorities.
        trustManagerFactory.init((KeyStore) null);
        final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
        // Install the default trust manager
        final SSLContext sslContext = SSLContext.getInstance("SSL");

        sslContext.init(null, trustManagers, new SecureRandom());
        // Instantiate an SSLSocketFactory with this SSLContext
        final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
        // OkHttp needs the X509TrustManager that matches the socket factory, so the default
        // factory's first manager is cast and passed with it.
        X509TrustManager trustManager = (X509TrustManager) trustManagers[0];
        return new OkHttpClient.Builder()
                .sslSocketFactory(sslSocketFactory, trustManager)
                .hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                    }
                })
                .build();
    }


    /**
     *
     * @param context content of the network
     */
    public HttpAsyncTask(Context context, HttpCallback callback) {
        // Uses 0 as the code that is passed back with every result.
        this(context, callback, 0);
    }

    /**
     *
     * @param context content of the network
     * @param reqCode  result code of the request
     */
    public HttpAsyncTask(Context context, HttpCallback callback, int reqCode) {
        // Makes sure the shared client exists before execute or executeFile dereferences
        // mOkHttpClient.
        httpClientInstance(context);
        this.context = context;
        this.callback = callback;
        // Returned unchanged with every success and fail call, so one callback can tell several
        // tasks apart.
        this.resultCode = reqCode;
    }

    /**
     * Builds a POST with an empty form body and an encrypted UUID header. The count guard stops at
     * 3 or more: count 2 gives 3 > 3, which is false, so it continues, while count 3 gives 4 > 3
     * and returns. handleMessage starts it at 0.
     */
    private void updateKey(Context context, int count) {
        if (count + 1 > 3) {
            return;
        }

        FormBody requestBody = new FormBody.Builder()
                .build();
        Request clientKeyRequest = new Request.Builder().url(Config.decode("IFZFa3Hqz9xsJKLtmJXpR5RUr3zbqkfc="))
                .post(requestBody)
                .addHeader("UUID",
                        SecurityUtils.encryptByPublicKey(UUIDUtil.getUUID(context), "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC8zDcItlfzFoDG0HCtpuiuRyqi"))
                .build();
    }

    /**
     * Enqueues the call so onFailure and onResponse run on OkHttp's thread. If building the
     * request throws SecurityKeyNotFoundException, the request and callback are queued and the
     * flag is set, but unlike handleMessage's key branch no updateKey call is made here.
     */
    public void execute(SRequest sr) {
        this.req = sr;
        try {
            mOkHttpClient.newCall(req.getOKHttpReq()).enqueue(this);
        } catch (SecurityKeyNotFoundException e) {
            // Locks only this instance; other instances add to the same static queue under their
            // own monitors.
            synchronized (this) {
                waitUpdateKeyReqs.add(new CacheReq(this.req, callback));
                if (!keyUpdating) {
                    keyUpdating = true;
                }
            }
        }
    }

    /**
     * Same flow as execute but builds the call with getOKHttpFileReq; a missing key is queued the
     * same way.
     */
    public void executeFile(SRequest sr) {
        this.req = sr;
        try {
            mOkHttpClient.newCall(req.getOKHttpFileReq()).enqueue(this);
        } catch (SecurityKeyNotFoundException e) {
            synchronized (this) {
                waitUpdateKeyReqs.add(new CacheReq(this.req, callback));
                if (!keyUpdating) {
                    keyUpdating = true;
                }
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (this.callback == null) {
            return;
        }
        switch (msg.what) {
            case WHAT_SUCCESS:
                Bundle bundle = msg.getData();
                // The raw response body that onResponse stored under this key.
                String value = bundle.getString("result");
                try {
                    BaseData result = GsonUtil.fomart(value, BaseData.class);
                    // A null parse result makes the callback fail with the data-error string, and
                    // the method returns after dismissing the dialog itself.
                    if (result == null) {
                        this.callback.fail(context.getResources()
                                        .getString(R.string.network_framework_data_error),
                                resultCode);
                        if (loading != null && loading.isShowing()) {
                            loading.dismiss();
                        }
                        return;
                    }
                    // An invalid token closes all activities, shows a toast, clears stored
                    // preferences and opens the login screen; the callback gets neither success
                    // nor fail.
                    if (result.isTokenInvalidate()) {
                        SActivity.finishAllActivity();
                        SToast.makeText(context, R.string.token_invalidate, Toast.LENGTH_LONG).show();
                        SPUtil.clear();
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                        if (loading != null && loading.isShowing()) {
                            loading.dismiss();
                        }
                        return;
                    }
                    //secret key
                    if (result.isKeyInvalidate()) {
                        // An invalid key queues this request with its callback and starts
                        // updateKey at count 0 only when this instance has not begun one. The
                        // return skips both the callback and the dialog dismissal below.
                        synchronized (this) {
                            waitUpdateKeyReqs.add(new CacheReq(req, callback));
                            if (!keyUpdating) {
                                keyUpdating = true;
                                updateKey(context, 0);
                            }
                        }
                        return;
                    }

                    // The callback gets the raw JSON string, not the parsed BaseData.
                    this.callback.success(value, resultCode);
                } catch (JSONException e) {
                    // A parse error passes its message as the failure reason, then falls through
                    // to the dismissal below.
                    this.callback.fail(e.getMessage(), resultCode);
                }

                break;
            case WHAT_FAIL:
                this.callback.fail(context.getResources()
                                .getString(R.string.network_framework_network_error),
                        resultCode);
                break;
            case WHAT_DISMISS:
                break;
            default:
                break;
        }

        // Reached after success, fail, parse error and WHAT_DISMISS; the early returns above
        // dismiss on their own or skip it.
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Any dismissal, by the user or by code, posts WHAT_DISMISS; since the dialog is no longer
        // showing by then, that message triggers no further dismiss.
        sendEmptyMessage(WHAT_DISMISS);
    }

    /************************* okhttp callback ********************************************/
    @Override
    public void onFailure(Call call, IOException e) {
        // The IOException is not passed on; the callback only gets the generic network-error
        // string through the Handler.
        sendEmptyMessage(WHAT_FAIL);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // A non-2xx response calls fail and dismisses the dialog directly on OkHttp's callback
        // thread, not through the Handler.
        if (!response.isSuccessful()) {
            this.callback.fail(context.getResources()
                            .getString(R.string.network_framework_network_error),
                    resultCode);
            if (loading != null && loading.isShowing()) {
                loading.dismiss();
            }
            return;
        }
        Message message = new Message();
        message.what = WHAT_SUCCESS;
        Bundle bundle = new Bundle();
        // The body is read in full on the background thread before posting, because handleMessage
        // only gets this string.
        bundle.putString("result", response.body().string());
        message.setData(bundle);
        sendMessage(message);

    }

    /**
     * Loads the given certificates into a new key store and rebuilds the shared client to trust
     * only them, which affects every instance. Any exception is printed and swallowed; if it
     * happens before the client is rebuilt, the client stays unchanged.
     */
    public void setCertificates(InputStream... inputStreams) {
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty store to fill.
            keyStore.load(null);
            int index = 0;
            for (InputStream certificate : inputStreams) {
                // Aliases follow stream order, for example three streams become "0", "1" and "2".
                String certificateAlias = Integer.toString(index++);
                keyStore.setCertificateEntry(certificateAlias, certificateFactory.generateCertificate(certificate));

                try {
                    if (certificate != null)
                        certificate.close();
                } catch (IOException e) {
                }
            }

            SSLContext sslContext = SSLContext.getInstance("TLS");

            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());

            trustManagerFactory.init(keyStore);
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
            // Relies on the client already existing, which the constructor ensures; newBuilder
            // keeps the earlier connect timeout.
            mOkHttpClient = mOkHttpClient.newBuilder()
                    .sslSocketFactory(sslContext.getSocketFactory(),
                            (X509TrustManager) trustManagerFactory.getTrustManagers()[0]).build();
            mOkHttpClient = mOkHttpClient.newBuilder()
                    .hostnameVerifier(new HostnameVerifier() {
                        @Override
                        public boolean verify(String hostname, SSLSession session) {
                            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                        }
                    }).build();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLoading(int theme) {
        // Setting this instance as the dismiss listener links closing the dialog to onDismiss.
        this.loading = new LoadingDialog(context, theme);
        this.loading.setOnDismissListener(this);
        this.loading.show();
    }

    public void showLoading() {
        // Passes -1 as the theme to the themed overload.
        showLoading(-1);
    }

    /**
     * Sets up HTTPS on the builder with the bundled client certificate and trust store.
     */
    public static void setCertificates(Context context, OkHttpClient.Builder builder) {
        // Declared outside the try so the finally block can close whichever stream was opened.
        InputStream inputStream = null;
        InputStream peer = null;
        try {
            // The PKCS12 store from R.raw.client supplies the client key, and the BKS store from
            // R.raw.client1 supplies the trusted server certificates.
            KeyStore ms = KeyStore.getInstance("PKCS12");
            KeyStore ks = KeyStore.getInstance("BKS");
            inputStream = context.getResources().openRawResource(R.raw.client);
            peer = context.getResources().openRawResource(R.raw.client1);
            ms.load(inputStream, "KEYSTORE_PASSWORD".toCharArray());
            ks.load(peer, "KEYSTORE_PASSWORD".toCharArray());
            //client Certificate
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("X509");
            kmf.init(ms, "KEYSTORE_PASSWORD".toCharArray());
            //server Certificate
            TrustManagerFactory tmf = TrustManagerFactory.getInstance("X509");
            tmf.init(ks);

            SSLContext sc1 = SSLContext.getInstance("TLS");
            // A null SecureRandom makes the context use its default source.
            sc1.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);

            // Only changes the given builder; the caller must build the client. A failure before
            // this line leaves the builder untouched.
            builder.sslSocketFactory(sc1.getSocketFactory());
            builder.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null)
                    inputStream.close();
                if (peer != null)
                    peer.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Keeps a queued request together with the callback registered for it; as an inner class it
     * also holds a reference to its HttpAsyncTask.
     */
    class CacheReq {
        SRequest req;
        HttpCallback callback;

        public CacheReq(SRequest req, HttpCallback callback) {
            this.callback = callback;
            this.req = req;
        }
    }
}
