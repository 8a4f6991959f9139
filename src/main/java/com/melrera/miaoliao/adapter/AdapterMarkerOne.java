/*
 * Declares an empty final class that holds no fields or methods.
 */
package com.melrera.miaoliao.adapter;

public final class AdapterMarkerOne {
}
