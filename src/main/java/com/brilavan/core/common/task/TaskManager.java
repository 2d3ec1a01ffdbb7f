/*
 * Runs tasks on one shared cached thread pool. The pool makes new threads when all are busy and
 * reuses idle ones.
 */
package com.brilavan.core.common.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks on background threads.
 */
public class TaskManager {
    private static final TaskManager instance = new TaskManager();

    public ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "TaskManager");
        // Daemon threads do not keep the JVM running after the main thread ends, which matters for
        // test runs.
        thread.setDaemon(true);
        return thread;
    });

    public static TaskManager getInstance() {
        return instance;
    }

    public void runProxy(Runnable task) {
        executor.execute(task);
    }
}
