package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Codec lookups for a format: the other MIME types a decoder may play it as, when no decoder of
 * its own type exists (Dolby Vision as HEVC or AVC, E-AC-3 JOC as E-AC-3, AC-4 ... none).
 */
public final class MediaCodecUtil {
    private MediaCodecUtil() {
    }

    public static List<String> alternativeMimeTypes(Format format) {
        List<String> types = new ArrayList<>();
        String mimeType = format.mimeType;
        if ("video/dolby-vision".equals(mimeType)) {
            // Profiles 4, 5, 7, 8 carry an HEVC base layer, profile 9 an AVC one.
            String codecs = format.codecs == null ? "" : format.codecs;
            types.add(codecs.startsWith("dva1") || codecs.startsWith("dvav") || codecs.contains(".09") ? "video/avc" : "video/hevc");
        } else if ("audio/eac3-joc".equals(mimeType)) {
            types.add("audio/eac3");
        }
        return types;
    }
}
