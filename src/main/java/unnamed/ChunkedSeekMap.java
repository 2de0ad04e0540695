/*
 * Maps a playback time to a byte offset in a stream read at one fixed bitrate, with offsets
 * rounded to whole blocks of blockSize bytes counted from startPosition. The constructor derives
 * the data length and the duration once, and e() reuses both on each lookup. A file size of -1
 * marks an unknown length, and e() then seeks only when isCbr is set. c() reports whether seeking
 * is possible and g() returns the duration.
 */
package unnamed;

public class ChunkedSeekMap implements rd4 {
    public final long endPosition;
    public final long startPosition;
    public final int blockSize;
    public final int bitrate;
    public final long dataLength;
    public final long durationUs;
    public final boolean seekable;
    public final boolean isCbr;

    public ChunkedSeekMap(long fileSize, long firstSector, int bitrate, int matchThreshold) {
        this(fileSize, firstSector, bitrate, matchThreshold, false, true);
    }

    public ChunkedSeekMap(long fileSize, long firstSector, int bitrate, int matchThreshold, boolean isCbr, boolean seekable) {
        this.endPosition = fileSize;
        this.startPosition = firstSector;
        this.bitrate = bitrate;
        // A threshold of -1 falls back to 1-byte blocks, so the rounding in e() leaves offsets
        // unchanged.
        this.blockSize = matchThreshold == -1 ? 1 : matchThreshold;
        this.isCbr = isCbr;
        this.seekable = seekable;
        if(fileSize == -1L) {
            this.dataLength = -1L;
            this.durationUs = -9223372036854775807L;
            return;
        }

        this.dataLength = fileSize - firstSector;
        // Bits divided by bits per second, scaled to microseconds: 1,000,000 bytes at 128,000
        // gives 1,000,000 * 8,000,000 / 128,000 = 62,500,000 us. A negative length gives 0.
        this.durationUs = Math.max(0L, this.dataLength) * 8000000L / ((long)bitrate);
    }

    @Override
    public final boolean c() {
        return this.dataLength != -1L || this.isCbr;
    }

    @Override
    public final boolean d() {
        return this.seekable;
    }

    @Override
    public final qd4 e(long timeUs) {
        TimePosition seekPoint1;
        TimePosition seekPoint;
        long dataLength = this.dataLength;
        long startPosition = this.startPosition;
        if(dataLength == -1L) {
            if(!this.isCbr) {
                seekPoint1 = new TimePosition(0L, startPosition);
                return new qd4(seekPoint1, seekPoint1);
            }
        }

        long bitrate = ((long)this.bitrate);
        long blockSize = ((long)this.blockSize);
        long targetPosition = timeUs * bitrate / 8000000L;
        // Rounds down to a block start: 1,000,000 us at 128,000 gives 16,000 bytes, and 418-byte
        // blocks make that 38 * 418 = 15,884.
        long alignedPosition = targetPosition / blockSize * blockSize;
        if(dataLength != 0xFFFFFFFFFFFFFFFFL) {
            alignedPosition = Math.min(alignedPosition, dataLength - blockSize);
        }

        long position = startPosition + Math.max(alignedPosition, 0L);
        long positionTimeUs = Math.max(0L, position - startPosition) * 8000000L / bitrate;
        seekPoint = new TimePosition(positionTimeUs, position);
        // If the rounded point lands before the target, the next block start becomes a second
        // point. For example, 15,884 maps back to 992,750 us, which is under 1,000,000, so 16,302
        // at 1,018,875 us follows, provided it lies before endPosition.
        if(dataLength != 0xFFFFFFFFFFFFFFFFL && positionTimeUs < timeUs) {
            long nextPosition = position + blockSize;
            if(nextPosition < this.endPosition) {
                seekPoint1 = new TimePosition(Math.max(0L, nextPosition - startPosition) * 8000000L / bitrate, nextPosition);
                return new qd4(seekPoint, seekPoint1);
            }
        }

        return new qd4(seekPoint, seekPoint);
    }

    @Override
    public final long g() {
        return this.durationUs;
    }
}
