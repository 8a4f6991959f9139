/*
 * Runs every added task at the same time on daemon threads and lets a caller block until all have
 * ended or the timeout passes. Tasks are collected with addTask, start sizes a latch to their
 * count, each task counts it down when it ends, even by failure, and await waits on that latch.
 */
package com.melrera.framework.launchstarter;

import android.content.Context;
import android.util.Log;

import com.melrera.framework.launchstarter.task.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * 启动器：并行执行添加的任务，await() 等待全部完成（最多 WAIT_TIME_MS）
 */
public class TaskDispatcher {
    private static final String TAG = "TaskDispatcher";
    private static final long WAIT_TIME_MS = 10000;
    private static Context sContext;
    private final List<Task> tasks = new ArrayList<>();
    /**
     * Starts at zero, so an await before start returns at once.
     */
    private CountDownLatch latch = new CountDownLatch(0);

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static TaskDispatcher createInstance() {
        return new TaskDispatcher();
    }

    public TaskDispatcher addTask(Task task) {
        tasks.add(task);
        return this;
    }

    public void start() {
        latch = new CountDownLatch(tasks.size());
        // One thread per task, and at least one when the list is empty, so no task waits behind
        // another.
        ExecutorService executor = Executors.newFixedThreadPool(Math.max(1, tasks.size()), r -> {
            Thread t = new Thread(r, TAG);
            // Daemon threads do not keep the JVM alive if a task hangs.
            t.setDaemon(true);
            return t;
        });
        for (Task task : tasks) {
            executor.execute(() -> {
                try {
                    task.run();
                } catch (Throwable e) {
                    // 单个任务失败只记录日志，不影响其它任务和应用启动
                    Log.e(TAG, task.getClass().getSimpleName() + " failed: " + e);
                } finally {
                    // Counted down in finally, so a task that throws still releases await.
                    latch.countDown();
                }
            });
        }
        // shutdown lets submitted tasks finish and then ends the pool's threads, without waiting
        // for them.
        executor.shutdown();
    }

    public void await() {
        try {
            // The boolean result is ignored, so await returns after WAIT_TIME_MS whether or not
            // every task has finished.
            latch.await(WAIT_TIME_MS, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
