package unnamed;

/**
 * The stages of a lab install, told to its callback on the main thread: 0 unpacking the
 * archive, 1 unpacking the dependency archive, 2 the last steps, 3 done.
 */
public final class ExtractStatusTask implements Runnable {
    public final ExtractCallback callback;
    public final int stage;

    public ExtractStatusTask(ExtractCallback callback, int stage) {
        this.callback = callback;
        this.stage = stage;
    }

    @Override
    public void run() {
        switch (stage) {
            case 0:
                callback.onMessage("解压中 ...");
                break;
            case 1:
                callback.onMessage("解压依赖 ...");
                break;
            case 2:
                callback.onFinishing();
                break;
            default:
                callback.onSuccess();
        }
    }
}
