package unnamed;

import androidx.media3.extractor.TrackOutput;

/**
 * Reads the caption messages of a video stream's SEI units into its caption track outputs.
 */
public final class SeiConsumer {
    public final TrackOutput[] outputs;

    public SeiConsumer(TrackOutput[] outputs) {
        this.outputs = outputs;
    }
}
