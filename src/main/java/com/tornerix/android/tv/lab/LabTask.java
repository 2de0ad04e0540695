package com.tornerix.android.tv.lab;

/**
 * Work that follows a lab request on the lab screen; kind 0 shows the tools of the config again.
 */
public final class LabTask implements Runnable {
    public final LabActivity activity;
    public final int kind;

    public LabTask(LabActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) return;
        activity.refreshViews();
    }
}
