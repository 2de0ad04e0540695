/*
 * Value key combining a format with a url and a tag, with equals and hashCode both built from the
 * same three fields.
 */
package unnamed;

import java.util.Objects;

public final class RequestKey {
    public final Format request;
    public final String url;
    public final String tag;

    public RequestKey(Format format, String url, String tag) {
        // The format is rebuilt with id and metadata cleared, so two formats that differ only in
        // those fields yield equal keys; format must be non-null.
        FormatBuilder builder = format.buildUpon();
        builder.id = null;
        builder.metadata = null;
        this.request = new Format(builder);
        this.url = url;
        this.tag = tag;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RequestKey)) {
            return false;
        }
        RequestKey other = (RequestKey) obj;
        return this.request.equals(other.request) && Objects.equals(this.url, other.url) && Objects.equals(this.tag, other.tag);
    }

    @Override
    public final int hashCode() {
        String url = this.url;
        String tag = this.tag;
        return Objects.hash(this.request, url, tag);
    }
}
