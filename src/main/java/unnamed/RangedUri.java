/*
 * A reference URI with a byte range given by start and length. mergeWith joins two touching ranges
 * on the same resolved URI, and hashCode caches its result, which holds because the other fields
 * are final.
 */
package unnamed;

import androidx.media3.common.util.UriUtil;

public final class RangedUri
{

    public int hash;
    public final long length;
    public final long start;
    public final String referenceUri;

    public RangedUri(String referenceUri, long start, long length)
    {
        // Null becomes the empty string, so equals and hashCode can call methods on referenceUri
        // without a null check.
        this.referenceUri = referenceUri == null ? "" : referenceUri;
        this.start = start;
        this.length = length;
    }

    public RangedUri mergeWith(RangedUri other, String baseUri)
    {
        String resolvedUri = UriUtil.resolve(baseUri, this.referenceUri);
        if (other != null && resolvedUri.equals(UriUtil.resolve(baseUri, other.referenceUri)))
        {
            long totalLength = this.length;
            // This range must end where other begins: start 0, length 100, then start 100, length
            // 50 gives start 0, length 150. The reverse order is tried next. An earlier range with
            // length -1 never merges, and a later one makes the merged length -1. Gaps, overlaps
            // or differing resolved URIs give null, and the result stores the resolved URI.
            if (totalLength != -1 && this.start + totalLength == other.start)
            {
                return new RangedUri(resolvedUri, this.start, other.length == -1 ? -1 : totalLength + other.length);
            } else if (other.length != -1 && other.start + other.length == this.start)
            {
                return new RangedUri(resolvedUri, other.start, totalLength == -1 ? -1 : other.length + totalLength);
            } else
            {
                return null;
            }
        } else
        {
            return null;
        }
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null || getClass() != obj.getClass())
        {
            return false;
        }

        RangedUri other = (RangedUri) obj;
        return this.start == other.start && this.length == other.length && this.referenceUri.equals(other.referenceUri);
    }

    @Override
    public int hashCode()
    {
        // 0 doubles as "not yet computed", so a hash that really is 0 is recomputed on each call,
        // with the same result.
        if (this.hash == 0)
        {
            int result = 17;
            result = 31 * result + (int) this.start;
            result = 31 * result + (int) this.length;
            result = 31 * result + this.referenceUri.hashCode();
            this.hash = result;
        }
        return this.hash;
    }

    public String toString()
    {
        return RecordBase.appendAndFinish(new StringBuilder("RangedUri(referenceUri=").append(this.referenceUri).append(", start=").append(this.start).append(", length="), this.length, ")");
    }
}
