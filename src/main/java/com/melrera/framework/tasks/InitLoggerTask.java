/*
 * Registers a Logger adapter at startup that prints under a fixed tag with no method-stack lines,
 * and that accepts every log call.
 */
package com.melrera.framework.tasks;

import com.melrera.framework.launchstarter.task.Task;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

public class InitLoggerTask extends Task {
    @Override
    public void run() {
        // Thread info is hidden.
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .methodCount(0)
                .methodOffset(7)
                .tag("My custom tag")
                .build();

        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // Returning true for every priority and tag means all log levels are printed, in
                // release builds as well.
                return true;
            }
        });
    }
}
