package unnamed;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;
import android.widget.Toast;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.lab.LabCustomCommands;
import com.tornerix.android.tv.lab.LabFiles;
import com.tornerix.android.tv.lab.LabModels;
import com.tornerix.android.tv.lab.LabVpnService;

import java.io.File;
import java.net.InetAddress;

/**
 * A task with a target and a number; kind picks the job. Kinds 6 and 7 tell the exit code of a
 * lab command or a custom command. Kind 11 is the VPN's waiting thread: it waits for the lab
 * proxy port, then holds the TUN and starts tun2socks, which gets the TUN fd over its socket.
 */
public final class ValueRunnable implements Runnable {
    // Addresses of the TUN itself (a private /30) and of tun2socks' side of it.
    private static final String TUN_ADDRESS = "172.19.0.1";
    private static final String TUN_ROUTER = "172.19.0.2";
    private static final int TUN_MTU = 1500;

    public final int kind;
    public final Object target;
    public final int value;

    public ValueRunnable(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6: {
                LabModels.Command command = (LabModels.Command) target;
                String name = command.name != null ? command.name : command.id;
                Toast.makeText(App.context, "命令 " + name + " 已退出，退出码 " + value, Toast.LENGTH_SHORT).show();
                return;
            }
            case 7: {
                LabCustomCommands.CustomCommand command = (LabCustomCommands.CustomCommand) target;
                String name = command.name != null ? command.name : command.id;
                Toast.makeText(App.context, "自定义命令 " + name + " 已退出，退出码 " + value, Toast.LENGTH_SHORT).show();
                return;
            }
            default:
                startTunnel((LabVpnService) target, value);
        }
    }

    private static void startTunnel(LabVpnService svc, int port) {
        // Polls once a second until the port speaks SOCKS5; a port that is open but answers
        // otherwise is shown in the notification and waited on further.
        while (true) {
            if (LabVpnService.probeSocks5(port)) break;
            int state = GlobalProxy.isProxyPortOpen(port) ? 2 : 0;
            if (state != svc.proxyState) {
                svc.proxyState = state;
                notifyState(svc);
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
            if (!LabVpnService.running) return;
        }
        svc.proxyState = 1;
        notifyState(svc);
        File tun2socks = LabVpnService.findTun2socks(LabFiles.labDir(svc), 0);
        if (tun2socks == null) {
            LabVpnService.appendLog(svc, "未找到 tun2socks，请先在实验室安装它");
            App.post(new VpnStartTask(svc, 3));
            return;
        }
        try {
            VpnService.Builder builder = svc.new Builder()
                    .setSession("实验室系统级代理")
                    .setMtu(TUN_MTU)
                    .addAddress(TUN_ADDRESS, 30)
                    .addRoute("0.0.0.0", 0);
            // The app and its lab processes (same uid) reach the proxy directly, so they stay
            // outside the tunnel.
            builder.addDisallowedApplication(svc.getPackageName());
            ConnectivityManager manager = (ConnectivityManager) svc.getSystemService(ConnectivityManager.class);
            LinkProperties link = manager == null ? null : manager.getLinkProperties(manager.getActiveNetwork());
            if (link != null) for (InetAddress server : link.getDnsServers()) builder.addDnsServer(server);
            ParcelFileDescriptor tun = builder.establish();
            if (tun == null) {
                LabVpnService.appendLog(svc, "未获得 VPN 授权，无法建立 TUN");
                App.post(new VpnStartTask(svc, 3));
                return;
            }
            svc.tunFd = tun;
            File socket = new File(svc.getCacheDir(), "tun2socks.sock");
            socket.delete();
            svc.tun2socksFile = socket;
            tun2socks.setExecutable(true, false);
            Process process = new ProcessBuilder(tun2socks.getAbsolutePath(),
                    "--netif-ipaddr", TUN_ROUTER,
                    "--socks-server-addr", "127.0.0.1:" + port,
                    "--tunmtu", String.valueOf(TUN_MTU),
                    "--sock-path", socket.getAbsolutePath(),
                    "--loglevel", "warning")
                    .redirectErrorStream(true).start();
            svc.tun2socksProcess = process;
            LabVpnService.appendLog(svc, "tun2socks 已启动：" + tun2socks.getAbsolutePath());
            new Thread(new StreamPump(process, new File(LabFiles.labDir(svc), "tun2socks.log"), 5), "t2s-log").start();
            // Hands the TUN fd over tun2socks' socket once it listens.
            new DispatchTask4(svc, tun, process, socket.getAbsolutePath(), 11).run();
        } catch (Exception e) {
            LabVpnService.appendLog(svc, "建立 VPN 失败：" + e.getMessage());
            App.post(new VpnStartTask(svc, 3));
        }
    }

    // The notification tells the new proxy state.
    private static void notifyState(LabVpnService svc) {
        App.post(new VpnStartTask(svc, 1));
    }
}
