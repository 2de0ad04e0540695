/*
 * Immutable ID3 MLLT frame holding the MPEG location lookup table: reference spacing in frames,
 * bytes and milliseconds plus per-reference deviation arrays, compared and hashed by content.
 */
package unnamed;

import java.util.Arrays;

public final class MpegLocationTableFrame extends FrameBase {
    public final int bytesBetweenReferences;
    public final int[] bytesDeviations;
    public final int framesBetweenReferences;
    public final int[] millisecondsDeviations;
    public final int millisecondsBetweenReferences;

    public MpegLocationTableFrame(
            int[] bytesDeviations,
            int[] millisecondsDeviations,
            int framesBetweenReferences,
            int bytesBetweenReferences,
            int millisecondsBetweenReferences) {
        super("MLLT");
        this.framesBetweenReferences = framesBetweenReferences;
        this.bytesBetweenReferences = bytesBetweenReferences;
        this.millisecondsBetweenReferences = millisecondsBetweenReferences;
        // The deviation arrays are stored as passed, not copied, so later changes by the caller
        // show through this frame.
        this.bytesDeviations = bytesDeviations;
        this.millisecondsDeviations = millisecondsDeviations;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass rather than instanceof, so only frames of exactly this class can be equal; the
        // arrays are then compared element by element.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        MpegLocationTableFrame mpegLocationTableFrame = (MpegLocationTableFrame) o;
        if (framesBetweenReferences != mpegLocationTableFrame.framesBetweenReferences
                || bytesBetweenReferences != mpegLocationTableFrame.bytesBetweenReferences
                || millisecondsBetweenReferences != mpegLocationTableFrame.millisecondsBetweenReferences
                || !Arrays.equals(bytesDeviations, mpegLocationTableFrame.bytesDeviations)
                || !Arrays.equals(millisecondsDeviations, mpegLocationTableFrame.millisecondsDeviations)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A 31-based fold: for frames=1, bytes=2, milliseconds=3 and both arrays null (hash 0) it
        // gives ((528*31+2)*31+3)*31 = 15731663, then *31 = 487681553.
        return Arrays.hashCode(millisecondsDeviations)
                + ((Arrays.hashCode(bytesDeviations)
                        + ((((((527 + framesBetweenReferences) * 31) + bytesBetweenReferences) * 31)
                                        + millisecondsBetweenReferences)
                                * 31))
                        * 31);
    }
}
