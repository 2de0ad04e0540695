/*
 * Finds devices on the local IPv4 networks by sending HTTP requests for "/device" to candidate
 * base addresses and reporting found, changed or gone devices to the app thread. refresh schedules
 * a scan, scanNetwork builds the candidate lists, scanHosts and submitProbe queue one task per
 * address on a 64-thread pool, and probeDevice handles a single reply. Submission and stop() share
 * the stopped flag, the futures list and the client, whose calls are tagged "scan". stopped is
 * never reset and the pool is shut down in stop(), so a stopped scanner can't be restarted.
 */
package unnamed;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Device;
import com.github.catvod.Proxy;


import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.IntStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class DeviceScanner {

    /**
     * Every probe request carries the tag "scan" so that stop() can cancel in-flight calls through
     * ConfigRepository.cancel.
     */
    public final OkHttpClient client = ConfigRepository.client(500L);
    /**
     * At most 64 probes run at once and the rest wait in the queue. After shutdown, submitProbe
     * counts hosts as finished instead of queueing them.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(64);
    /**
     * Copy-on-write because submissions can add entries on one thread while stop() walks and
     * clears the list on another.
     */
    public final CopyOnWriteArrayList<Future<?>> futures = new CopyOnWriteArrayList<>();
    /**
     * Volatile so that a stop() on one thread is seen by the threads that submit probes.
     */
    public volatile boolean stopped;
    public ScanListener callback;

    public DeviceScanner(ScanListener callback) {
        this.callback = callback;
    }

    /**
     * Returns at once after stop(). Otherwise it initialises ConfigManager before it schedules the
     * scan action, so that initialisation happens before any scan work.
     */
    public final void refresh() {
        if (stopped) return;
        ConfigManager.INSTANCE.init();
        DelayedExecutor.execute(new ScannerAction(this, 0));
    }

    public final void scanNetwork() {
        if (stopped) return;
        final ArrayList<String> localAddresses = getLocalAddresses();
        final List<String> localBases = toBaseUrls(localAddresses);
        // Stored devices that pass the filter are probed again at their saved address. A failed or
        // changed reply removes them.
        final List<Device> cachedDevices = Device.getAll().stream().filter(new FilterFunction(20)).toList();
        final List<String> subnets = localAddresses.stream().map(new ValueMapper(21)).distinct().toList();
        final List<String> primary = new ArrayList<>(expandToPorts(9978, subnets));
        // Ports 9979 through 9998 inclusive, 20 ports, are crossed with each subnet, with
        // duplicates dropped.
        final List<String> secondary = IntStream.rangeClosed(9979, 9998).boxed().flatMap(new PortUrlMapper(this, subnets, 0)).distinct().toList();
        // Only the first pass (known devices and port 9978) reports completion
        scanHosts(cachedDevices, primary, true, localBases);
        // scanHosts only queues work, so the tasks of both passes share one pool. First-pass tasks
        // are queued first. This pass gets no counter, so none of its probes can trigger
        // completion.
        scanHosts(Collections.emptyList(), secondary, false, localBases);
    }

    /**
     * The counter starts at the number of devices plus hosts, for example 3 cached devices and 0
     * hosts gives 3, and the same counter is handed to every task of the pass. Completion is
     * posted when it reaches zero.
     */
    public final void scanHosts(List<Device> devices, List<String> hosts, boolean callback, List<String> skips) {
        final int total = devices.size() + hosts.size();
        final AtomicInteger pending = new AtomicInteger(total);
        // With nothing to probe, no task would ever bring the counter to zero, so completion is
        // posted at once.
        if (callback && pending.get() == 0) App.post(new ScannerAction(this, 1));
        for (Device device : devices) submitProbe(device.getIp(), device, callback ? pending : null, skips);
        for (String host : hosts) submitProbe(host, null, callback ? pending : null, skips);
    }

    public final void submitProbe(String base, Device cached, AtomicInteger pending, List<String> skips) {
        // A host that can't be queued still counts as done. With a total of 1 after stop(), the
        // counter falls from 1 to 0 and completion is posted.
        if (stopped || executor.isShutdown() || executor.isTerminated()) {
            if (pending != null && pending.decrementAndGet() == 0) App.post(new ScannerAction(this, 1));
            return;
        }
        try {
            futures.add(executor.submit(new ActionRunnable(this, base, cached, skips, pending, 9)));
        } catch (RejectedExecutionException e) {
            if (pending != null && pending.decrementAndGet() == 0) App.post(new ScannerAction(this, 1));
        }
    }

    /**
     * Parses the reply into a Device and sets its IP to the probed base. A cached device is
     * deleted and reported with code 1 when the reply is unparsable or differs from it. A parsed
     * device not equal to Device.get() is reported with code 0. Any exception, such as a timeout,
     * deletes the cached device if one was given, and an uncached failure is silent.
     */
    public final void probeDevice(String base, Device cached, List<String> skips) {
        // Own addresses and the local proxy are not probed
        if (skips.contains(base) || base.equals("http://127.0.0.1:" + Proxy.getPort())) return;
        try {
            Call call = client.newCall(new Request.Builder().url(ConfigRepository.toUrl(base.concat("/device"))).tag("scan").build());
            try (Response response = call.execute()) {
                // Throwing here routes a non-2xx reply or a missing body into the same catch as a
                // network error.
                if (!response.isSuccessful() || response.body() == null) throw new IllegalStateException();
                Device device = Device.objectFrom(response.body().string());
                if (device != null) device.setIp(base);
                if (cached != null && (device == null || !cached.equals(device))) {
                    Device.delete(cached);
                    App.post(new DeviceAction(this, cached, 1));
                }
                if (!Device.get().equals(device) && device != null) App.post(new DeviceAction(this, device, 0));
            }
        } catch (Exception e) {
            if (cached == null) return;
            Device.delete(cached);
            App.post(new DeviceAction(this, cached, 1));
        }
    }

    /**
     * Same guard and initialisation as refresh, but it schedules a deferred action for the given
     * ip.
     */
    public final void refreshFrom(String ip) {
        if (stopped) return;
        ConfigManager.INSTANCE.init();
        DelayedExecutor.execute(new DeferredAction2(this, ip, 11));
    }

    /**
     * Collects the IPv4, non-loopback addresses of interfaces that are up, in discovery order,
     * with duplicates merged by the set. An exception stops the walk and returns whatever was
     * gathered so far, which may be empty.
     */
    public static ArrayList<String> getLocalAddresses() {
        Set<String> results = new LinkedHashSet<>();
        try {
            for (Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces(); interfaces.hasMoreElements();) {
                NetworkInterface networkInterface = interfaces.nextElement();
                if (!networkInterface.isUp() || networkInterface.isLoopback()) continue;
                for (Enumeration<InetAddress> addresses = networkInterface.getInetAddresses(); addresses.hasMoreElements();) {
                    InetAddress address = addresses.nextElement();
                    if (address.isLoopbackAddress() || !(address instanceof Inet4Address)) continue;
                    results.add(address.getHostAddress());
                }
            }
        } catch (Exception ignored) {
        }
        return new ArrayList<>(results);
    }

    public static List<String> toBaseUrls(ArrayList<String> addresses) {
        return addresses.stream().map(new ValueMapper(20)).toList();
    }

    /**
     * Maps each host to its port URLs through RangeMapper. distinct() on an ordered stream keeps
     * the first occurrence of each URL.
     */
    public static List<String> expandToPorts(int startPort, List<String> hosts) {
        return hosts.stream().flatMap(new RangeMapper(startPort)).distinct().toList();
    }

    /**
     * The flag is set first so that submitProbe refuses new work while cancellation runs. Calls
     * are cancelled by tag, each tracked future is passed to the consumer, and then shutdownNow
     * interrupts running tasks.
     */
    public final void stop() {
        stopped = true;
        callback = null;
        ConfigRepository.cancel(client, "scan");
        futures.forEach(new PlayerEventConsumer(18));
        futures.clear();
        executor.shutdownNow();
    }
}
