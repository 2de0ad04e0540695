/*
 * Runnable that reports a file action through the callback: mode 0 announces using a local file,
 * any other mode announces a download.
 */
package unnamed;

public final class StatusLogRunnable implements Runnable {

    public final int mode;
    public final DispatchCallback2 callback;
    public final String fileName;

    public StatusLogRunnable(DispatchCallback2 callback, String fileName, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.fileName = fileName;
    }

    @Override
    public final void run() {
        // Only 0 is special; every other mode falls to the download message.
        switch (mode) {
            case 0:
                callback.showText("使用本地文件 " + fileName + " ...");
                break;
            default:
                callback.showText("下载 " + fileName + " ...");
                break;
        }
    }
}
