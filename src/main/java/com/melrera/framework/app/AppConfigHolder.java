/*
 * Declares an empty final class with no fields or methods.
 */
package com.melrera.framework.app;

public final class AppConfigHolder {
}
