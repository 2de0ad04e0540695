package unnamed;

import android.net.Uri;

import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSpec;

import java.util.Map;

/**
 * Which data to load: uri, byte range (length -1 is unbounded), cache key, flags and http method
 * (1 GET, 2 POST, 3 HEAD) with its body and headers.
 */
public final class LoadSpec {
    public final Uri uri;
    public final long uriPositionOffset;
    public final int httpMethod;
    public final byte[] httpBody;
    public final Map headers;
    public final long position;
    public final long length;
    public final String key;
    public final int flags;

    public LoadSpec(Uri uri, long uriPositionOffset, int httpMethod, byte[] httpBody, Map headers, long position, long length, String key, int flags) {
        this.uri = uri;
        this.uriPositionOffset = uriPositionOffset;
        this.httpMethod = httpMethod;
        this.httpBody = httpBody;
        this.headers = headers;
        this.position = position;
        this.length = length;
        this.key = key;
        this.flags = flags;
    }

    /** The part of this range that starts offset bytes in and is length bytes long. */
    public LoadSpec withRange(long offset, long length) {
        if (offset == 0 && this.length == length) {
            return this;
        }
        return new LoadSpec(uri, uriPositionOffset, httpMethod, httpBody, headers, position + offset, length, key, flags);
    }

    public DataSpec toDataSpec() {
        return new DataSpec.Builder().setUri(uri).setUriPositionOffset(uriPositionOffset).setHttpMethod(httpMethod)
                .setHttpBody(httpBody).setHttpRequestHeaders(headers).setPosition(position).setLength(length)
                .setKey(key).setFlags(flags).build();
    }
}
