package com.melrera.miaoliao.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Despite the name, the handler is bound to the main looper, so posted runnables run on the UI
 * thread.
 */
public class BackgroundTasks {
    private final Handler handler;
    private static final  BackgroundTasks instance = new BackgroundTasks();
    private BackgroundTasks(){
        handler = new Handler(Looper.getMainLooper());
    }

    public  static BackgroundTasks getInstance(){
        return instance;
    }

    /**
     * Returns the Handler result: false means the runnable was not queued.
     */
    public boolean postDelayed(Runnable runnable,long delayMillis) {
        return handler.postDelayed(runnable,delayMillis);
    }
    public void post(Runnable runnable){
        handler.post(runnable);
    }

}
