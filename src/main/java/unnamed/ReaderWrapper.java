package unnamed;

/**
 * Reads the PES packets of one transport stream pid and hands their payload, with the packet's
 * time stamp, to an elementary stream reader. States: 0 looks for a header, 1 reads the fixed
 * header, 2 its extension, 3 the payload.
 */
public final class ReaderWrapper implements StreamHolder {
    private static final int HEADER_SIZE = 9;
    private static final int MAX_EXTENSION_SIZE = 10;

    public final ElementaryStreamReader reader;
    public final xv scratch = new xv(new byte[MAX_EXTENSION_SIZE], MAX_EXTENSION_SIZE);
    public yy4 timestampAdjuster;
    public int state;
    public int bytesRead;
    public boolean ptsFlag;
    public boolean dtsFlag;
    public boolean seenFirstDts;
    public boolean dataAlignmentIndicator;
    public int extendedHeaderLength;
    // -1 while the payload size is unknown.
    public int payloadSize;
    public long timeUs;

    public ReaderWrapper(ElementaryStreamReader reader) {
        this.reader = reader;
    }

    @Override
    public void d(yy4 timestampAdjuster, c81 output, b75 trackIds) {
        this.timestampAdjuster = timestampAdjuster;
        reader.createTracks(output, trackIds);
    }

    @Override
    public void a() {
        state = 0;
        bytesRead = 0;
        seenFirstDts = false;
        reader.seek();
    }

    @Override
    public void b(int flags, vf3 data) {
        if ((flags & 1) != 0) {
            // A new unit starts: a payload still open ends here.
            if (state == 3) {
                reader.packetFinished(false);
            }
            setState(1);
        }
        while (data.a() > 0) {
            switch (state) {
                case 0:
                    data.O(data.a());
                    break;
                case 1:
                    if (continueRead(data, scratch.b, HEADER_SIZE)) {
                        setState(parseHeader() ? 2 : 0);
                    }
                    break;
                case 2:
                    int readLength = Math.min(MAX_EXTENSION_SIZE, extendedHeaderLength);
                    if (continueRead(data, scratch.b, readLength) && continueRead(data, null, extendedHeaderLength)) {
                        parseHeaderExtension();
                        reader.packetStarted(dataAlignmentIndicator ? 4 : 0, timeUs);
                        setState(3);
                    }
                    break;
                default:
                    int length = data.a();
                    int padding = payloadSize == -1 ? 0 : length - payloadSize;
                    if (padding > 0) {
                        length -= padding;
                        data.M(data.b_2 + length);
                    }
                    ParsableByteArray payload = new ParsableByteArray(data.a, data.limit);
                    payload.setPosition(data.b_2);
                    reader.consume(payload);
                    data.N(payload.position);
                    if (payloadSize != -1) {
                        payloadSize -= length;
                        if (payloadSize == 0) {
                            reader.packetFinished(false);
                            setState(1);
                        }
                    }
                    break;
            }
        }
    }

    private void setState(int state) {
        this.state = state;
        this.bytesRead = 0;
    }

    // Reads up to targetLength bytes in total into target (or skips them when target is null).
    private boolean continueRead(vf3 source, byte[] target, int targetLength) {
        int length = Math.min(source.a(), targetLength - bytesRead);
        if (length <= 0) {
            return true;
        } else if (target == null) {
            source.O(length);
        } else {
            source.k(bytesRead, length, target);
        }
        bytesRead += length;
        return bytesRead == targetLength;
    }

    private boolean parseHeader() {
        scratch.n(0);
        if (scratch.h(24) != 1) {
            payloadSize = -1;
            return false;
        }
        scratch.p(8);
        int packetLength = scratch.h(16);
        scratch.p(5);
        dataAlignmentIndicator = scratch.h(1) == 1;
        scratch.p(2);
        ptsFlag = scratch.h(1) == 1;
        dtsFlag = scratch.h(1) == 1;
        scratch.p(6);
        extendedHeaderLength = scratch.h(8);
        // The length counts the 6 bytes after the length field and the extension.
        payloadSize = packetLength == 0 ? -1 : packetLength + 6 - HEADER_SIZE - extendedHeaderLength;
        if (payloadSize < 0) {
            payloadSize = -1;
        }
        return true;
    }

    private void parseHeaderExtension() {
        scratch.n(0);
        timeUs = -9223372036854775807L;
        if (ptsFlag) {
            long pts = readTimestamp();
            if (!seenFirstDts && dtsFlag) {
                // The first decode time sets up the adjuster before the presentation time is used.
                timestampAdjuster.adjuster.adjustTsTimestamp(readTimestamp());
                seenFirstDts = true;
            }
            timeUs = timestampAdjuster.adjuster.adjustTsTimestamp(pts);
        }
    }

    // A 33-bit time stamp split by marker bits.
    private long readTimestamp() {
        scratch.p(4);
        long value = (long) scratch.h(3) << 30;
        scratch.p(1);
        value |= (long) scratch.h(15) << 15;
        scratch.p(1);
        value |= scratch.h(15);
        scratch.p(1);
        return value;
    }
}
