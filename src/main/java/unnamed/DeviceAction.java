package unnamed;

import com.tornerix.android.tv.bean.Device;

/**
 * Reports a probed device to the scanner's listener on the main thread: kind 0 a device that
 * answered, kind 1 a known device that no longer answers.
 */
public final class DeviceAction implements Runnable {
    public final DeviceScanner scanner;
    public final Device device;
    public final int kind;

    public DeviceAction(DeviceScanner scanner, Device device, int kind) {
        this.scanner = scanner;
        this.device = device;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Results that arrive after stop() are dropped.
        ScanListener callback = scanner.callback;
        if (scanner.stopped || callback == null) return;
        if (kind == 0) callback.onDeviceUpdated(device);
        else callback.onDeviceRemoved(device);
    }
}
