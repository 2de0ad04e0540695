package unnamed;

import androidx.media3.extractor.TrackOutput;

// Reads the closed captions carried in a video stream (SEI or user data) into its outputs.
public final class CaptionReader {
    public final TrackOutput[] outputs;

    public CaptionReader(TrackOutput[] outputs) {
        this.outputs = outputs;
    }
}
