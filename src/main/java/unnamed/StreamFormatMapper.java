/*
 * Maps a PlayerResponse to a stream built by StreamSource, but only when the response's itag
 * resolves to the requested target itag; every other case yields null. The matched format and the
 * captured title, MIME type and signature are passed on to buildStream.
 */
package unnamed;

import java.util.function.Function;

public final class StreamFormatMapper implements Function {

    public final StreamSource source;
    public final int targetItag;
    public final String title;
    public final String mimeType;
    public final String signature;

    public StreamFormatMapper(StreamSource source, int targetItag, String title, String mimeType, String signature) {
        this.source = source;
        this.targetItag = targetItag;
        this.title = title;
        this.mimeType = mimeType;
        this.signature = signature;
    }

    @Override
    public final Object apply(Object response) {
        StreamSource streamSource = this.source;
        String title = this.title;
        String mimeType = this.mimeType;
        String signature = this.signature;
        PlayerResponse playerResponse = (PlayerResponse) response;
        StreamFormat format;
        int resolvedItag;
        try {
            int index = 0;
            // A missing itag reads as 0. The first 57 entries of StreamFormat.FORMATS are scanned
            // for an exact match, no match throws UnsupportedFormatException, and a
            // NetworkException here returns null.
            int itag = playerResponse.getInt("itag", 0);
            StreamFormat[] formats = StreamFormat.FORMATS;
            while (true) {
                if (index >= 57) {
                    throw new UnsupportedFormatException(StringHelper.wrap(itag, "itag ", " is not supported"));
                }
                StreamFormat candidate = formats[index];
                if (itag == candidate.itag) {
                    // The match is wrapped in a new StreamFormat, and that object's resolvedItag
                    // is what gets compared with the target.
                    format = new StreamFormat(candidate);
                    resolvedItag = format.resolvedItag;
                    break;
                }
                index++;
            }
        } catch (NetworkException e) {
            return null;
        }
        // A NetworkException from buildStream is swallowed and also ends in null.
        if (resolvedItag == this.targetItag) {
            try {
                return streamSource.buildStream(title, playerResponse, format, resolvedItag, mimeType, signature);
            } catch (NetworkException e) {
            }
        }
        return null;
    }
}
