package unnamed;

import androidx.media3.decoder.DecoderInputBuffer;

/** An input buffer for metadata, with the offset to add to the times of subsamples. */
public final class DecoderInput extends DecoderInputBuffer {
    public long subsampleOffsetUs;

    public DecoderInput(int bufferReplacementMode) {
        super(bufferReplacementMode);
    }

    @Override
    public void clear() {
        super.clear();
        subsampleOffsetUs = 0L;
    }
}
