package unnamed;

import java.io.File;

/**
 * Work on a downloaded package; kind picks it. 2: the package is no longer needed and is deleted.
 */
public final class ApkInstallAction implements Runnable {
    public final int kind;
    public final File file;

    public ApkInstallAction(File file, int kind) {
        this.kind = kind;
        this.file = file;
    }

    @Override
    public void run() {
        if (kind == 2) ViewFinder.deleteFile(file);
    }
}
