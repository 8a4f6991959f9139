package com.melrera.framework.launchstarter.task;

/**
 * 启动任务：由 TaskDispatcher 在工作线程上执行 run()
 */
public abstract class Task implements Runnable {
}
