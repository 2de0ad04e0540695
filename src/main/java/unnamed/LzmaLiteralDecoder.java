/*
 * Passes one byte, bit by bit, to the range coder, using a table of 0x300 probabilities that this
 * instance owns.
 */
package unnamed;

public final class LzmaLiteralDecoder extends BaseDecoder {
    public final LiteralDecoder coder;

    public LzmaLiteralDecoder(LiteralDecoder coder) {
        super(3);
        this.coder = coder;
        this.probs = new short[0x300];
    }

    public void decodeLiteral() {
        short[] probs = (short[]) this.probs;
        LzmaDecoderState coderState = (LzmaDecoderState) ((LiteralDecoder) this.coder).coder;
        // The byte at the current position is sent most significant bit first, and each loop ends
        // after eight shifts. With 0x41, symbol starts at 0x141 (index 1, bit 0), then becomes
        // 0x282 (index 2, bit 1).
        int current = coderState.buffer.getByte(coderState.readAhead);
        int offset = 0x100;
        int symbol = current | 0x100;

        if (coderState.bitReader.value < 7) {
            do {
                int index = symbol >>> 8;
                int bit = symbol >>> 7 & 1;
                coderState.rangeCoder.codeBit(probs, index, bit);
                symbol <<= 1;
            }
            while (symbol < 0x10000);
        }
        else {
            // The match byte selects the probability offset until its bits differ from the symbol's
            int matchByte = coderState.buffer.getByte(coderState.counters[0] + 1 + coderState.readAhead);
            do {
                matchByte <<= 1;
                int index = (matchByte & offset) + offset + (symbol >>> 8);
                int bit = symbol >>> 7 & 1;
                coderState.rangeCoder.codeBit(probs, index, bit);
                symbol <<= 1;
                // Once cleared, offset stays 0, so the remaining bits use indices 1 to 255 as in
                // the plain loop. Until then the indices lie in 0x100 to 0x2FF.
                offset &= ~(matchByte ^ symbol);
            }
            while (symbol < 0x10000);
        }

        coderState.bitReader.afterLiteral();
    }
}
