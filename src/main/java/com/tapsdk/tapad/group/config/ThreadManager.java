/*
 * Holds two shared static executors for background work. syncExecute queues tasks onto a
 * one-thread pool that runs them one at a time in submission order. executeScheduled hands a
 * ScheduledTask to a scheduled pool to run without delay.
 */
package com.tapsdk.tapad.group.config;

import androidx.annotation.Keep;
import androidx.annotation.RestrictTo;

import com.tapsdk.tapad.NamedThreadFactory;
import com.tapsdk.tapad.ScheduledTask;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ThreadManager {

    /**
     * With zero core threads, a one-thread maximum and an unbounded queue, tasks wait in the queue
     * and one worker drains them, then exits at once when idle; CallerRunsPolicy applies only to
     * rejected tasks.
     */
    public final static ThreadPoolExecutor singleExecutor = new ThreadPoolExecutor(
            0,
            1,
            0L,
            TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>(),
            new NamedThreadFactory("dirichlet_cmn_single"),
            new ThreadPoolExecutor.CallerRunsPolicy());


    public final static ScheduledExecutorService scheduledExecutor = Executors.newScheduledThreadPool(0, new NamedThreadFactory("dirichlet_cmn_scheduled"));

    @Keep
    public static void syncExecute(Runnable runnable) {
        singleExecutor.execute(runnable);
    }

    public static void executeScheduled(ScheduledTask scheduledTask) {
        scheduledExecutor.execute(scheduledTask);
    }
}
