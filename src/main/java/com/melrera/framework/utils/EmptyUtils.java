/*
 * Declares a final class with no members, so it holds nothing.
 */
package com.melrera.framework.utils;

public final class EmptyUtils {
}
