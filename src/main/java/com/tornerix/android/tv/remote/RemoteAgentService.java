package com.tornerix.android.tv.remote;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service that keeps the remote agent running while the app is in the background; stopping
 * it stops the agent.
 */
public class RemoteAgentService extends Service {

    public static void stop(Context context) {
        context.stopService(new Intent(context, RemoteAgentService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        RemoteAgent.get().start();
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        RemoteAgent.get().stop();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
