/*
 * Binding id table whose only entry is _all, with id 0.
 */
package com.melrera.miaoliao;

public class BR {
  public static final int _all = 0;
}
