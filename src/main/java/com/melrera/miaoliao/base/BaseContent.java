/*
 * An empty public class with no fields or methods, which other classes can extend.
 */
package com.melrera.miaoliao.base;

public class BaseContent {

}
