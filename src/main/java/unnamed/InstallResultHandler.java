package unnamed;

/**
 * Back from the "install unknown apps" screen (or at once before Android 8): the task that asked
 * is finished, and its request reports whether installs are allowed now.
 */
public final class InstallResultHandler implements Runnable {
    public final PermissionFragment fragment;

    public InstallResultHandler(PermissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isReady()) fragment.task.finish();
    }
}
