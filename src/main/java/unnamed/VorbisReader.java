/*
 * c consumes the three header packets in order, then returns false; b sizes each audio packet from
 * its mode's block size and the previous packet's. a and d reset that block-size history, and d
 * with headerData also resets the headers.
 */
package unnamed;

import androidx.media3.extractor.VorbisUtil;

import java.util.Arrays;

/**
 * Reads an Ogg Vorbis stream: the identification, comment and setup headers (parsed by media3's
 * VorbisUtil), then audio packets. Each audio packet gets its sample count appended, as the Vorbis
 * decoder expects.
 */
public final class VorbisReader extends StreamReader {
    public VorbisUtil.VorbisIdHeader idHeader;
    public VorbisUtil.CommentHeader commentHeader;
    public VorbisUtil.Mode[] modes;
    public int iLogModes;
    public byte[] setupHeaderData;
    public int previousPacketBlockSize;
    public boolean seenFirstAudioPacket;

    @Override
    public long b(ParsableByteArray packet) {
        // Header packets have bit 0 of the first byte set.
        if ((packet.data[0] & 1) == 1) {
            return -1;
        }
        // The iLogModes bits after the type bit hold the mode number: with 3 modes iLogModes is 2,
        // the mask is 255 >>> 6 = 3, and a first byte of 0b100 gives mode 2.
        int modeNumber = (packet.data[0] >> 1) & (255 >>> (8 - iLogModes));
        int blockSize = modes[modeNumber].blockFlag ? idHeader.blockSize1 : idHeader.blockSize0;
        // Consecutive blocks overlap by a quarter of each, so blocks of 256 then 2048 give (2048 +
        // 256) / 4 = 576; the first audio packet gives 0.
        int samples = seenFirstAudioPacket ? (blockSize + previousPacketBlockSize) / 4 : 0;
        appendSampleCount(packet, samples);
        seenFirstAudioPacket = true;
        previousPacketBlockSize = blockSize;
        return samples;
    }

    // Appends the count as a little-endian int after the packet data.
    private static void appendSampleCount(ParsableByteArray packet, long samples) {
        // Copies into a bigger array only when the four bytes won't fit past the limit.
        if (packet.data.length < packet.limit + 4) {
            packet.reset(packet.limit + 4, Arrays.copyOf(packet.data, packet.limit + 4));
        } else {
            packet.setLimit(packet.limit + 4);
        }
        byte[] data = packet.data;
        // The limit has already moved, so the last four bytes are the new ones, lowest byte first.
        data[packet.limit - 4] = (byte) (samples & 0xFF);
        data[packet.limit - 3] = (byte) ((samples >>> 8) & 0xFF);
        data[packet.limit - 2] = (byte) ((samples >>> 16) & 0xFF);
        data[packet.limit - 1] = (byte) ((samples >>> 24) & 0xFF);
    }

    @Override
    public boolean c(ParsableByteArray packet, long position, BookmarkStore setupData) {
        if (modes != null) {
            return false;
        }
        androidx.media3.common.util.ParsableByteArray scratch = Media3Bridge.bytes(packet);
        try {
            if (idHeader == null) {
                idHeader = VorbisUtil.readVorbisIdentificationHeader(scratch);
                return true;
            }
            if (commentHeader == null) {
                commentHeader = VorbisUtil.readVorbisCommentHeader(scratch);
                return true;
            }
            // The setup bytes are kept for the format's initialization data, beside the id header
            // bytes.
            setupHeaderData = Arrays.copyOf(packet.data, packet.limit);
            modes = VorbisUtil.readVorbisModes(scratch, idHeader.channels);
        } catch (androidx.media3.common.ParserException e) {
            throw Media3Bridge.sneakyThrow(e);
        }
        iLogModes = VorbisUtil.iLog(modes.length - 1);
        FormatBuilder builder = new FormatBuilder();
        builder.sampleMimeType = "audio/vorbis";
        builder.sampleMimeTypeNormalized = "audio/vorbis";
        builder.averageBitrate = idHeader.bitrateNominal;
        builder.bitrate = idHeader.bitrateMaximum;
        builder.channelCount = idHeader.channels;
        builder.sampleRate = idHeader.sampleRate;
        builder.initializationData = Arrays.asList(idHeader.data, setupHeaderData);
        setupData.c = new TrackFormat(builder);
        return true;
    }

    @Override
    public void a(long currentGranule) {
        super.a(currentGranule);
        // A zero granule makes the next packet count as the first; the previous size falls back to
        // the short block, or to 0 before the id header is read.
        seenFirstAudioPacket = currentGranule != 0;
        previousPacketBlockSize = idHeader != null ? idHeader.blockSize0 : 0;
    }

    @Override
    public void d(boolean headerData) {
        super.d(headerData);
        // Dropping the headers makes c parse the next packets as headers again.
        if (headerData) {
            idHeader = null;
            commentHeader = null;
            modes = null;
        }
        previousPacketBlockSize = 0;
        seenFirstAudioPacket = false;
    }
}
