/*
 * Runs the lab's system-wide proxy as a foreground VpnService. onStartCommand gates entry on the
 * "vpn" preference and a recent-swipe check, shows the notification and, while no TUN descriptor
 * is held, starts a background wait thread for the configured local port. probeSocks5 checks
 * whether that port speaks SOCKS5, and connectFdSocket polls for tun2socks' filesystem socket. The
 * stop action, the preference being off, a refused sticky restart, revoke and task removal each
 * end in hardStop, which frees resources through releaseResources.
 */
package com.tornerix.android.tv.lab;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.LocalSocket;
import android.net.LocalSocketAddress;
import android.net.VpnService;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.tornerix.android.tv.App;
import com.lanmo.android.lab.R;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.ValueRunnable;
import unnamed.VpnCleanupTask;
import unnamed.sf3;

/**
 * 实验室系统级全局代理：持有 TUN，由 tun2socks 把流量转给实验室本机 SOCKS5 代理端口。
 */
public class LabVpnService extends VpnService {

    /**
     * Read by buildNotification to pick the title and text; it is volatile so a write from another
     * thread is visible there, and onDestroy resets it to 0.
     */
    public volatile int proxyState = 0; // 0=等待  1=运行中  2=端口通了但不是 SOCKS5
    public Process tun2socksProcess;
    /**
     * Non-null means the tunnel is held: onStartCommand starts a wait thread only while this is
     * null, and releaseResources closes it and sets it to null.
     */
    public ParcelFileDescriptor tunFd;
    public File tun2socksFile;

    /**
     * Static so callers can check it without an instance; it is true from the foreground start in
     * onStartCommand until hardStop or onDestroy.
     */
    public static volatile boolean running;

    /**
     * onStartCommand interrupts a live waiter before replacing it, so only one waits at a time;
     * onDestroy interrupts it too.
     */
    public Thread waitThread;

    public static void startVpn(Context context) {
        // With the switch off no intent is sent; onStartCommand checks the same key again in case
        // it changes in between.
        if (!LabSettings.prefs().getBoolean("vpn", false)) return;
        Intent intent = new Intent(context, LabVpnService.class);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                sf3.o0(context, intent);
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {
            Log.e("LabVpn", "启动 VPN 服务失败", e);
        }
    }

    public static void stopVpn(Context context) {
        // Two steps: the ACTION_STOP start lets a running instance hardStop itself, then
        // stopService ends the service even if that start failed; each step swallows its own
        // failure.
        try {
            context.startService(new Intent(context, LabVpnService.class)
                    .setAction(ACTION_STOP));
        } catch (Exception e) {
            Log.w("LabVpn", "发送停止指令失败", e);
        }
        try {
            context.stopService(new Intent(context, LabVpnService.class));
        } catch (Exception ignored) { }
    }

