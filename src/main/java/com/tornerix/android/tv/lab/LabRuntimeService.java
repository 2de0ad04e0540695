package com.tornerix.android.tv.lab;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.tornerix.android.tv.App;
import com.lanmo.android.lab.R;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Keeps the app (and so the lab's commands) running in the background while the lab's
 * "foreground" switch is on, as a foreground service with a notification.
 */
public class LabRuntimeService extends Service {
    public static final AtomicBoolean active = new AtomicBoolean();

    // Starts or stops the service to match the "foreground" switch.
    public static void refresh() {
        Context context = App.context;
        Intent intent = new Intent(context, LabRuntimeService.class);
        if (LabSettings.prefs().getBoolean("foreground", false)) {
            ContextCompat.startForegroundService(context, intent);
        } else {
            context.stopService(intent);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            if (manager != null) manager.createNotificationChannel(new NotificationChannel("lab_runtime", "实验室后台运行", NotificationManager.IMPORTANCE_LOW));
        }
        PendingIntent open = PendingIntent.getActivity(this, 2, new Intent(this, LabActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(this, "lab_runtime")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("实验室后台运行中")
                .setContentText(LabCommandRunner.list().size() + " 个命令运行中")
                .setContentIntent(open)
                .setOngoing(true)
                .build();
        startForeground(3, notification);
        active.set(true);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        active.set(false);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
