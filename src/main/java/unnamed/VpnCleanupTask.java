package unnamed;

import com.tornerix.android.tv.lab.LabVpnService;

/**
 * After a hard stop of the lab VPN: the waiting thread started by onStartCommand is dropped and
 * the proxy state goes back to waiting.
 */
public final class VpnCleanupTask implements Runnable {
    public final int kind;
    public final LabVpnService service;

    public VpnCleanupTask(LabVpnService service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public void run() {
        Thread wait = service.waitThread;
        if (wait != null && wait.isAlive()) wait.interrupt();
        service.waitThread = null;
        service.proxyState = 0;
    }
}
