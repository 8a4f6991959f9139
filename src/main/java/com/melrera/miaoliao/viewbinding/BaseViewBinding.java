/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.melrera.miaoliao.viewbinding;

class BaseViewBinding {
}
