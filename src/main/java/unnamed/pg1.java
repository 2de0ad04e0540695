package unnamed;

/**
 * A message layout factory: b (kind 0) serves the generated message classes, kind 1 stands in
 * when no descriptor factory can be loaded.
 */
public final class pg1 implements ry2 {
    public static final pg1 b = new pg1(0);

    public final int kind;

    public pg1(int kind) {
        this.kind = kind;
    }
}
