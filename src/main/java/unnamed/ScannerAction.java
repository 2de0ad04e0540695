package unnamed;

/**
 * A step of a DeviceScanner run on the executor or the main thread. Kind 0 scans the network,
 * kind 1 tells the listener the first pass is over.
 */
public final class ScannerAction implements Runnable {
    public final DeviceScanner scanner;
    public final int kind;

    public ScannerAction(DeviceScanner scanner, int kind) {
        this.scanner = scanner;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            scanner.scanNetwork();
            return;
        }
        // A stopped scanner has no listener left to tell.
        ScanListener callback = scanner.callback;
        if (!scanner.stopped && callback != null) callback.onScanFinished();
    }
}
