/*
 * Turns a stream of fixed 2048-byte packets into samples on a single track. Each read parses the
 * packet's header byte and frame descriptors, then copies the payload of each type-2 frame into
 * the track output. For DST data, a sample ends when a marked frame starts the next one, and
 * timestamps advance 1/75 s per sample. Otherwise bytes pile up until a tenth of a second's worth
 * is pending, and timestamps come from the byte count. init must run before read, and seek
 * restarts both time bases.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;

public final class DsdTrackWriter implements StreamExtractor {
    public final byte[] buffer = new byte[2048];

    public final int bytesPerSecond;
    public final ByteReader2 bufferReader = new ByteReader2(this.buffer, 2048);
    public final long durationUs;
    public final boolean[] frameMarked = new boolean[7];
    public final int[] frameSizes = new int[7];
    public final int[] frameTypes = new int[7];
    public final boolean isDst;

    public boolean started;
    public final String mimeType;
    public final long startTimeUs;
    public final int channelCount;
    public final int flushThreshold;

    public TrackOutput trackOutput;
    public long writtenSamples;
    public long baseTimeUs;
    public long writtenBlocks;
    public int pendingBytes;
    public int pendingBlocks;

    public DsdTrackWriter(int channelCount, long durationUs, long startTimeUs, String mimeType) {
        this.channelCount = channelCount;
        this.durationUs = durationUs;
        this.mimeType = mimeType;
        this.startTimeUs = startTimeUs;
        this.isDst = "audio/vnd.dst".equals(this.mimeType);
        // 352800 bytes per second per channel: with 2 channels this is 705600 bytes/s, and the
        // flush threshold is 70560 bytes.
        this.bytesPerSecond = channelCount * 352800;
        this.flushThreshold = this.bytesPerSecond / 10;
    }

    public final void flushDsdBlocks() {
        if(this.pendingBlocks <= 0) {
            return;
        }

        // Sample N starts N/75 s after the seek time, so writtenBlocks 3 gives baseTimeUs + 40000
        // µs; pendingBlocks holds that sample's byte size.
        long timeUs = this.baseTimeUs + ((this.writtenBlocks * 1000000L) / 75L);
        this.trackOutput.sampleMetadata(timeUs, 1, this.pendingBlocks, 0, null);
        this.pendingBlocks = 0;
        ++this.writtenBlocks;
    }

    public final void flushBlocks() {
        if(this.isDst) {
            this.flushDsdBlocks();
            return;
        }

        if(this.pendingBytes > 0) {
            // The time comes from the bytes already written: 70560 bytes at 705600 bytes/s is
            // baseTimeUs + 100000 µs.
            this.trackOutput.sampleMetadata(this.baseTimeUs + ((this.writtenSamples * 1000000L) / ((long)this.bytesPerSecond)), 1, this.pendingBytes, 0, null);
            this.writtenSamples += (long)this.pendingBytes;
            this.pendingBytes = 0;
        }
    }

    @Override
    public final void init(ExtractorHost host) {
        this.trackOutput = host.track(0, 1);
        host.endTracks();
        TrackOutput dataOutput = this.trackOutput;
        FormatBuilder formatBuilder = new FormatBuilder();
        formatBuilder.sampleMimeTypeNormalized = MimeTypeUtil.normalize(this.mimeType);
        formatBuilder.channelCount = this.channelCount;
        formatBuilder.sampleRate = 352800;
        formatBuilder.bitrate = this.bytesPerSecond * 8;
        formatBuilder.maxInputSize = this.flushThreshold;
        TextUtil.applyFormat(formatBuilder, dataOutput);
        this.trackOutput.durationUs(this.durationUs);
        host.setSeekMap(new FixedRateSeekMap(this.startTimeUs, this.durationUs, 1));
    }

    @Override
    public final void seek(long position, long timeUs) {
        this.baseTimeUs = timeUs;
        this.writtenSamples = 0L;
        this.pendingBytes = 0;
        this.writtenBlocks = 0L;
        this.pendingBlocks = 0;
        // Clearing started makes DST output wait for the next marked frame after a seek.
        this.started = false;
    }

    @Override
    public final boolean sniff(ExtractorSource input) {
        return false;
    }

    @Override
    public final void release() {
    }

    @Override
    public final int read(ExtractorSource input, PositionHolder positionHolder) throws IOException {
        // Before init there is no track to write to, so read reports end of input.
        if(this.trackOutput == null) {
            return -1;
        }

        try {
            input.readFully(this.buffer, 0, 2048);
        } catch (EOFException e) {
            // At end of input, whatever is still pending is written out before -1 is returned.
            this.flushBlocks();
            return -1;
        }

        // the first byte describes the block; two-byte frame descriptors follow it
        int i = this.buffer[0] & 255;
        boolean hasMore = (this.buffer[0] & 1) != 0;
        // Bits 2-4 count active-frame entries and bits 5-7 count descriptors, so there are at most
        // 7 descriptors, matching the 7-slot arrays.
        int activeFrames = (i >> 2) & 7;
        int subsampledFrames = (i >> 5) & 7;
        int index = 1;
        for(i = 0; i < subsampledFrames; ++i) {
            int data = this.buffer[index] & 255;
            int lowByte = this.buffer[index + 1] & 255;

            this.frameMarked[i] = (this.buffer[index] & 128) != 0;
            this.frameTypes[i] = (data >> 3) & 7;
            // In each descriptor, bit 7 marks the frame, bits 3-5 give its type, and bits 0-2 are
            // the high bits of an 11-bit size whose low byte follows.
            this.frameSizes[i] = (this.buffer[index] & 7) << 8 | lowByte;
            index += 2;
        }

        // Active-frame entries are skipped: 4 bytes each when bit 0 of the header is set, 3 bytes
        // otherwise.
        index += activeFrames * (hasMore ? 4 : 3);
        boolean dst = this.isDst;
        for(i = 0; i < subsampledFrames; ++i) {
            int size = this.frameSizes[i];
            // Only type-2 frames whose size fits inside this packet are written; the others are
            // still stepped over below.
            if(this.frameTypes[i] == 2 && size > 0 && index + size <= 2048) {
                if(dst) {
                    // A marked frame closes the pending DST sample and starts output, so frames
                    // before the first mark are dropped.
                    if(this.frameMarked[i]) {
                        if(this.pendingBlocks > 0) {
                            this.flushDsdBlocks();
                        }

                        this.started = true;
                    }

                    if(this.started) {
                        this.bufferReader.setPosition(index);
                        this.trackOutput.sampleData(size, this.bufferReader);
                        this.pendingBlocks += size;
                    }
                }
                else {
                    this.bufferReader.setPosition(index);
                    this.trackOutput.sampleData(size, this.bufferReader);
                    this.pendingBytes += size;
                }
            }

            index += size;
        }

        // DST samples are never flushed by size here, only by a mark or at end of input.
        if(!dst && this.pendingBytes >= this.flushThreshold) {
            this.flushBlocks();
        }

        return 0;
    }
}
