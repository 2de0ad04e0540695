package com.tornerix.android.tv.lab;

import android.os.Handler;
import android.os.Looper;

import unnamed.Controller;

/**
 * One running lab session shown in a dialog: the handler its delayed hide runs on, the media
 * controller it drives, and whether it has finished.
 */
public class LabSession {
    public final Handler handler = new Handler(Looper.getMainLooper());
    // Hides the session's panel after a delay; posted on handler.
    public Runnable hideRunnable;
    public Controller controller;
    public boolean finished;

    // Ends the session once: pending work on the handler is dropped and it counts as finished.
    public void release() {
        if (finished) {
            return;
        }
        finished = true;
        handler.removeCallbacksAndMessages(null);
    }
}
