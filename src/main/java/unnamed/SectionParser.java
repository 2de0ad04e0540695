/*
 * Wraps media3's H263Reader as a stream reader, keeping the captions source it was given.
 */
package unnamed;

import androidx.media3.extractor.ts.H263Reader;

/** Reads H.263 video (media3's H263Reader). */
public final class SectionParser extends Media3StreamReader {
    public final ListSource captions;

    public SectionParser(ListSource captions) {
        super(new H263Reader());
        this.captions = captions;
    }
}
