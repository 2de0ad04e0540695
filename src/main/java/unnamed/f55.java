package unnamed;

import java.util.List;

/** The tracks a player currently has: a holds one entry per track group. */
public final class f55 {
    public final List a;

    public f55(List groups) {
        this.a = groups;
    }
}
