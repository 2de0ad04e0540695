package com.tornerix.android.tv.remote;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Keeps this device online with its trust servers while started: every 30 seconds each enabled
 * profile that keeps online registers again, which the server takes as a sign of life.
 */
public final class RemoteAgent {
    private static final RemoteAgent INSTANCE = new RemoteAgent();
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> task;

    public static RemoteAgent get() {
        return INSTANCE;
    }

    public synchronized void start() {
        if (task != null) return;
        task = executor.scheduleWithFixedDelay(this::beat, 0, 30, TimeUnit.SECONDS);
        RemoteLog.log("agent started");
    }

    public synchronized void stop() {
        if (task == null) return;
        task.cancel(false);
        task = null;
        RemoteLog.log("agent stopped");
    }

    private void beat() {
        for (RemoteModels.RemoteProfile profile : RemoteStore.get().profiles) {
            if (!profile.enabled || !profile.keepOnline) continue;
            try {
                new RemoteClient(profile).register();
            } catch (Exception e) {
                RemoteLog.log("agent heartbeat failed origin=%s error=%s", profile.serverOrigin, e.getMessage());
            }
        }
    }
}
