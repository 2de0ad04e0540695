package unnamed;

/** An intent sender started for a fragment: c is the fragment's id, f the request code. */
public final class be1 {
    public final String c;
    public final int f;

    public be1(String who, int requestCode) {
        this.c = who;
        this.f = requestCode;
    }
}
