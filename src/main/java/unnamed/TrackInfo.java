/*
 * fromTrack turns a Format, which may be null, into a TrackInfo. Empty strings replace missing
 * text, -1 replaces missing or non-positive numbers, and the audio values come from the format's
 * metadata when it has any. The constructor stores values as given with no checks, so only
 * fromTrack applies these sentinels. equals, hashCode and toString all cover the eleven fields.
 */
package unnamed;

/*
 * Snapshot of a track's format values for storage and comparison; missing values are -1.
 */
public final class TrackInfo extends ValueObject {

    public final String title;
    public final String subtitle;

    public final int width;
    public final int height;
    public final int aspectRatioMilli;
    public final int bitrate;
    public final int frameRate;
    public final int channels;
    public final int sampleRate;
    public final int bitDepth;
    public final boolean hasCodecData;

    public TrackInfo(String title,
                      String subtitle,int width,
                      int height, int aspectRatioMilli,
                      int bitrate, int frameRate,
                      int channels, int sampleRate,
                      int bitDepth, boolean hasCodecData) {
        this.title = title;
        this.subtitle = subtitle;

        this.width = width;
        this.height = height;
        this.aspectRatioMilli = aspectRatioMilli;
        this.bitrate = bitrate;
        this.frameRate = frameRate;

        this.channels = channels;
        this.sampleRate = sampleRate;
        this.bitDepth = bitDepth;
        this.hasCodecData = hasCodecData;
    }

    public static TrackInfo fromTrack(Format format) {
       // A null format yields empty strings, -1 for every number and false for hasCodecData.
       if (format == null) {
           return new TrackInfo(
                   "", "",
                   -1, -1,
                   -1, -1,
                   -1, -1, -1,
                   -1, false
           );
       }

       final float rawAr = format.aspectRatio;
       final Metadata md = format.metadata;

       final String title = StringHelper.orEmpty(format.title);
       final String subtitle = StringHelper.orEmpty(format.subtitle);

       final int width = format.width > 0 ? format.width : -1;
       final int height = format.height > 0 ? format.height : -1;

       // The negated comparison also catches NaN, because any comparison with NaN is false. A
       // ratio of 1.7777778 becomes Math.round(1777.7778) = 1778, while 0, negatives, NaN and
       // infinity give -1.
       final int aspectRatioMilli = (!(rawAr > 0f) || !Float.isFinite(rawAr)) ? -1 : Math.round(rawAr * 1000);

       final int bitrate = format.bitrate > 0 ? format.bitrate : -1;
       // The cast truncates toward zero, so 29.97 becomes 29, and a positive rate below 1, such as
       // 0.5, passes the check yet becomes 0.
       final int fps = format.frameRate > 0 ? (int) format.frameRate : -1;

       // Metadata is optional
       final int channels = (md == null) ? -1 : md.channels;
       // Metadata values are copied unchecked, so a 0 or negative sample rate stays as it is
       // rather than turning into -1.
       final int sampleRate = (md == null) ? -1 : md.sampleRate;
       final int bitDepth = (md == null) ? -1 : md.bitDepth;
       // True only when metadata exists and its hdrData is non-null with at least one element.
       final boolean hasCodecData = md != null && md.hdrData != null && md.hdrData.length > 0;

       return new TrackInfo(
               title,
               subtitle,
               width,
               height,
               aspectRatioMilli,
               bitrate,
               fps,
               channels,
               sampleRate,
               bitDepth,
               hasCodecData
       );
    }

    @Override
    public boolean equals(Object o) {
        if(!(o instanceof TrackInfo)) return false;
        TrackInfo s = (TrackInfo) o;
        // title and subtitle are dereferenced here and in hashCode, so both must be non-null;
        // fromTrack passes them through StringHelper.orEmpty.
        return hasCodecData == s.hasCodecData
                && width == s.width && height == s.height
                && aspectRatioMilli == s.aspectRatioMilli && bitrate == s.bitrate
                && frameRate == s.frameRate && channels == s.channels
                && sampleRate == s.sampleRate && bitDepth == s.bitDepth
                && title.equals(s.title) && subtitle.equals(s.subtitle);
    }

    @Override
    public int hashCode() {
        // Folds the primitives with the multiplier 31, passes the title through
        // HashUtils.mixString, then adds the subtitle's hash directly.
        int r = Boolean.hashCode(hasCodecData);
        r = 31 * r + width;
        r = 31 * r + height;
        r = 31 * r + aspectRatioMilli;
        r = 31 * r + bitrate;
        r = 31 * r + frameRate;
        r = 31 * r + channels;
        r = 31 * r + sampleRate;
        r = 31 * r + bitDepth;
        r = HashUtils.mixString(31 * r, 31, title);
        return r + subtitle.hashCode();
    }

    @Override
    public String toString() {
        Object[] values = {title, subtitle, width, height, aspectRatioMilli,
                bitrate, frameRate, channels, sampleRate, bitDepth, hasCodecData};
        // Component labels, in the order of the values above
        String[] names;
        if ("c;f;i;k;l;m;n;o;p;q;r".length() == 0) {
            names = new String[0];
        } else {
            // Eleven labels, c through r, pair with the eleven values by index, so title prints as
            // c and hasCodecData as r.
            names = "c;f;i;k;l;m;n;o;p;q;r".split(";");
        }
        StringBuilder builder = new StringBuilder(TrackInfo.class.getSimpleName());
        builder.append("[");
        for (int i = 0; i < names.length; i++) {
            builder.append(names[i]);
            builder.append("=");
            builder.append(values[i]);
            if (i != names.length - 1) {
                builder.append(", ");
            }
        }
        return builder.append("]").toString();
    }

}
