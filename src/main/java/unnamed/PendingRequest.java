package unnamed;

import android.net.Uri;
import android.os.Bundle;

import java.util.concurrent.CompletableFuture;

/**
 * A request waiting for its answer, which completes it as a future. As an RTSP request: the
 * uri, the method (numbered as in Patterns), the headers and the body; the session keeps it under
 * its CSeq until the reply comes. As a media browser subscription: the parent asked for, its
 * options and where the children go.
 */
public final class PendingRequest extends CompletableFuture<Object> {
    public final Uri uri;
    public final int method;
    public final HeaderMap headers;
    public final String body;
    public String parentId;
    public Bundle options;
    public ResultCallback result;

    public PendingRequest(Uri uri, int method, HeaderMap headers, String body) {
        this.uri = uri;
        this.method = method;
        this.headers = headers;
        this.body = body;
    }

    public PendingRequest(String parentId, Bundle options, ResultCallback result) {
        this(null, 0, null, null);
        this.parentId = parentId;
        this.options = options;
        this.result = result;
    }
}
