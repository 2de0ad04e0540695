/*
 * Literal coder that estimates the bit cost of coding one byte in an LZMA-style scheme. It
 * allocates one subcoder per context, picks the subcoder from the previous byte and position, and
 * sums bit prices down a 256-leaf binary tree.
 */
package unnamed;

/** Literal coder that computes the cost of coding a byte with its subcoders. */
public final class LiteralDecoder extends LiteralCoderBase
{
    public final CodecState coder;

    public final BaseDecoder[] literalCoders;

    public LiteralDecoder(LzmaDecoder coder, int numPrevBits, int numPosBits )
    {
        super( numPrevBits, numPosBits );
        this.coder = coder;
        // Addition binds tighter than shift, so this is 1 << (numPrevBits + numPosBits); 3 and 0
        // give 8 subcoders.
        this.literalCoders = new LzmaLiteralDecoder[1 << numPrevBits + numPosBits];

        for (int i = 0; i < literalCoders.length; i++) {
            literalCoders[i] = new LzmaLiteralDecoder( this );
        }
    }

    public LiteralDecoder(LzmaDecoderState coder, int numPrevBits, int numPosBits )
    {
        super( numPrevBits, numPosBits );
        this.coder = coder;
        this.literalCoders = new LzmaLiteralDecoder[1 << numPrevBits + numPosBits];

        for (int i = 0; i < literalCoders.length; i++) {
            literalCoders[i] = new LzmaLiteralDecoder( this );
        }
    }

    /**
     * Returns the cost of coding {@code curByte}. States below 7 code it plainly, others code it
     * against {@code matchByte}.
     */
    public int getPrice(int curByte,
            int matchByte,
            int prevByte,
            int pos,
            CodecState.State state ) {

        CodecState codec = (LzmaDecoderState) this.coder;
        short prob = codec.primaryTables[state.value][codec.mask & pos];
        int price = 0;
        // The price of a 0 bit in the state and position table, added to the literal's own cost.
        int firstPrice = BitPrices.bitPrice( prob, 0 );
        int index = subcoderIndex( prevByte, pos );
        LzmaLiteralDecoder[] coders = (LzmaLiteralDecoder[]) this.literalCoders;
        int offset = 256;

        if (state.value < 7) {
            BaseDecoder literalCoder = coders[index];
            // Bit 8 is set as a marker: each step uses the bits above 8 as the tree index and bit
            // 7 as the coded bit, and the loop stops after eight bits, when the marker reaches bit
            // 16. For 0x41, the first step reads index 1 with bit 0, and the next reads index 2
            // with bit 1.
            int symbol = curByte | 0x100;
            do {
                price += BitPrices.bitPrice( ((short[]) literalCoder.probs)[symbol >>> 8], symbol >>> 7 & 1 );
                symbol <<= 1;
            } while (symbol < 0x10000);
        } else {
            BaseDecoder literalCoder = coders[index];
            int symbol = curByte | 0x100;
            do {
                matchByte <<= 1;
                // While offset is 256 the index lands in the upper, match-aware part of the table
                // and can reach 0x2FF.
                int probIndex = (matchByte & offset) + offset + (symbol >>> 8);
                price += BitPrices.bitPrice( ((short[]) literalCoder.probs)[probIndex], symbol >>> 7 & 1 );
                symbol <<= 1;
                // Once a coded bit differs from the match byte's bit, offset drops to 0 and the
                // remaining bits use the plain tree indexes.
                offset &= ~(matchByte ^ symbol);
            } while (symbol < 0x10000);
        }

        return firstPrice + price;
    }
}
