/*
 * Builds one xz branch converter through create, in either constructor, and passes every code call
 * straight to it. The two constructors build the same converter and differ only in the order of
 * their arguments.
 */
package unnamed;

import org.tukaani.xz.simple.ARM;
import org.tukaani.xz.simple.ARMThumb;
import org.tukaani.xz.simple.IA64;
import org.tukaani.xz.simple.PowerPC;
import org.tukaani.xz.simple.SPARC;
import org.tukaani.xz.simple.SimpleFilter;

/**
 * BCJ branch converter of the non-x86 kinds: 0 ARM, 2 PowerPC, 3 IA-64, 4 ARM-Thumb, others SPARC.
 */
public final class BranchFilter implements SimpleFilter {
    public final SimpleFilter filter;

    public BranchFilter(boolean encoder, int startPos, int kind) {
        this.filter = create(kind, encoder, startPos);
    }

    /** The last flag is not used by any of these filters. */
    public BranchFilter(int startPos, int kind, boolean encoder, boolean unused) {
        this.filter = create(kind, encoder, startPos);
    }

    /**
     * Kind 1 has no case of its own, so it gets SPARC, as does any negative or unlisted kind.
     * encoder picks encoding or decoding, and startPos is the stream offset the converter counts
     * from.
     */
    public static SimpleFilter create(int kind, boolean encoder, int startPos) {
        switch (kind) {
            case 0:
                return new ARM(encoder, startPos);
            case 2:
                return new PowerPC(encoder, startPos);
            case 3:
                return new IA64(encoder, startPos);
            case 4:
                return new ARMThumb(encoder, startPos);
            default:
                return new SPARC(encoder, startPos);
        }
    }

    @Override
    public int code(byte[] buf, int off, int len) {
        // Returns what the wrapped converter reports, which is the count of bytes of buf it
        // processed.
        return filter.code(buf, off, len);
    }
}
