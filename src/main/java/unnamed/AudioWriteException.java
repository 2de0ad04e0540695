/*
 * Checked exception for a failed audio track write that keeps the numeric error code, the format
 * being written and whether the failure is recoverable.
 */
package unnamed;

public final class AudioWriteException extends Exception {
    public final int errorCode;
    public final boolean recoverable;
    public final Format format;

    public AudioWriteException(int i, Format format, boolean z) {
        super(StringUtil.prefixed(i, "AudioTrack write failed: "));
        this.recoverable = z;
        this.errorCode = i;
        this.format = format;
    }
}
