/*
 * Runs CrashHandler.sendCrashLogs on its own thread, using the handler's context and locking on
 * the handler object itself.
 */
package com.jalrovel.qh.crash;

import android.content.Context;

final class CrashHandlerThread extends Thread {

    private Object lock;
    private Context context;
    CrashHandler handler;

    CrashHandlerThread(CrashHandler handler) {
        this.handler = handler;
        this.context = handler.context;
        // The lock is the CrashHandler instance itself, so it also excludes that handler's own
        // synchronized methods.
        this.lock = handler;
    }

    @Override
    public final void run() {
        // Holding lock keeps senders from running sendCrashLogs at the same time. Any exception
        // ends the thread silently.
        try {
            synchronized (lock) {
                this.handler.sendCrashLogs(this.context);
            }
        } catch (Exception e) {
        }
    }
}
