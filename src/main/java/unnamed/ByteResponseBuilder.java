package unnamed;

import androidx.media3.exoplayer.source.LoadEventInfo;

/**
 * Collects the parts of an HttpResponse: the body, then optionally the load event.
 */
public final class ByteResponseBuilder {
    public final byte[] data;
    public LoadEventInfo loadEvent;

    public ByteResponseBuilder(byte[] data) {
        this.data = data;
    }
}
