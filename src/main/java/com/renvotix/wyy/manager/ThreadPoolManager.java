/*
 * Gives the whole app one shared cached thread pool through a single static instance; execute
 * hands each task to it, reusing idle threads and creating new ones as needed.
 */
package com.renvotix.wyy.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 *    desc   : 线程池管理类
 */
public final class ThreadPoolManager {

    private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();

    private final ExecutorService mExecutor = Executors.newCachedThreadPool();

    public static ThreadPoolManager getInstance() {
        return INSTANCE;
    }

    /**
     * 在线程池中执行任务
     */
    public void execute(Runnable runnable) {
        mExecutor.execute(runnable);
    }
}
