/*
 * Reassembles chunks that arrive split across calls to b and hands each complete one to output.c.
 * A chunk is a 3-byte header, which gives a 12-bit length and a trailer flag, followed by its
 * body; bytesRead tracks progress in buffer across calls. After d, after a, after a leading 255
 * byte, or after a rejected chunk, input is ignored until a call with flag bit 1 set supplies a
 * restart point.
 */
package unnamed;

public final class ChunkParser implements f75 {
    /**
     * Grows from 32 bytes up to at most 4098, the largest chunkSize that a 12-bit length plus 3
     * can reach.
     */
    public final vf3 buffer;
    public int bytesRead;
    public int chunkSize;
    public boolean hasCrc;
    public final od4 output;
    public boolean needsResync;
    public final boolean verifyChecksum;

    public ChunkParser(od4 od4, boolean z) {
        this.output = od4;
        this.verifyChecksum = z;
        this.buffer = new vf3(32);
    }

    @Override
    public final void b(int flags, vf3 data) {
        int startIndicator;
        boolean crcFlag;
        if ((flags & 1) != 0) {
            startIndicator = 1;
        } else {
            startIndicator = 0;
        }
        // Restart point, computed only when bit 0 of flags is set: the value from data.A() plus
        // data.b_2 after that call.
        int payloadStart = -1;
        if (startIndicator != 0) {
            int pointer = data.A();
            payloadStart = pointer + data.b_2;
        }
        // While resyncing, calls without the start flag are dropped whole; a flagged call moves
        // data to payloadStart and begins a fresh chunk.
        if (this.needsResync) {
            if (startIndicator == 0) {
                return;
            }
            this.needsResync = false;
            data.N(payloadStart);
            this.bytesRead = 0;
        }
        while (data.a() > 0) {
            int read = this.bytesRead;
            vf3 target = this.buffer;
            if (read < 3) {
                if (read == 0) {
                    int firstByte = data.A();
                    data.N(data.b_2 - 1);
                    // The first byte is peeked by stepping data.b_2 back one, so it is still
                    // copied as header; a 255 there abandons the rest of this call.
                    if (firstByte == 255) {
                        this.needsResync = true;
                        return;
                    }
                }
                int min = Math.min(data.a(), 3 - this.bytesRead);
                int offset = this.bytesRead;
                byte[] headerBytes = target.a;
                data.k(offset, min, headerBytes);
                int newRead = this.bytesRead + min;
                this.bytesRead = newRead;
                if (newRead == 3) {
                    target.N(0);
                    target.M(3);
                    target.O(1);
                    int headerHigh = target.A();
                    int headerLow = target.A();
                    if ((headerHigh & 128) != 0) {
                        crcFlag = true;
                    } else {
                        crcFlag = false;
                    }
                    this.hasCrc = crcFlag;
                    // Example: header bytes 0x81 and 0x10 give hasCrc true and chunkSize ((1 << 8)
                    // | 16) + 3 = 275.
                    this.chunkSize = (((headerHigh & 15) << 8) | headerLow) + 3;
                    byte[] array = target.a;
                    if (array.length < this.chunkSize) {
                        target.c(Math.min(4098, Math.max(this.chunkSize, array.length * 2)));
                    }
                }
            } else {
                int min2 = Math.min(data.a(), this.chunkSize - this.bytesRead);
                int offset2 = this.bytesRead;
                byte[] chunkBytes = target.a;
                data.k(offset2, min2, chunkBytes);
                int newRead2 = this.bytesRead + min2;
                this.bytesRead = newRead2;
                int size = this.chunkSize;
                // A chunk flagged with a trailer is dropped and forces a resync if it is shorter
                // than 4 bytes, or if ia5.q is nonzero while verifyChecksum is false; otherwise
                // its last 4 bytes are cut off before delivery.
                if (newRead2 == size) {
                    if (this.hasCrc) {
                        if (size < 4) {
                            this.needsResync = true;
                            return;
                        } else if (!this.verifyChecksum && ia5.q(0, chunkBytes, size, -1) != 0) {
                            this.needsResync = true;
                            return;
                        } else {
                            target.M(this.chunkSize - 4);
                        }
                    } else {
                        target.M(size);
                    }
                    target.N(0);
                    this.output.c(target);
                    this.bytesRead = 0;
                }
            }
        }
    }

    @Override
    public final void d(yy4 yy4, c81 extractorHost, b75 trackSpec) {
        this.output.d(yy4, extractorHost, trackSpec);
        this.needsResync = true;
    }

    @Override
    public final void a() {
        this.needsResync = true;
    }
}
