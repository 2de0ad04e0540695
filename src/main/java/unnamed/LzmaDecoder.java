/*
 * Decodes an LZMA stream into the output window, one symbol at a time, until the window's position
 * reaches its limit. Each step reads range-coded bits from rangeDecoder. The probability tables
 * for those bits are chosen by the state in bitReader.value and by the low bits of the position. A
 * literal byte is written straight into the window. A match or repeat updates the four remembered
 * distances in counters and hands a distance and length to window.repeat. Bytes the window still
 * has pending from an earlier repeat are written first.
 */
package unnamed;

import java.io.IOException;

import org.tukaani.xz.rangecoder.RangeCoder;

public final class LzmaDecoder extends CodecState {
    /**
     * Separate length decoders for new matches and for repeated distances; reset reinitialises
     * both.
     */
    public final LengthReader lenDecoder = new LengthReader(this);
    public final LengthReader repLenDecoder = new LengthReader(this);
    public final LzOutWindow outWindow;
    public final ByteReader rangeDecoder;
    public final LiteralDecoder literalDecoder;

    /**
     * lc and lp configure the literal subcoders and pb goes to the superclass; reset runs before
     * the first decode so every probability starts initialised.
     */
    public LzmaDecoder(LzOutWindow outWindow, ByteReader rd, int lc, int lp, int pb) {
        super(pb);
        this.outWindow = outWindow;
        this.rangeDecoder = rd;
        this.literalDecoder = new LiteralDecoder(this, lc, lp);
        reset();
    }

    @Override
    public final void reset() {
        super.reset();
        // Every literal subcoder's probability table is reinitialised; the casts show
        // literalCoders holds LzmaLiteralDecoder entries.
        for (int i = 0; i < ((LzmaLiteralDecoder[]) this.literalDecoder.literalCoders).length; i++) {
            RangeCoder.initProbs((short[]) ((LzmaLiteralDecoder[]) this.literalDecoder.literalCoders)[i].probs);
        }
        this.lenDecoder.reset();
        this.repLenDecoder.reset();
    }

