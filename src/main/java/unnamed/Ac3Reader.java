package unnamed;

import androidx.media3.extractor.ts.H264Reader;
import androidx.media3.extractor.ts.SeiReader;

/**
 * Reads H.264 video (media3's H264Reader) with the caption formats of its SEI messages; the flags
 * allow keyframes that are not IDR frames and detect access units without delimiters.
 */
public final class Ac3Reader extends Media3StreamReader {
    public Ac3Reader(ListSource captions, boolean allowNonIdrKeyframes, boolean detectAccessUnits) {
        super(new H264Reader(new SeiReader(Media3Bridge.media3Formats(captions.formats)), allowNonIdrKeyframes, detectAccessUnits));
    }
}
