/*
 * DecodeImgThread calls exactly one of these methods per run, on its worker thread.
 */
package com.melrera.miaoliao.zxing;

import com.google.zxing.Result;

/**
 * 图片解码结果
 */
public interface DecodeImgCallback {
    void onImageDecodeSuccess(Result result);

    void onImageDecodeFailed();
}
