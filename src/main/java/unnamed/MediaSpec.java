package unnamed;

/**
 * Immutable description of a media stream. The constructor normalizes its inputs, so no field is
 * ever null and counts are never negative. isValid then decides whether the spec is usable. equals
 * and hashCode both cover all seventeen fields, so equal specs always hash alike. toString prints
 * every field with a short label.
 */
public final class MediaSpec extends ValueObject {
   public final String title;
   public final ContainerType kind;
   public final StateKind state;
   public final String url;
   public final String token;
   public final int width;
   public final int height;
   public final int bitrate;
   public final int sampleRate;
   public final int channels;
   public final FormatType format;
   public final int duration;
   public final int start;
   public final int end;
   public final boolean hasAudio;
   public final int order;
   public final QualityType quality;

   public MediaSpec(
      String title,
      ContainerType role,
      StateKind pipeline,
      String uri,
      String token,
      int width,
      int height,
      int bitrate,
      int sampleRate,
      int channels,
      FormatType format,
      int duration,
      int start,
      int end,
      boolean hasAudio,
      int order,
      QualityType quality
   ) {
      // Null strings become "" and null enums become UNKNOWN, which lets equals, hashCode and
      // isValid call methods on every field without null checks.
      if (title == null) {
         title = "";
      }

      if (role == null) {
         role = ContainerType.UNKNOWN;
      }

      if (pipeline == null) {
         pipeline = StateKind.UNKNOWN;
      }

      if (uri == null) {
         uri = "";
      }

      if (token == null) {
         token = "";
      }

      // Negative counts clamp to zero, e.g. width -5 becomes 0; duration, start and end are stored
      // unclamped.
      width = Math.max(0, width);
      height = Math.max(0, height);
      bitrate = Math.max(0, bitrate);
      sampleRate = Math.max(0, sampleRate);
      channels = Math.max(0, channels);
      if (format == null) {
         format = FormatType.UNKNOWN;
      }

      // order is clamped to -1, 0 or 1
      order = Math.max(-1, Math.min(1, order));
      if (quality == null) {
         quality = QualityType.UNKNOWN;
      }

      this.title = title;
      this.kind = role;
      this.state = pipeline;
      this.url = uri;
      this.token = token;
      this.width = width;
      this.height = height;
      this.bitrate = bitrate;
      this.sampleRate = sampleRate;
      this.channels = channels;
      this.format = format;
      this.duration = duration;
      this.start = start;
      this.end = end;
      this.hasAudio = hasAudio;
      this.order = order;
      this.quality = quality;
   }

   public final boolean isValid() {
      // A title that is not well formed, or an UNKNOWN kind or state, rejects the spec before the
      // url is looked at.
      if (!ViewFinder.isWellFormed(this.title) || this.kind == ContainerType.UNKNOWN || this.state == StateKind.UNKNOWN) {
         return false;
      }

      // the url has to contain at least one non-whitespace character
      String url = this.url;
      int length = url.length();
      int index = 0;

      // The loop walks code points; an empty or all-whitespace url runs off the end and returns
      // false, while the first non-whitespace code point stops the scan and runs the remaining
      // checks once.
      while (true) {
         if (index >= length) {
            return false;
         }

         int codePoint = url.codePointAt(index);
         if (!Character.isWhitespace(codePoint)) {
            if (!UriChecker.isValid(url)) {
               return false;
            }

            // The token must be empty or well formed, and an empty token needs a positive width or
            // height; e.g. token "" with width 0 and height 0 fails even when bitrate, sample rate
            // and channels are positive.
            if ((this.token.isEmpty() || ViewFinder.isWellFormed(this.token))
               && (!this.token.isEmpty() || this.width > 0 || this.height > 0)
               && this.bitrate > 0
               && this.sampleRate > 0
               && this.channels > 0
               && this.quality != QualityType.UNKNOWN) {
               return true;
            }

            return false;
         }

         index += Character.charCount(codePoint);
      }
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof MediaSpec) {
         MediaSpec that = (MediaSpec)other;
         if (this.hasAudio == that.hasAudio
            && this.width == that.width
            && this.height == that.height
            && this.bitrate == that.bitrate
            && this.sampleRate == that.sampleRate
            && this.channels == that.channels
            && this.duration == that.duration
            && this.start == that.start
            && this.end == that.end
            && this.order == that.order
            && this.title.equals(that.title)
            && this.kind.equals(that.kind)
            && this.state.equals(that.state)
            && this.url.equals(that.url)
            && this.token.equals(that.token)
            && this.format.equals(that.format)
            && this.quality.equals(that.quality)) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      // Primitive fields are folded first with multiplier 31 starting from hasAudio, then the
      // strings and enums are mixed in the same order as equals compares them.
      int titleHash = HashUtils.addHash(
         (((((((((Boolean.hashCode(this.hasAudio) * 31 + this.width) * 31 + this.height) * 31 + this.bitrate) * 31 + this.sampleRate) * 31
                        + this.channels)
                     * 31
                  + this.duration)
               * 31
            + this.start)
            * 31
            + this.end)
            * 31
            + this.order)
            * 31,
         31,
         this.title
      );
      int kindHash = (this.kind.hashCode() + titleHash) * 31;
      int tokenHash = HashUtils.addHash(HashUtils.addHash((this.state.hashCode() + kindHash) * 31, 31, this.url), 31, this.token);
      int formatHash = (this.format.hashCode() + tokenHash) * 31;
      return this.quality.hashCode() + formatHash;
   }

   @Override
   public final String toString() {
      Integer widthValue = Integer.valueOf(this.width);
      Integer heightValue = Integer.valueOf(this.height);
      Integer bitrateValue = Integer.valueOf(this.bitrate);
      Integer sampleRateValue = Integer.valueOf(this.sampleRate);
      Integer channelsValue = Integer.valueOf(this.channels);
      Integer durationValue = Integer.valueOf(this.duration);
      Integer startValue = Integer.valueOf(this.start);
      Integer endValue = Integer.valueOf(this.end);
      Boolean hasAudioValue = Boolean.valueOf(this.hasAudio);
      Integer orderValue = Integer.valueOf(this.order);
      String[] names;
      // The label string is split on ';' into one label per entry in values, paired by index, so
      // both arrays must keep the same order and length.
      if ("c;f;i;k;l;m;n;o;p;q;r;s;t;u;v;w;x".length() == 0) {
         names = new String[0];
      } else {
         names = "c;f;i;k;l;m;n;o;p;q;r;s;t;u;v;w;x".split(";");
      }

      Object[] values = new Object[]{
         this.title,
         this.kind,
         this.state,
         this.url,
         this.token,
         widthValue,
         heightValue,
         bitrateValue,
         sampleRateValue,
         channelsValue,
         this.format,
         durationValue,
         startValue,
         endValue,
         hasAudioValue,
         orderValue,
         this.quality
      };
      StringBuilder builder = new StringBuilder(MediaSpec.class.getSimpleName());
      builder.append("[");
      int index = 0;

      for (int count = names.length; index < count; index++) {
         builder.append(names[index]);
         builder.append("=");
         builder.append(values[index]);
         // The separator is skipped after the last pair, giving e.g. MediaSpec[a=1, b=2].
         if (index != names.length - 1) {
            builder.append(", ");
         }
      }

      builder.append("]");
      String result = builder.toString();
      return result;
   }
}
