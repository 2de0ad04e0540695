package unnamed;

public final class StatusPoster implements Runnable {
    public final int mode;
    public final ExtractCallback target;
    public final String path;

    public StatusPoster(ExtractCallback target, String path, int mode) {
        this.mode = mode;
        this.target = target;
        this.path = path;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        String path = this.path;
        ExtractCallback callback = this.target;

        // Mode 0 reports a failure with its message and mode 1 reports using a local file. Every
        // other mode, unknown ones included, reports a download.
        if (mode == 0) {
            callback.onFailure(path);
            return;
        } else if (mode == 1) {
            StringBuilder sb = new StringBuilder();
            sb.append("使用本地文件 ").append(path).append(" ...");
            callback.onMessage(sb.toString());
            return;
        }

        StringBuilder sb = new StringBuilder();
        sb.append("下载 ").append(path).append(" ...");
        callback.onMessage(sb.toString());
    }
}
