/*
 * Wraps media3's H262Reader as a stream reader for MPEG-2 video, and keeps the caption source it
 * was constructed with.
 */
package unnamed;

import androidx.media3.extractor.ts.H262Reader;

/** Reads MPEG-2 video (media3's H262Reader). */
public final class Mpeg2VideoReader extends Media3StreamReader {
    public final ListSource captions;

    public Mpeg2VideoReader(ListSource captions, String containerMimeType, String sampleMimeType) {
        super(new H262Reader());
        this.captions = captions;
    }
}
