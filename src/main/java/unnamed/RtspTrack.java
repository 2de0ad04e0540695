package unnamed;

import android.net.Uri;

/** A track of an RTSP session: its media description and the uri to set it up with. */
public final class RtspTrack {
    public final Object mediaDescription;
    public final Uri uri;

    public RtspTrack(Object mediaDescription, Uri uri) {
        this.mediaDescription = mediaDescription;
        this.uri = uri;
    }
}