    /**
     * 写诊断日志到实验室目录下的 vpn-service.log，同时输出到 logcat。
     */
    public static void appendLog(Context context, String msg) {
        Log.i("LabVpn", msg);
        try {
            File logFile = new File(LabFiles.labDir(context), "vpn-service.log");
            // Once the file passes 204800 bytes it is deleted before appending, so the next line
            // starts a fresh file and the size stays near that cap.
            if (logFile.length() > 200 * 1024) logFile.delete();
            // Append mode with auto-flush writes each line at once; an IOException only loses the
            // line.
            try (PrintWriter pw = new PrintWriter(new FileWriter(logFile, true), true)) {
                pw.println(new SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()) + "  " + msg);
            }
        } catch (IOException ignored) { }
    }

    /** 在目录下（最多 6 层）查找名为 tun2socks 的文件，先查本层文件再递归子目录。 */
    public static File findTun2socks(File dir, int depth) {
        // Depth is checked on entry: called with 0, directories at depths 0 through 6 are
        // searched, and anything deeper yields null.
        if (dir.isDirectory() && depth <= 6) {
            File[] files = dir.listFiles();
            // listFiles returns null for an unreadable or vanished directory, which counts as not
            // found.
            if (files != null) {
                // Files in this directory are checked before any subdirectory, so the shallower
                // tun2socks is returned first.
                for (File file : files) {
                    if (file.isFile() && "tun2socks".equals(file.getName())) {
                        return file;
                    }
                }
                for (File file : files) {
                    if (file.isDirectory()) {
                        File found = findTun2socks(file, depth + 1);
                        if (found != null) {
                            return found;
                        }
                    }
                }
            }
        }
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // 系统复活服务（intent=null）时，若用户刚划掉 APP 则不恢复。
        if (intent == null) {
            // A missing key reads as 0, so with no recorded swipe the difference is the whole
            // current time and the restart goes ahead; a swipe 10 000 ms ago gives 10 000 < 30
            // 000, and the restart is refused.
            long removedAt = getSharedPreferences("lab_vpn", MODE_PRIVATE)
                .getLong("task_removed_at", 0L);
            if (System.currentTimeMillis() - removedAt < 30_000) {
                appendLog(this, "START_STICKY 复活：用户刚划掉 APP，拒绝恢复");
                hardStop();
                return START_NOT_STICKY;
            }
        }
        // 用户主动点「停止」：走完整释放路径。
        if (intent != null && ACTION_STOP.equals(intent.getAction())) {
            appendLog(this, "收到停止指令，开始完整释放");
            hardStop();
            return START_NOT_STICKY;
        }
        // 开关关闭：不进 VPN。
        if (!LabSettings.prefs().getBoolean("vpn", false)) {
            appendLog(this, "开关已关闭，服务退出");
            hardStop();
            return START_NOT_STICKY;
        }
        // On API 26+ the "lab_vpn" channel must exist before startForeground posts a notification
        // on it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("lab_vpn",
                    "实验室系统级代理", NotificationManager.IMPORTANCE_LOW);
            channel.setShowBadge(false);
            NotificationManager nm = getSystemService(NotificationManager.class);
            if (nm != null) nm.createNotificationChannel(channel);
        }
        // Id 2 matches the id that hardStop and onDestroy cancel.
        startForeground(2, buildNotification());
        running = true;
        // A repeat start while the TUN is held only refreshes the notification and leaves the
        // current tunnel alone.
        if (tunFd == null) {
            // 旧的等待线程先中断，避免两个线程同时等待。
            if (waitThread != null && waitThread.isAlive()) {
                waitThread.interrupt();
            }
            // A stored port of 0 or below falls back to LabSettings.defaultPort();
            // buildNotification uses the same fallback, so the port it shows matches.
            int port = LabSettings.prefs().getInt("vpn_port", 0);
            if (port <= 0) port = LabSettings.defaultPort();
            appendLog(this, "等待实验室代理端口 127.0.0.1:" + port + " 就绪…");
            // 后台等待实验室代理端口就绪。
            waitThread = new Thread(new ValueRunnable(this, port, 11), "t2s-wait");
            waitThread.start();
        }
        // Sticky: if the process is killed the system may restart the service with a null intent,
        // which the swipe check at the top handles.
        return START_STICKY;
    }

    /**
     * 探测本机端口是否响应 SOCKS5 无认证握手。
     */
    public static boolean probeSocks5(int port) {
        // Ports outside 1..65535 fail without opening a socket.
        if (port <= 0 || port > 65535) return false;
        Socket s = null;
        try {
            s = new Socket();
            // An 800 ms connect timeout plus a 5 s read timeout bound a probe to roughly 6 s; a
            // refused connection fails at once.
            s.connect(new InetSocketAddress("127.0.0.1", port), 800);
            s.setSoTimeout(5000);
            OutputStream out = s.getOutputStream();
            out.write(new byte[]{0x05, 0x01, 0x00}); // VER=5, NMETHODS=1, METHOD=NO_AUTH
            out.flush();
            byte[] reply = new byte[2];
            // readFully needs both bytes; a peer that closes early throws EOFException, which is
            // caught as IOException and gives false.
            new DataInputStream(s.getInputStream()).readFully(reply);
            // Only the reply 05 00 (version 5, no-auth accepted) passes; 05 FF, which rejects
            // every offered method, fails, and so does an HTTP status line.
            return reply[0] == 0x05 && reply[1] == 0x00;
        } catch (IOException ignored) {
            return false;
        } finally {
            // Closed in finally on every path, including a failed connect.
            if (s != null) try { s.close(); } catch (IOException ignored) { }
        }
    }

    /**
     * Shared by stopVpn and the notification's stop button; onStartCommand matches it to run
     * hardStop.
     */
    private static final String ACTION_STOP = "lab_vpn_stop";

    // 等待 tun2socks socket 文件的最大轮询次数
    private static final int WAIT_MAX_TRIES = 60;

    /** 结束 tun2socks 进程、关闭 TUN fd、删除 tun2socksFile。 */
    public final void releaseResources() {
        // Order: the child process is destroyed before the TUN fd is closed, then its file is
        // removed; the process and fd are set to null, so a second call, such as onDestroy after
        // hardStop, skips them.
        if (tun2socksProcess != null) {
            try { tun2socksProcess.destroy(); } catch (Exception ignored) { }
            tun2socksProcess = null;
        }
        if (tunFd != null) {
            try { tunFd.close(); } catch (IOException e) {
                appendLog(this, "关闭 TUN fd 异常: " + e.getMessage());
            }
            appendLog(this, "TUN fd 已关闭，系统 VPN 指示应随之消失");
            tunFd = null;
        }
        if (tun2socksFile != null) {
            try { if (!tun2socksFile.delete()) { /* 释放阶段尽力而为 */ } } catch (Exception ignored) { }
        }
    }

    /** 完整停止：释放资源、摘掉通知、停止服务。 */
    public final void hardStop() {
        appendLog(this, "hardStop：释放 TUN → 摘通知 → 停服务 → 清 start 记录");
        // Cleared first, so anything checking running sees the service as stopped before teardown
        // finishes.
        running = false;
        releaseResources();
        // stopForeground and an explicit cancel of id 2 each have their own catch, so the
        // notification is removed even if one of them fails.
        try { stopForeground(STOP_FOREGROUND_REMOVE); } catch (Exception ignored) { }
        try {
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) nm.cancel(2);
        } catch (Exception ignored) { }
        // stopSelf comes only after the TUN is closed; the last cleanup task is posted through
        // App.post rather than run here.
        stopSelf();
        App.post(new VpnCleanupTask(this, 0));
    }

    @Override
    public final void onDestroy() {
        appendLog(this, "onDestroy：释放通知 / 子进程 / TUN");
        running = false;
        // The interrupt ends the waiter; connectFdSocket, for one, returns null when its sleep is
        // interrupted.
        if (waitThread != null) waitThread.interrupt();
        proxyState = 0;
        try { stopForeground(STOP_FOREGROUND_REMOVE); } catch (Exception ignored) { }
        try {
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) nm.cancel(2);
        } catch (Exception ignored) { }
        // releaseResources runs again here to cover destruction without hardStop; after hardStop
        // its null checks skip the process and fd.
        releaseResources();
        super.onDestroy();
    }

    @Override
    public final void onRevoke() {
        appendLog(this, "系统撤销了 VPN（用户在系统弹窗点了断开 / 被其它 VPN 抢占）");
        try {
            // Turning the switch off stops startVpn and any later onStartCommand from bringing the
            // VPN back after the system removed it.
            LabSettings.prefs().edit().putBoolean("vpn", false).apply();
        } catch (Exception ignored) { }
        hardStop();
        super.onRevoke();
    }

    @Override
    public final void onTaskRemoved(Intent intent) {
        appendLog(this, "APP 已被划掉（onTaskRemoved），立即停止实验室后台与 VPN");
        try {
            // onStartCommand compares against this timestamp to refuse a sticky restart within 30
            // s.
            getSharedPreferences("lab_vpn", MODE_PRIVATE).edit()
                    .putLong("task_removed_at", System.currentTimeMillis()).apply();
        } catch (Exception ignored) { }
        // Each shutdown step has its own catch, so one failure cannot skip the rest, hardStop
        // included.
        try {
            LabCommandRunner.stopAll();
        } catch (Exception ignored) { }
        try {
            ProcessUtils.stopAll();
        } catch (Exception ignored) { }
        try {
            ProcessUtils.killByName("sing-box", "tun2socks");
        } catch (Exception ignored) { }
        hardStop();
        try {
            stopService(new Intent(this, LabVpnService.class));
        } catch (Exception ignored) { }
        LabRuntimeService.active.set(false);
        super.onTaskRemoved(intent);
    }

    /**
     * 系统级全局代理（VPN）状态。
     */
    public final Notification buildNotification() {
        Intent stopIntent = new Intent(this, LabVpnService.class)
                .setAction(ACTION_STOP);
        // Request codes 0 and 1 keep the two PendingIntents distinct; FLAG_IMMUTABLE is required
        // when targeting Android 12 and up.
        PendingIntent stopPending = PendingIntent.getService(this, 0, stopIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Intent openIntent = new Intent(this, LabActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent openPending = PendingIntent.getActivity(this, 1, openIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String title;
        String text;
        // Same fallback as onStartCommand for a port of 0 or below, so the text names the port
        // actually awaited.
        int dPort = LabSettings.prefs().getInt("vpn_port", 0);
        if (dPort <= 0) dPort = LabSettings.defaultPort();
        // Any value other than 1 or 2, including the initial 0, shows the waiting text.
        if (proxyState == 1) {
            title = "系统级全局代理运行中";
            text = "手机内所有应用的流量正在走实验室代理";
        } else if (proxyState == 2) {
            // 端口在监听但不响应 SOCKS5 握手
            text = "端口 " + dPort + " 通了但不响应 SOCKS5 握手（疑似 http-only）。请让 sing-box 加载 " +
                    "mixed-port 版订阅，改好后自动接管";
            title = "代理端口不是 SOCKS5";
        } else {
            // 等待实验室端口就绪
            text = "正在等待实验室代理端口 " + dPort + " 启动，就绪后自动接管";
            title = "系统级全局代理待命中";
        }
        NotificationCompat.Builder b = new NotificationCompat.Builder(this, "lab_vpn");
        b.setSmallIcon(R.mipmap.ic_launcher);
        b.setContentTitle(title);
        b.setContentText(text);
        b.setOngoing(true);
        b.addAction(0, "停止", stopPending);
        b.addAction(0, "实验室", openPending);
        return b.build();
    }

    /**
     * 等待 tun2socks 的 socket 文件出现并连接；进程已换掉、已退出或线程被中断时返回 null。
     */
    public final LocalSocket connectFdSocket(Process process, String socketPath) {
        // At most 60 tries × 250 ms, about 15 s of sleeping, before giving up with null; the
        // caller owns the returned socket and must close it.
        int tries = 0;
        while (tries < WAIT_MAX_TRIES) {
            // Another start or releaseResources has replaced or cleared tun2socksProcess, so this
            // wait no longer matters.
            if (process != tun2socksProcess) {
                return null;
            }
            // exitValue() throws IllegalThreadStateException while the process runs, so a normal
            // return means tun2socks has already exited; the running case continues in the catch.
            try {
                Log.e("LabVpn", "tun2socks 启动即退出 code=" + process.exitValue() + "，放弃传 fd");
                return null;
            } catch (IllegalThreadStateException stillRunning) {
                // 进程仍在运行：socket 文件出现后尝试连接
                if (new File(socketPath).exists()) {
                    LocalSocket socket = new LocalSocket();
                    try {
                        socket.connect(new LocalSocketAddress(socketPath, LocalSocketAddress.Namespace.FILESYSTEM));
                        return socket;
                    } catch (IOException connectError) {
                        // The file can exist before the listener accepts connections; the failed
                        // socket is closed and the next tick retries.
                        try { socket.close(); } catch (IOException ignored) { }
                    }
                }
                try {
                    Thread.sleep(WAIT_INTERVAL_MS);
                    // tries counts only finished sleeps, so a failed connect still costs one 250
                    // ms tick.
                    tries++;
                } catch (InterruptedException interrupted) {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Poll interval for connectFdSocket; with the 60-try cap it bounds the wait at about 15 s.
     */
    private static final int WAIT_INTERVAL_MS    = 250;

}
