/*
 * Passes each buffer straight to the XZ library's x86 branch converter, which rewrites call and
 * jump addresses in place.
 */
package unnamed;

import org.tukaani.xz.simple.SimpleFilter;
import org.tukaani.xz.simple.X86;

/** BCJ branch converter for x86 code. */
public final class BasicBranchFilter implements SimpleFilter {
    public final X86 filter;

    public BasicBranchFilter(boolean encoder, int startPos) {
        this.filter = new X86(encoder, startPos);
    }

    @Override
    public int code(byte[] buf, int off, int len) {
        return filter.code(buf, off, len);
    }
}