    public void decode() throws IOException {
        LzOutWindow window = this.outWindow;
        // 先补完上次未写完的匹配
        int pendingLength = window.pendingLength;
        // Finish bytes owed by a match the window did not complete before any new symbol is read.
        if (pendingLength > 0) {
            window.repeat(window.pendingDistance, pendingLength);
        }
        ByteReader rd;
        while (true) {
            int pos = window.pos;
            int limit = window.limit;
            rd = this.rangeDecoder;
            // Stop once the window reaches its limit; no symbol is read past it.
            if (pos >= limit) {
                break;
            }
            // mask keeps the low position bits: if mask is 3, position 10 gives posState 2, which
            // selects the column in the per-state tables.
            int posState = pos & this.mask;
            int len = 1;
            // First bit of every symbol: 0 means literal, 1 means a match or repeat.
            if (rd.decodeBit(this.primaryTables[this.bitReader.value], posState) == 0) {
                // 字面量：按前一字节选择子编码器，匹配状态下参照 counters[0] 距离处的字节
                LiteralDecoder literals = this.literalDecoder;
                // The previous byte is read from the window of the decoder the literal decoder
                // refers to; with the position it selects one subcoder.
                LzOutWindow ownerWindow = ((LzmaDecoder) literals.coder).outWindow;
                int ownerPos = ownerWindow.pos;
                int prevIndex = ownerPos - 1;
                // The byte before position 0 sits at the end of the circular buffer: pos 0 gives
                // prevIndex -1 + size = size - 1.
                if (ownerPos <= 0) {
                    prevIndex += ownerWindow.size;
                }
                int index = literals.subcoderIndex(ownerWindow.buf[prevIndex] & 0xff, ownerPos);
                LzmaLiteralDecoder coder = ((LzmaLiteralDecoder[]) literals.literalCoders)[index];
                short[] probs = (short[]) coder.probs;
                LzmaDecoder decoder = (LzmaDecoder) ((LiteralDecoder) coder.coder).coder;
                ByteReader coderReader = decoder.rangeDecoder;
                LzOutWindow out = decoder.outWindow;
                int symbol = 1;
                // States below 7 follow a literal, so the byte is a plain 8-bit tree: symbol
                // starts at 1 and lands in 256..511 after eight bits.
                if (decoder.bitReader.value < 7) {
                    do {
                        symbol = symbol << 1 | coderReader.decodeBit(probs, symbol);
                    } while (symbol < 256);
                } else {
                    // After a match, the byte at the latest distance serves as context; matchIndex
                    // wraps around the buffer the same way prevIndex does.
                    int distance = decoder.counters[0];
                    int outPos = out.pos;
                    int matchIndex = outPos - distance - 1;
                    if (distance >= outPos) {
                        matchIndex += out.size;
                    }
                    int matchByte = out.buf[matchIndex] & 0xff;
                    int offset = 256;
                    do {
                        // While decoded bits agree with the match byte's bits, offset stays 256
                        // and selects match-aware probabilities. At the first mismatch the mask
                        // below drops offset to 0 for the remaining bits.
                        matchByte <<= 1;
                        int matchBit = matchByte & offset;
                        int bit = coderReader.decodeBit(probs, offset + matchBit + symbol);
                        symbol = symbol << 1 | bit;
                        offset &= ~matchBit ^ 0 - bit;
                    } while (symbol < 256);
                }
                // The cast keeps only the low eight bits of the 9-bit symbol.
                byte value = (byte) symbol;
                byte[] buf = out.buf;
                int writePos = out.pos;
                int nextPos = writePos + 1;
                out.pos = nextPos;
                buf[writePos] = value;
                // full tracks the largest position written so far.
                if (out.full < nextPos) {
                    out.full = nextPos;
                }
                // A literal copies nothing, so the loop skips window.repeat.
                decoder.bitReader.afterLiteral();
                continue;
            }
            // Second bit: 0 starts a new match with an explicit distance, 1 reuses one of the four
            // remembered distances.
            int isRep = rd.decodeBit(this.codeLengths, this.bitReader.value);
            int slotIndex = 3;
            int[] reps = this.counters;
            decoded: {
                if (isRep == 0) {
                    // 新匹配：历史距离后移，解码长度与距离
                    this.bitReader.afterMatch();
                    // The oldest distance, reps[3], is dropped; reps[0] is overwritten below with
                    // the new distance.
                    reps[3] = reps[2];
                    reps[2] = reps[1];
                    reps[1] = reps[0];
                    len = this.lenDecoder.decodeLength(posState);
                    // Lengths 2..5 pick distance-slot tables 0..3 and every longer match shares
                    // table 3; for example, len 4 uses table 2.
                    if (len < 6) {
                        slotIndex = len - 2;
                    }
                    int slot = rd.decodeBitTree(distanceTables[slotIndex]);
                    // Slots 0..3 are the distance itself and reach reps[0] = slot below; larger
                    // slots give a base plus extra bits.
                    if (slot >= 4) {
                        int bits = slot >> 1;
                        // base holds the top two bits: slot 4 gives 2<<1 = 4, slot 5 gives 3<<1 =
                        // 6, and slot 14 gives 2<<6 = 128.
                        int base = (2 | slot & 1) << bits - 1;
                        reps[0] = base;
                        // Slots 4..13 read their extra bits through a reverse bit tree in
                        // lengthTables[slot - 4]. Each bit enters at the next higher shift, and
                        // the table length fixes how many bits are read.
                        if (slot < 14) {
                            short[] slotProbs = lengthTables[slot - 4];
                            int treeIndex = 1;
                            int result = 0;
                            int shift = 0;
                            while (true) {
                                int bit = rd.decodeBit(slotProbs, treeIndex);
                                treeIndex = treeIndex << 1 | bit;
                                int nextShift = shift + 1;
                                result |= bit << shift;
                                if (treeIndex >= slotProbs.length) {
                                    reps[0] = base | result;
                                    break decoded;
                                }
                                shift = nextShift;
                            }
                        }
                        // 直接位：不使用概率模型
                        int directBits = bits - 5;
                        // Slots 14 and up read bits - 5 bits at fixed probability; for example,
                        // slot 14 (bits 7) reads two.
                        int direct = 0;
                        do {
                            rd.normalize();
                            int range = rd.range >>> 1;
                            rd.range = range;
                            int code = rd.code;
                            // range is halved. The result is 0 when code is below the halved
                            // range, which leaves code as it is; otherwise range is subtracted
                            // from code and the result is 1.
                            int bit = code - range >>> 31;
                            rd.code = code - (range & bit - 1);
                            direct = direct << 1 | 1 - bit;
                        } while (--directBits != 0);
                        // The direct bits sit above the low four bits, which come from the align
                        // tree in scratch. For example, slot 14 with direct 3 and align 5 gives
                        // 128 | 48 | 5 = 181.
                        int withDirect = reps[0] = base | direct << 4;
                        int alignIndex = 1;
                        int align = 0;
                        int alignShift = 0;
                        while (true) {
                            short[] alignProbs = this.scratch;
                            int bit = rd.decodeBit(alignProbs, alignIndex);
                            alignIndex = alignIndex << 1 | bit;
                            int nextShift = alignShift + 1;
                            align |= bit << alignShift;
                            if (alignIndex >= alignProbs.length) {
                                reps[0] = withDirect | align;
                                break decoded;
                            }
                            alignShift = nextShift;
                        }
                    }
                    // Reached only for slots 0..3, because every larger slot leaves the block
                    // through break decoded.
                    reps[0] = slot;
                } else if (rd.decodeBit(this.codes, this.bitReader.value) == 0) {
                    // Repeat of reps[0]: one more bit chooses a one-byte short repeat or a full
                    // repeat with a decoded length.
                    if (rd.decodeBit(this.secondaryTables[this.bitReader.value], posState) == 0) {
                        // 单字节重复
                        this.bitReader.value = this.bitReader.value < 7 ? 9 : 11;
                    } else {
                        this.bitReader.afterRep();
                        len = this.repLenDecoder.decodeLength(posState);
                    }
                } else {
                    // Repeats of reps[1..3] move the chosen distance to the front and shift those
                    // before it back one slot; for example, choosing reps[2] turns (a,b,c,d) into
                    // (c,a,b,d).
                    int distance;
                    if (rd.decodeBit(this.counts, this.bitReader.value) == 0) {
                        distance = reps[1];
                    } else {
                        if (rd.decodeBit(offsets, this.bitReader.value) == 0) {
                            distance = reps[2];
                        } else {
                            distance = reps[3];
                            reps[3] = reps[2];
                        }
                        reps[2] = reps[1];
                    }
                    reps[1] = reps[0];
                    reps[0] = distance;
                    this.bitReader.afterRep();
                    len = this.repLenDecoder.decodeLength(posState);
                }
            }
            // Every match and repeat ends here, handing distance reps[0] and length len to the
            // window.
            window.repeat(reps[0], len);
        }
        rd.normalize();
    }
}
