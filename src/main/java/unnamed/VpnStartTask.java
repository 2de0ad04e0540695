package unnamed;

import android.app.NotificationManager;
import android.content.Context;

import com.tornerix.android.tv.lab.LabVpnService;

/**
 * Main-thread steps of the lab VPN. Kind 1 shows the current proxy state in the notification;
 * kind 3 gives up after a failed start (no TUN, no tun2socks or the fd not delivered) and
 * releases everything.
 */
public final class VpnStartTask implements Runnable {
    public final int kind;
    public final LabVpnService service;

    public VpnStartTask(LabVpnService service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public void run() {
        if (!LabVpnService.running) return;
        if (kind == 1) {
            NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) manager.notify(2, service.buildNotification());
            return;
        }
        LabVpnService.appendLog(service, "VPN 启动失败，释放资源");
        service.hardStop();
    }
}
