/*
 * Wraps two RefDirectory static helpers as a FileUtils.IOFunction, binding the directory so that
 * the File argument is the only input.
 */
package unnamed;

import java.io.File;

import org.eclipse.jgit.internal.storage.file.RefDirectory;
import org.eclipse.jgit.util.FileUtils;

public final class RefFileFunction implements FileUtils.IOFunction {
    public final int type;

    public final RefDirectory directory;

    public RefFileFunction(RefDirectory directory, int type) {
        this.type = type;
        this.directory = directory;
    }

    @Override
    public Object apply(Object arg) {
        // type 0 calls g and any other value calls f; an argument that is not a File throws
        // ClassCastException.
        switch (type) {
            case 0:
                File file = (File) arg;
                return RefDirectory.g(directory, file);
            case 1:
            default:
                return RefDirectory.f(directory, (File) arg);
        }
    }
}
