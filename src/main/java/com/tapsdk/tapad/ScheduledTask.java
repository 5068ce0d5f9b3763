package com.tapsdk.tapad;

/**
 * Work for ThreadManager's scheduled pool.
 */
public interface ScheduledTask extends Runnable {
}
