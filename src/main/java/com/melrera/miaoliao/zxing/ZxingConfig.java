/*
 * Carries the scan page's switches, all true by default; being Serializable, it can travel in an
 * Intent extra, and only getters are offered here.
 */
package com.melrera.miaoliao.zxing;

import java.io.Serializable;

/**
 * 扫码页配置（可作为 extra "zxingConfig" 传给 ScanCodeActivity）：提示音、震动、闪光灯和相册入口
 */
public class ZxingConfig implements Serializable {
    private boolean playBeep = true;
    private boolean shake = true;
    private boolean showFlashLight = true;
    private boolean showAlbum = true;

    public boolean isPlayBeep() {
        return playBeep;
    }

    public boolean isShake() {
        return shake;
    }

    public boolean isShowFlashLight() {
        return showFlashLight;
    }

    public boolean isShowAlbum() {
        return showAlbum;
    }
}
