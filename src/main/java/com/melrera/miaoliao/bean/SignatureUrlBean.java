/*
 * Carries a file name and its signature URL; both setters store an empty string in place of null,
 * so each getter returns null only before its setter has run.
 */
package com.melrera.miaoliao.bean;

/**
 * 生成签名链接
 * */
public class SignatureUrlBean extends BaseBean {
    private String fileName;
    private String signatureUrl;

    public String getFileName() {
        return fileName;
    }

    public String getSignatureUrl() {
        return signatureUrl;
    }

    public void setFileName( String fileName) {
        if (fileName == null) {
            fileName = "";
        }
        this.fileName = fileName;
    }

    public void setSignatureUrl( String signatureUrl) {
        if (signatureUrl == null) {
            signatureUrl = "";
        }
        this.signatureUrl = signatureUrl;
    }
}
