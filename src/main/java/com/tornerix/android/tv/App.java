package com.tornerix.android.tv;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The application: its one instance, the shared Gson, the main-thread handler that posts work to the
 * UI, and the executor for background work.
 */
public class App extends Application {
    public static App instance;

    public static Context context;

    public final Gson gson = new Gson();

    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static final ExecutorService executor = Executors.newCachedThreadPool();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = this;
        // The local server answers other devices (pushes, casts, the device list) from the start,
        // and the lab's global proxy, when it is on, carries the app's requests.
        unnamed.ConfigManager.INSTANCE.init();
        unnamed.GlobalProxy.applyGlobalProxy();
    }

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    public static void post(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    // Runs the task off the main thread.
    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    // Makes the site of that key the home site of the VOD config again; the config applies it
    // when it loads. Name, type and API identify the site in the log when it is gone.
    public static void restoreSite(String key, String name, int type, String api) {
        if (key == null || key.isEmpty()) return;
        com.tornerix.android.tv.bean.Config config = com.tornerix.android.tv.bean.Config.vod();
        config.setHome(key);
        config.update();
        com.github.catvod.crawler.SpiderDebug.log("site", "restore home key=%s name=%s type=%s api=%s", key, name, type, api);
    }
}
