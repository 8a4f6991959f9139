package com.melrera.miaoliao.bean;

/**
 * /common/version 的版本信息，与 ApkInfoModel 同一份 JSON
 */
public class UpdateBean extends ApkInfoModel {
}
