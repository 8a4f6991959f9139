/*
 * Declares an empty class with no fields, methods or declared constructors.
 */
package com.melrera.miaoliao.bean;

public class RefreshDataBean {
}
