package unnamed;

import androidx.media3.extractor.OpusUtil;

import java.util.Arrays;

/**
 * Reads an Ogg Opus stream: the "OpusHead" and "OpusTags" headers, then audio packets whose
 * length in 48 kHz samples comes from media3's OpusUtil.
 */
public final class OpusReader extends StreamReader {
    /** The signature of the identification header. */
    public static final byte[] o = {'O', 'p', 'u', 's', 'H', 'e', 'a', 'd'};
    private static final byte[] COMMENT_SIGNATURE = {'O', 'p', 'u', 's', 'T', 'a', 'g', 's'};

    /** Whether the packet starts with the signature; the packet's position is kept. */
    public static boolean e(ParsableByteArray packet, byte[] signature) {
        if (packet.bytesLeft() < signature.length) {
            return false;
        }
        byte[] header = Arrays.copyOfRange(packet.data, packet.position, packet.position + signature.length);
        return Arrays.equals(header, signature);
    }

    @Override
    public long b(ParsableByteArray packet) {
        return OpusUtil.getPacketDurationUs(packet.data) * 48000L / 1000000L;
    }

    @Override
    public boolean c(ParsableByteArray packet, long position, BookmarkStore setupData) {
        if (e(packet, o)) {
            byte[] header = Arrays.copyOf(packet.data, packet.limit);
            if (setupData.c == null) {
                FormatBuilder builder = new FormatBuilder();
                builder.sampleMimeType = "audio/opus";
                builder.sampleMimeTypeNormalized = "audio/opus";
                builder.channelCount = OpusUtil.getChannelCount(header);
                builder.sampleRate = 48000;
                builder.initializationData = OpusUtil.buildInitializationData(header);
                setupData.c = new TrackFormat(builder);
            }
            return true;
        }
        // The comment header comes after the identification header; audio follows them.
        return e(packet, COMMENT_SIGNATURE);
    }
}
