/*
 * Immutable value for a timed media item: id, start and end times, size, bitrate, timestamp,
 * index, tags, MIME type and URL. equals and hashCode both use all ten fields, and toString pairs
 * short labels with the values by position. needsRefresh flags items that have a start time but no
 * URL.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class TimedItem extends ValueObject {
   public final String id;
   public final long startMs;
   public final long endMs;
   public final long sizeBytes;
   public final long bitrate;
   public final long timestamp;
   public final int index;
   public final List tags;
   public final String mimeType;
   public final String url;

   public TimedItem(String id, long startMs, long endMs, long sizeBytes, long bitrate, long timestamp, int index, List tags, String mimeType, String url) {
      this.id = id;
      this.startMs = startMs;
      this.endMs = endMs;
      this.sizeBytes = sizeBytes;
      this.bitrate = bitrate;
      this.timestamp = timestamp;
      this.index = index;
      this.tags = tags;
      this.mimeType = mimeType;
      this.url = url;
   }

   /**
    * True only for a positive start with a null or empty URL. For example, startMs 500 with a null
    * url gives true, while startMs 0 gives false whatever the URL.
    */
   public final boolean needsRefresh() {
      return this.startMs > 0L && (this.url == null || this.url.isEmpty());
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof TimedItem) {
         TimedItem item = (TimedItem)other;
         // mimeType is compared with equals directly, so it must be non-null on this item; the
         // other object fields use null-safe Objects.equals.
         return this.index == item.index && this.startMs == item.startMs && this.endMs == item.endMs && this.sizeBytes == item.sizeBytes && this.bitrate == item.bitrate && this.timestamp == item.timestamp && Objects.equals(this.id, item.id) && Objects.equals(this.tags, item.tags) && this.mimeType.equals(item.mimeType) && Objects.equals(this.url, item.url);
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Fields are folded into k one at a time with multiplier 31, seeded from index * 31 (index 2
      // seeds 62). Equal items give equal hashes because the same ten fields feed equals.
      int k = ValueObject.mixLong(this.index * 31, 31, this.startMs);
      k = ValueObject.mixLong(k, 31, this.endMs);
      k = ValueObject.mixLong(k, 31, this.sizeBytes);
      k = ValueObject.mixLong(k, 31, this.bitrate);
      k = ValueObject.mixLong(k, 31, this.timestamp);
      k = ValueObject.mixNullable(k, 31, this.id);
      // Tags are mixed inline: their hash is added, then the sum is multiplied by 31.
      k = 31 * (k + Objects.hashCode(this.tags));
      k = HashUtils.mixString(k, 31, this.mimeType);
      // The URL hash is added last, with no further multiply.
      return k + Objects.hashCode(this.url);
   }

   @Override
   public final String toString() {
      // Split on ';', these give ten labels matched to the values array by position, so the first
      // label "c" goes with id and the last "q" with url.
      String fields = "c;f;i;k;l;m;n;o;p;q";
      Long startMs = this.startMs;
      Long endMs = this.endMs;
      Long sizeBytes = this.sizeBytes;
      Long bitrate = this.bitrate;
      Long timestamp = this.timestamp;
      Integer index = this.index;
      Object[] values = new Object[]{this.id, startMs, endMs, sizeBytes, bitrate, timestamp, index, this.tags, this.mimeType, this.url};
      // An empty label string would yield no pairs, giving just "TimedItem[]".
      String[] fieldArray = fields.length() == 0 ? new String[0] : fields.split(";");
      StringBuilder builder = new StringBuilder(TimedItem.class.getSimpleName());
      builder.append("[");

      for(int i = 0; i < fieldArray.length; ++i) {
         builder.append(fieldArray[i]);
         builder.append("=");
         builder.append(values[i]);
         // No separator after the last pair, so the result reads like "TimedItem[c=a, f=0, ...,
         // q=null]".
         if (i != fieldArray.length - 1) {
            builder.append(", ");
         }
      }

      return builder.append("]").toString();
   }
}
