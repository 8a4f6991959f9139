/*
 * Startup task whose run body is empty, so executing it does nothing.
 */
package com.melrera.framework.tasks;

import com.melrera.framework.launchstarter.task.Task;

public class InitUmengTask extends Task{
    @Override
    public void run() {
    }

}
