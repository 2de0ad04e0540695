package unnamed;

/**
 * A switch state whose flag e says whether it is on.
 */
public final class mj5 {
    public boolean e;

    public mj5(boolean e) {
        this.e = e;
    }
}
