/*
 * Wraps input streams and finishable output streams in a filter chosen by kind. Reading and
 * writing use the same filter settings and differ only in the boolean flag, which is false for
 * input and true for output.
 */
package unnamed;

import java.io.InputStream;

import org.tukaani.xz.FinishableOutputStream;

public final class CodecFactory extends Interceptor {

    /**
     * Picks the filter: the values 0 to 4 each select a BranchFilter setup, and any other value
     * selects a BasicBranchFilter.
     */
    public final int kind;

    public CodecFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final InputStream wrapStream(InputStream in, StateStore state) {
        switch (kind) {
            case 0:
                return new FilteredInputStream(in, new BranchFilter(false, 0, 2));
            case 1:
                return new FilteredInputStream(in, new BranchFilter(false, 0, 3));
            case 2:
                return new FilteredInputStream(in, new BranchFilter(0, 0, false, false));
            case 3:
                return new FilteredInputStream(in, new BranchFilter(0, 4, false, false));
            case 4:
                return new FilteredInputStream(in, new BranchFilter(0, 5, false, false));
            default:
                return new FilteredInputStream(in, new BasicBranchFilter(false, 0));
        }
    }

    @Override
    public final FinishableOutputStream handleRequest(FinishableOutputStream request, StateStore state) {
        // Mirrors wrapStream case by case, with the boolean flag set to true instead of false.
        switch (kind) {
            case 0:
                return new FilteredOutputStream(request, new BranchFilter(true, 0, 2));
            case 1:
                return new FilteredOutputStream(request, new BranchFilter(true, 0, 3));
            case 2:
                return new FilteredOutputStream(request, new BranchFilter(0, 0, true, false));
            case 3:
                return new FilteredOutputStream(request, new BranchFilter(0, 4, true, false));
            case 4:
                return new FilteredOutputStream(request, new BranchFilter(0, 5, true, false));
            default:
                return new FilteredOutputStream(request, new BasicBranchFilter(true, 0));
        }
    }

    @Override
    public final Object clone() {
        // The only field, kind, is a final int, so a clone picks the same filters as the factory
        // it was cloned from.
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException();
        }
    }
}
