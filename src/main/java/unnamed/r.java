package unnamed;

/** The option types that a 7z method's coder accepts. */
public final class r {
    public final Class[] a;

    public r(Class... a) {
        this.a = a;
    }
}
