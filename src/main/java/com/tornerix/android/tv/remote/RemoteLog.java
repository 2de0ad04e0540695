package com.tornerix.android.tv.remote;

import android.util.Log;

import java.util.Locale;

/**
 * The log of remote trust and the remote agent, written to logcat under "RemoteTrust".
 */
public final class RemoteLog {
    private static final String TAG = "RemoteTrust";

    private RemoteLog() {
    }

    public static void log(String format, Object... args) {
        Log.i(TAG, args.length == 0 ? format : String.format(Locale.ROOT, format, args));
    }
}
