/*
 * Returns a TrackSelector pairing an opened MediaExtractor with the index of the first track whose
 * mime type starts with audio/. On any IOException or RuntimeException the extractor is released
 * before the exception is rethrown, so the caller owns it only when open returns.
 */
package unnamed;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;

import com.tornerix.android.tv.App;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Opens the media of a lyrics request (a local path, a content address or a web address with the
 * request's headers) and picks its first audio track.
 */
public final class AudioTrackOpener {
    private AudioTrackOpener() {
    }

    public static TrackSelector open(LyricsRequest request) throws IOException {
        String input = (String) request.input;
        MediaExtractor extractor = new MediaExtractor();
        try {
            Uri uri = Uri.parse(input);
            if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
                extractor.setDataSource(uri.getPath());
            } else if ("content".equals(uri.getScheme())) {
                extractor.setDataSource(App.instance, uri, null);
            } else {
                Map<String, String> headers = new HashMap<>();
                if (request.headers != null) {
                    // Keys and values go through String.valueOf, so a null value is sent as the
                    // text null.
                    for (Object entry : request.headers.entrySet()) {
                        Map.Entry header = (Map.Entry) entry;
                        headers.put(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
                    }
                }
                extractor.setDataSource(input, headers);
            }
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    return new TrackSelector(extractor, i);
                }
            }
            // Also reached for a source with zero tracks.
            throw new IOException("no audio track in " + input);
        } catch (IOException | RuntimeException e) {
            extractor.release();
            throw e;
        }
    }
}
