package unnamed;

/** The size of decoded video: a is the width and b the height in pixels. */
public final class ee5 {
    public final int a;
    public final int b;

    public ee5(int width, int height) {
        this.a = width;
        this.b = height;
    }
}
