package unnamed;

/**
 * A named marker of an animation; a is its name.
 */
public final class pl2 {
    public final String a;

    public pl2(String a) {
        this.a = a;
    }
}
