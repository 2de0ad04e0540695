package unnamed;

import androidx.media3.exoplayer.source.LoadEventInfo;

/**
 * The answer of a DRM key or provisioning request: the response body and how it was loaded (its
 * LoadEventInfo, null when unknown). Built by ByteResponseBuilder.
 */
public final class HttpResponse {
    public final byte[] data;
    public final LoadEventInfo loadEvent;

    public HttpResponse(ByteResponseBuilder builder) {
        this.data = builder.data;
        this.loadEvent = builder.loadEvent;
    }
}
