package com.melrera.framework.net.exception;

/**
 * 本地没有请求所需的秘钥
 */
public class SecurityKeyNotFoundException extends RuntimeException {
}
