/*
 * Splits an AC-4 elementary stream into samples for one audio track with a three-state loop in
 * consume. State 0 scans for a two-byte sync word, state 1 collects a 16-byte header, and state 2
 * copies the rest of the frame to the output. The header is parsed with Ac4Util to get the sample
 * rate, frame size and sample count, and a new stereo format goes to the output only when it
 * differs from the last one sent. createTracks must run before consume, and packetStarted must
 * supply a time before the first frame completes, while seek returns the loop to scanning.
 */
package unnamed;

import androidx.media3.common.util.ParsableBitArray;
import androidx.media3.extractor.Ac4Util;

public final class Ac4Reader implements ElementaryStreamReader {
    public String formatId;
    public TrackOutput output;
    public long frameDurationUs;
    public AudioFormat format;
    public int frameSize;
    public final BitReader headerBits;
    public final ParsableByteArray headerBuffer;
    /**
     * 0 means scanning for sync, 1 means reading the 16-byte header, 2 means copying the frame
     * body.
     */
    public int state = 0;
    /**
     * Counts bytes of the current frame, starting at 2 after the sync bytes; it is not reset
     * between header and body, so the body phase starts at 16 and runs until frameSize, which
     * therefore covers the whole frame including the header.
     */
    public int bytesRead = 0;
    /**
     * True when the last scanned byte was 172; it is a field so a sync word split across two
     * consume calls is still found.
     */
    public boolean seenSyncWord = false;
    /**
     * Unset-time marker; consume refuses to emit a sample while timeUs still holds it.
     */
    public long timeUs = -9223372036854775807L;
    public final String codecs;
    public final int trackType;
    public final String mimeType;

    public Ac4Reader(final String codecs, final int trackType, final String mimeType) {
        BitReader bitReader = new BitReader(new byte[16], 16);
        this.headerBits = bitReader;
        this.headerBuffer = new ParsableByteArray(bitReader.buffer);
        this.codecs = codecs;
        this.trackType = trackType;
        this.mimeType = mimeType;
    }

    @Override // unnamed.ElementaryStreamReader
    public final void seek() {
        this.state = 0;
        this.bytesRead = 0;
        this.seenSyncWord = false;
        this.timeUs = -9223372036854775807L;
    }

    @Override // unnamed.ElementaryStreamReader
    public final void consume(final ParsableByteArray data) {
        // Calling getClass on a null output throws, so consume fails at once if createTracks has
        // not run.
        this.output.getClass();
        while (data.bytesLeft() > 0) {
            final int currentState = this.state;
            final ParsableByteArray header = this.headerBuffer;
            if (currentState != 0) {
                if (currentState == 1) {
                    final byte[] headerData = header.data;
                    // Copies only what is still missing from the 16 header bytes; for example,
                    // with 2 bytes held and 5 bytes available, 5 are copied and bytesRead becomes
                    // 7, with the rest arriving on a later call.
                    final int headerBytes = Math.min(data.bytesLeft(), 16 - this.bytesRead);
                    data.readBytes(this.bytesRead, headerBytes, headerData);
                    this.bytesRead += headerBytes;
                    if (this.bytesRead == 16) {
                        final BitReader bits = this.headerBits;
                        bits.seekToBit(0);
                        final Ac4Util.SyncFrameInfo audioHeader = Ac4Util.parseAc4SyncframeInfo(new ParsableBitArray(bits.buffer));
                        final AudioFormat audioFormat = this.format;
                        // A new format is built only when none exists yet or the stereo channel
                        // count, the parsed sample rate or the AC-4 mime type no longer match, so
                        // repeated identical headers do not resend the format.
                        if (audioFormat == null || 2 != audioFormat.channelCount || audioHeader.sampleRate != audioFormat.sampleRate || !"audio/ac4".equals(audioFormat.sampleMimeType)) {
                            final FormatBuilder formatBuilder = new FormatBuilder();
                            formatBuilder.id = this.formatId;
                            formatBuilder.sampleMimeType = MimeTypes.normalize(this.mimeType);
                            formatBuilder.sampleMimeTypeNormalized = MimeTypes.normalize("audio/ac4");
                            formatBuilder.channelCount = 2;
                            formatBuilder.sampleRate = audioHeader.sampleRate;
                            formatBuilder.codecs = this.codecs;
                            formatBuilder.trackType = this.trackType;
                            final AudioFormat newFormat = new AudioFormat(formatBuilder);
                            this.format = newFormat;
                            this.output.format(newFormat);
                        }
                        this.frameSize = audioHeader.frameSize;
                        // Duration in microseconds with integer division; for example 2048 samples
                        // at 48000 Hz gives 2,048,000,000 / 48000 = 42666 (the fraction is
                        // dropped).
                        this.frameDurationUs = (audioHeader.sampleCount * 1000000L) / this.format.sampleRate;
                        // The header bytes are rewound and written first so the emitted sample
                        // starts with its own header.
                        header.setPosition(0);
                        this.output.sampleData(16, header);
                        this.state = 2;
                    }
                } else {
                    if (currentState != 2) {
                        continue;
                    }
                    // Takes no more than the bytes left in the current frame, so data for the next
                    // frame stays in the input for the sync scan.
                    final int sampleBytes = Math.min(data.bytesLeft(), this.frameSize - this.bytesRead);
                    this.output.sampleData(sampleBytes, data);
                    int newBytesRead = this.bytesRead + sampleBytes;
                    this.bytesRead = newBytesRead;
                    if (newBytesRead == this.frameSize) {
                        // Requires packetStarted (or a prior frame) to have set a time before any
                        // frame can be finished.
                        Assertions.checkState(this.timeUs != -9223372036854775807L);
                        this.output.sampleMetadata(this.timeUs, 1, this.frameSize, 0, null);
                        // Frames after the first in a packet get times advanced by one frame
                        // duration each.
                        this.timeUs += this.frameDurationUs;
                        this.state = 0;
                    }
                }
            } else {
                while (true) {
                    if (data.bytesLeft() <= 0) {
                        break;
                    }
                    if (!this.seenSyncWord) {
                        // No sync byte is held yet: remember whether this byte is the first sync
                        // byte.
                        this.seenSyncWord = data.readUnsignedByte() == 172;
                    } else {
                        final int nextByte = data.readUnsignedByte();
                        // A second 172 keeps the scan primed, so 172, 172, 64 still counts as a
                        // sync word.
                        this.seenSyncWord = nextByte == 172;
                        if (nextByte == 64 || nextByte == 65) {
                            this.state = 1;
                            final byte[] syncData = header.data;
                            // The sync bytes were consumed by the scan, so they are written back
                            // into the header; -84 is 172 as a signed byte.
                            syncData[0] = -84;
                            syncData[1] = (byte) (nextByte != 65 ? 64 : 65);
                            this.bytesRead = 2;
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override // unnamed.ElementaryStreamReader
    public final void packetStarted(final int flags, final long timeUs) {
        // The packet time becomes the time of the next frame that completes.
        this.timeUs = timeUs;
    }

    @Override // unnamed.ElementaryStreamReader
    public final void createTracks(final ExtractorOutput extractorOutput, final TrackSpec trackSpec) {
        // A new id is assigned first; checkInitialized runs before each read of formatId and
        // trackId, and the output track is requested with type 1.
        trackSpec.nextId();
        trackSpec.checkInitialized();
        this.formatId = (String) trackSpec.formatId;
        trackSpec.checkInitialized();
        this.output = extractorOutput.track(trackSpec.trackId, 1);
    }
}
