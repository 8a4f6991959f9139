/*
 * Single-constant enum whose name serves as a shared Intent extra key.
 */
package com.melrera.framework.enums;

/**
 * 公共常量：BUNDLE.name() 是页面间传递 Bundle 的 Intent extra 名
 */
public enum ECommon {
    BUNDLE
}
