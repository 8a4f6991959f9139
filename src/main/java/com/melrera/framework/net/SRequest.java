/*
 * Fixed description of a POST request that becomes an OkHttp Request. getOKHttpReq uses the
 * content's regular body and getOKHttpFileReq uses its file body, and both go through build, which
 * adds the headers.
 */
package com.melrera.framework.net;

import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * HttpAsyncTask 的请求描述：地址、请求头和请求体
 */
public class SRequest {
    private final String url;
    private final OKHttpHeader header;
    private final OKHttpContent content;

    public SRequest(String url, OKHttpHeader header, OKHttpContent content) {
        this.url = url;
        this.header = header;
        this.content = content;
    }

    /**
     * JSON 请求体的 POST 请求
     */
    public Request getOKHttpReq() {
        // content must be non-null; both request kinds always POST to url.
        return build(content.getRequestBody());
    }

    /**
     * multipart 文件上传请求
     */
    public Request getOKHttpFileReq() {
        return build(content.getFileRequestBody());
    }

    private Request build(RequestBody body) {
        Request.Builder builder = new Request.Builder().url(url).post(body);
        // Headers are optional, since a null header object or a null map adds none; addHeader
        // appends, so a name that is already present gets a second value.
        if (header != null && header.getRequestHeader() != null) {
            for (Map.Entry<String, String> entry : header.getRequestHeader().entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        return builder.build();
    }
}
