/*
 * Schedules a delayed timeout report to a LoginAuthCallbacks on one shared background thread.
 * cancelTimeouts drops all pending reports at once by shutting that executor down. The next
 * scheduleTimeout afterwards builds a fresh executor.
 */
package com.chuanglan.shanyan_sdk;

import com.chuanglan.shanyan_sdk.listener.LoginAuthCallbacks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class TimeoutScheduler {
   private static ScheduledExecutorService timeoutExecutor = new ScheduledThreadPoolExecutor(1);

   public static synchronized void scheduleTimeout(final String screenState, final long delayMillis, final LoginAuthCallbacks callbacks, final long startTime, final long cacheTimeout, final long timeoutSource) {
      ExecutorService executor = timeoutExecutor;
      // An executor stopped by shutdownNow cannot accept tasks, so it is replaced rather than
      // reused.
      if (executor == null || executor.isShutdown()) {
         timeoutExecutor = new ScheduledThreadPoolExecutor(1);
      }

      timeoutExecutor.schedule(new Runnable() {
         public void run() {
            // Fires only if cancelTimeouts has not run first; the delay is appended to the timeout
            // message and the other arguments pass through unchanged.
            callbacks.getTokenFailed(ResultCode.TIME_OUT_CODE.getCode(), ResultCode.TIME_OUT_CODE.getSubCode(), ResultCode.TIME_OUT_CODE.getDetail(), ResultCode.TIME_OUT_CODE.getMessage() + delayMillis, screenState, startTime, cacheTimeout, timeoutSource);
         }
      }, delayMillis, TimeUnit.MILLISECONDS);
   }

   public static synchronized void cancelTimeouts() {
      ExecutorService executor = timeoutExecutor;
      if (executor != null) {
         // Interrupts a report already running and discards every pending one, including timeouts
         // scheduled for other requests.
         executor.shutdownNow();
      }

   }
}
