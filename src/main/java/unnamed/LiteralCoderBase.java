package unnamed;

/**
 * Picks the literal subcoder from the high lc bits of the previous byte and the low lp bits of the
 * position.
 */
public abstract class LiteralCoderBase {
    public final int lc;
    public final int literalPosMask;

    public LiteralCoderBase(int lc, int lp) {
        this.lc = lc;
        this.literalPosMask = (1 << lp) - 1;
    }

    public final int subcoderIndex(int prevByte, int pos) {
        return (prevByte >> (8 - lc)) + ((pos & literalPosMask) << lc);
    }
}
