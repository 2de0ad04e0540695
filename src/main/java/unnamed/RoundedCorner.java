package unnamed;

/**
 * A rounded corner of a shape model.
 */
public class RoundedCorner extends ColorMath {
    public final int kind;

    public RoundedCorner(int kind) {
        this.kind = kind;
    }
}
