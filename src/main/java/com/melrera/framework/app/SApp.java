package com.melrera.framework.app;

import android.app.Application;

/**
 * 应用基类
 */
public class SApp extends Application {
}
