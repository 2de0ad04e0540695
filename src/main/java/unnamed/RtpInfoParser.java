/*
 * Parses an RTP-Info header into one Timing per comma-separated entry, in header order. Each entry
 * is split on semicolons into name=value attributes. Only url, seq and rtptime are accepted, and
 * an unknown name, a missing '=' or a non-numeric number is reported as malformed. This means an
 * empty header, or a trailing ';', also throws.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;

/**
 * Reads the RTP-Info header of a PLAY reply: per track its uri, the sequence number and the RTP
 * time the playback starts at ("url=...;seq=1;rtptime=2, url=...").
 */
public final class RtpInfoParser {
    /** One track's start. -1 where the header leaves a value out. */
    public static final class Timing {
        public final Uri uri;
        public final int sequenceNumber;
        public final long rtpTimestamp;

        public Timing(Uri uri, int sequenceNumber, long rtpTimestamp) {
            this.uri = uri;
            this.sequenceNumber = sequenceNumber;
            this.rtpTimestamp = rtpTimestamp;
        }
    }

    // Relative track urls are resolved against the session uri.
    public static ErrorType parse(Uri sessionUri, String header) throws ParserException {
        ArrayList<Timing> timings = new ArrayList<>();
        for (String entry : header.split(",")) {
            Uri uri = null;
            int sequenceNumber = -1;
            long rtpTimestamp = -1;
            for (String attribute : entry.trim().split(";")) {
                int split = attribute.indexOf('=');
                if (split < 0) throw ParserException.malformed(attribute, null);
                String name = attribute.substring(0, split).trim();
                String value = attribute.substring(split + 1).trim();
                try {
                    // A NumberFormatException from parseInt or parseLong is wrapped with its
                    // cause. The malformed exception for an unknown name is not a
                    // NumberFormatException, so it passes through the catch unchanged.
                    if (name.equals("url")) uri = resolve(sessionUri, value);
                    else if (name.equals("seq")) sequenceNumber = Integer.parseInt(value);
                    else if (name.equals("rtptime")) rtpTimestamp = Long.parseLong(value);
                    else throw ParserException.malformed(attribute, null);
                } catch (NumberFormatException e) {
                    throw ParserException.malformed(attribute, e);
                }
            }
            // An entry needs a url and at least one of seq or rtptime, where -1 means the value
            // was left out.
            if (uri == null || (sequenceNumber == -1 && rtpTimestamp == -1)) throw ParserException.malformed(entry, null);
            timings.add(new Timing(uri, sequenceNumber, rtpTimestamp));
        }
        return ErrorType.of(timings.toArray());
    }

    static Uri resolve(Uri base, String url) {
        Uri uri = Uri.parse(url);
        if (uri.isAbsolute()) return uri;
        String text = base.toString();
        return Uri.parse(text.endsWith("/") || url.startsWith("/") ? text + url : text + "/" + url);
    }
}
