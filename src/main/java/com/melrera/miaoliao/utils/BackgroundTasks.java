package com.melrera.miaoliao.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * post/postDelayed/runOnUiThread run on the UI thread (the handler is bound to the main looper);
 * execute runs on a worker thread.
 */
public class BackgroundTasks {
    private final Handler handler;
    private final ExecutorService executor = Executors.newCachedThreadPool();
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

    /**
     * Runs at once when already on the UI thread, otherwise posts it.
     */
    public void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

}
