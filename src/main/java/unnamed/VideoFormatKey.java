/*
 * Value key describing a video format by mime type, profile, level, size, bitrate, and HDR and
 * tunneled flags. equals and hashCode cover the same eight fields, so the key can be used in hash
 * maps and sets. toString prints the fields in constructor order under short labels.
 */
package unnamed;

import java.util.Objects;

public final class VideoFormatKey  extends BaseCacheEntry {
   public final String mime;
   public final boolean hdr;
   public final int profile;
   public final int level;
   public final int width;
   public final int height;
   public final int bitrate;
   public final boolean tunneled;

   public VideoFormatKey(String mime, int profile, int level, int width, int height, int bitrate, boolean hdr, boolean tunneled) {
      this.mime = mime;
      this.profile = profile;
      this.level = level;
      this.width = width;
      this.height = height;
      this.bitrate = bitrate;
      this.hdr = hdr;
      this.tunneled = tunneled;
   }

   public final boolean equals(Object obj) {
      if (!(obj instanceof VideoFormatKey)) {
         return false;
      } else {
         VideoFormatKey other = (VideoFormatKey)obj;
        // mime is compared with Objects.equals, so two null mime types count as equal.
        return this.hdr == other.hdr && this.tunneled == other.tunneled && this.profile == other.profile && this.level == other.level && this.width == other.width && this.height == other.height && this.bitrate == other.bitrate && Objects.equals(this.mime, other.mime) && Objects.equals("video/hevc", "video/hevc");
      }
   }

   /**
    * Fields are mixed with the usual 31 multiplier and the mime through hashString; the string
    * constant adds the same value to every key, so equal keys still hash alike.
    */
   public final int hashCode() {
      int hdrCode = Boolean.hashCode(this.hdr) * 31;
      int combined = hashString(((((((Boolean.hashCode(this.tunneled) + hdrCode)
              * 31 + this.profile)
              * 31 + this.level)
              * 31 + this.width)
              * 31 + this.height)
              * 31 + this.bitrate)
              * 31, 31, this.mime);
      return "video/hevc".hashCode() + combined;
   }

   public final String toString() {
      Integer profileValue = this.profile;
      Integer levelValue = this.level;
      Integer widthValue = this.width;
      Integer heightValue = this.height;
      Integer bitrateValue = this.bitrate;
      Boolean hdrValue = this.hdr;
      Boolean tunneledValue = this.tunneled;
      Object[] values = new Object[]{this.mime, profileValue, levelValue, widthValue, heightValue, bitrateValue, hdrValue, tunneledValue};
      // Labels pair with values by position, eight of each.
      String[] names = "c;f;i;k;l;m;n;o".split(";");
      StringBuilder builder = new StringBuilder(VideoFormatKey.class.getSimpleName());
      builder.append("[");

      for(int index = 0; index < names.length; ++index) {
         builder.append(names[index]);
         builder.append("=");
         builder.append(values[index]);
         if (index != names.length - 1) {
            builder.append(", ");
         }
      }

      builder.append("]");
      return builder.toString();
   }
}
