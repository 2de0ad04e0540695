/*
 * Builds an equality key from a format's track type, channel count and encoding, so formats that
 * agree on these three ints compare equal and hash alike. fromFormat rejects formats without a
 * mime type, a positive channel count or a positive sample rate, as well as those whose type or
 * encoding works out to 0.
 */
package unnamed;

/**
 * Value key made of three ints derived from a {@link Format}.
 */
public final class FormatKey extends ValueObject {

    /**
     * Creates a key from the given {@link Format}, or returns null when it lacks the needed values.
     */
    public static FormatKey fromFormat(Format format) {
        if (format != null) {
            int sampleRate = format.sampleRate;
            int channelCount = format.channelCount;
            String mimeType = format.mimeType;
            if (mimeType != null && channelCount > 0 && sampleRate > 0) {
                int type = MimeTypes.getType(mimeType, format.codecs);
                // Encoding -1 means unset, so an encoding is derived from the sample rate instead.
                int encoding = format.encoding != -1
                    ? format.encoding
                    : BundleUtil.encodingForSampleRate(sampleRate);
                // A type or encoding of 0 gives no key, just as missing fields do.
                if (type != 0 && encoding != 0) {
                    return new FormatKey(type, channelCount, encoding);
                }
            }
        }
        return null;
    }

    public final int type;
    public final int channelCount;
    public final int encoding;

    public FormatKey(int trackType, int channelCount, int encoding) {
        this.type = trackType;
        this.channelCount = channelCount;
        this.encoding = encoding;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof FormatKey) {
            FormatKey other = (FormatKey) obj;
            return type == other.type
                && channelCount == other.channelCount
                && encoding == other.encoding;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hash with multiplier 31 over the fields in the same order as equals: type 1, 2 channels
        // and encoding 2 give (1*31+2)*31+2 = 1025.
        int result = type;
        result = result * 31 + channelCount;
        result = result * 31 + encoding;
        return result;
    }


    // Record-style text: FormatKey[c=..., f=..., i=...]
    @Override
    public String toString() {
        Object[] values = {type, channelCount, encoding};
        String[] names;
        // The names string is a non-empty constant, so it always splits into c, f and i, matched
        // by position to type, channelCount and encoding.
        if ("c;f;i".length() == 0) {
            names = new String[0];
        } else {
            names = "c;f;i".split(";");
        }
        StringBuilder builder = new StringBuilder(FormatKey.class.getSimpleName());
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
