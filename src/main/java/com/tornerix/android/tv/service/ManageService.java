package com.tornerix.android.tv.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;

import androidx.core.app.NotificationCompat;

import com.github.catvod.Proxy;
import com.lanmo.android.lab.R;
import com.tornerix.android.tv.App;

import unnamed.BaseActivity;
import unnamed.NetworkUtil;

/**
 * Keeps the web management page reachable: the page is served by the app's local server (on this
 * device and the LAN), and this foreground service keeps the process alive while it is open.
 */
public class ManageService extends Service {
    public static final String ACTION_START = "com.lanmo.android.lab.manage.START";
    public static final String CHANNEL = "manage_page";

    // The running service, or null.
    public static ManageService instance;
    // Set once the user chose to open the page despite battery optimisation; no prompt follows.
    public static boolean confirmed;

    // A prompt is needed while the system may stop the app in the background.
    public static boolean needsBatteryPrompt(BaseActivity activity) {
        if (confirmed || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false;
        PowerManager power = (PowerManager) activity.getSystemService(POWER_SERVICE);
        return power != null && !power.isIgnoringBatteryOptimizations(activity.getPackageName());
    }

    // The app's name as the launcher shows it.
    public static String getDisplayName(BaseActivity activity) {
        return activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
    }

    // Creates the notification channel the service shows itself in.
    public static void prepare() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        NotificationManager manager = App.context.getSystemService(NotificationManager.class);
        if (manager != null) manager.createNotificationChannel(new NotificationChannel(CHANNEL, App.context.getString(R.string.setting_manage_page), NotificationManager.IMPORTANCE_LOW));
    }

    // The page on this device.
    public static String getUrl() {
        return "http://127.0.0.1:" + Proxy.getPort() + "/";
    }

    // The page for other devices on the LAN.
    public static String getLanUrl() {
        return "http://" + NetworkUtil.getLanAddress() + ":" + Proxy.getPort() + "/";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        prepare();
        Notification notification = new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.setting_manage_page))
                .setContentText(getLanUrl())
                .setOngoing(true)
                .build();
        startForeground(4, notification);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
