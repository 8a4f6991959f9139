/*
 * Gathers request parameters and turns them into OkHttp bodies in several forms: plain JSON, JSON
 * passed through RUtil.encrypt, a one-entry map holding that encrypted JSON, multipart for files,
 * or a raw video file. Plain values go in params and file parts in fileParams; each can be filled
 * entry by entry or replaced as a whole map. Most body methods write fields such as time into
 * params before serialising, so they change the map, and a second call sends fresh values. content
 * holds the last serialised, and for the RSA body encrypted, text.
 */
package com.melrera.framework.net;

import android.content.Context;
import android.text.TextUtils;

import com.melrera.framework.util.SPUtil;
import com.melrera.framework.utils.GsonUtil;
import com.melrera.miaoliao.utils.RUtil;

import java.io.File;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * OKHttp的Body，可以采用params()方法添加Map类型的数据，
 * 会自动将内容转换成JSON数据，可以采用addParams方法添加参数
 *
 */
public class OKHttpContent {
    //请求内容
    private Map<String, Object> params = new HashMap();
    public static final MediaType MEDIA_TYPE_STRING = MediaType.parse("text/plain;charset=utf-8");
    /**
     * Read only by getFileRequestBody.
     */
    HashMap<String, Object> fileParams = new HashMap<>();
    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
    public static final MediaType TYPE_PIC = MediaType.parse("image/jpeg");
    private Context mContext;
    File file = null;

    //格式化后Json字符串用于提取校验数据
    private String content = "";

    public OKHttpContent(Context context) {
        this.mContext = context;
        params.clear();
    }

    /**
     * params starts as a HashMap, so adding an equal key replaces the old value. The
     * IdentityHashMap is used only after params(null) has cleared the map.
     */
    public OKHttpContent addParams(String mKey, Object mValue) {
        if (params == null) {
            params = new IdentityHashMap<>();
        }
        params.put(mKey, mValue);
        return this;
    }

    public OKHttpContent addParamsFile(String mKey, Object mValue) {
        if (fileParams == null) {
            fileParams = new HashMap<>();
        }
        fileParams.put(mKey, mValue);
        return this;
    }

    /**
     * Each entry becomes one part. A File value becomes a file part typed from its name: "a.png"
     * gives image/png, while "clip.xyz" gets no guess and falls back to image/jpeg. Any other
     * value is sent as its toString text.
     */
    public RequestBody getFileRequestBody() {
        MultipartBody.Builder builder = new
                MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        for (String key : fileParams.keySet()) {
            Object object = fileParams.get(key);
            if (!(object instanceof File)) {
                builder.addFormDataPart(key, object.toString());
            } else {
                File file = (File) object;
                String s = URLConnection.guessContentTypeFromName(file.getName());
                if (!TextUtils.isEmpty(s)) {
                    MediaType mediaType = MediaType.parse(s);
                    builder.addFormDataPart(key, file.getName(),
                            RequestBody.create(mediaType, file));
                } else {
                    builder.addFormDataPart(key, file.getName(),
                            RequestBody.create(TYPE_PIC, file));
                }

            }
        }


        return builder.build();
    }

    /**
     * Returns the live params map without adding anything, or null if there is no context.
     */
    public Map<String, Object> getMD5MapBody() {
        if (mContext == null) {
            return null;
        }
        return params;
    }


    /**
     * Adds the token fields only when stored, plus fixed shareUserId and source and the current
     * time. It then serialises, encrypts with RUtil.encrypt and returns a new map whose single key
     * is "param". params keeps the added fields.
     */
    public Map<String, Object> getMD5MapBodyHasCommon() {
        if (mContext == null) {
            return null;
        }
        if (!TextUtils.isEmpty(SPUtil.getToken())) {
            params.put("t_token",
                    SPUtil.getToken());
        }
        if (!TextUtils.isEmpty(SPUtil.getTokenId())) {
            params.put("tokenId",
                    SPUtil.getTokenId());
        }
        params.put("shareUserId", "0");
        params.put("source", "AU");
        params.put("time", System.currentTimeMillis() + "");
        content = GsonUtil.toJson(params);
        Map<String, Object> resultParams = new HashMap<>();
        resultParams.put("param", RUtil.encrypt(content));
        return resultParams;
    }


    /**
     * 生成request body
     *
     * @return entity of request json
     */
    public RequestBody getRequestBody() {
        // reqId and time are both the current milliseconds as text, read separately, so they can
        // differ by one.
        params.put("reqId", Long.toString(System.currentTimeMillis()));
        params.put("time", Long.toString(System.currentTimeMillis()));
        content = GsonUtil.toJson(params);
        return RequestBody.create(MEDIA_TYPE_JSON,
                content);
    }


    public RequestBody getRsaRequestBody() {
        if (params == null && params.size() == 0) {
            return RequestBody.create(MEDIA_TYPE_STRING, "");
        }
        // Uses the key "token" here, while getMD5MapBodyHasCommon uses "t_token"; the encrypted
        // text is sent with the JSON media type.
        if (!TextUtils.isEmpty(SPUtil.getToken())) {
            params.put("token",
                    SPUtil.getToken());
        }
        params.put("source", "AU");
        params.put("time", System.currentTimeMillis() + "");
        content = GsonUtil.toJson(params);
        content = RUtil.encrypt(content);
        return RequestBody.create(MEDIA_TYPE_JSON,
                content);
    }

    /**
     * 根据本地方字符串生成RequestBody
     *
     * @param path 本地文件
     * @return RequestBody
     */
    public RequestBody getVideoRequestBody(String path) {
        // The file at path is read when the body is written out, not when this is built.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("video/mp4"),
                new File(path));
        return requestBody;
    }

    /**
     * Stores the caller's map itself, so later addParams calls and body methods write into that
     * map.
     */
    public OKHttpContent params(Map<String, Object> params) {
        this.params = params;
        return this;
    }

    public OKHttpContent paramsFile(HashMap<String, Object> params) {
        this.fileParams = params;
        return this;
    }

    /**
     * Serialises params as they stand, without adding reqId or time.
     */
    public RequestBody getRequestBody(String token) {
        content = GsonUtil.toJson(params);
        return RequestBody.create(MEDIA_TYPE_JSON,
                content);

    }
}
