/*
 * Wraps a single HashMap that starts empty; both branches of the constructor create it the same
 * way, so kind has no effect.
 */
package unnamed;

import java.util.HashMap;

public final class ObjectMapHolder{
    public final HashMap map;
    public static final DefaultFactory defaultFactory= new DefaultFactory(1);
    public ObjectMapHolder(final int kind) {
        switch (kind) {
            case 1:
                this.map = new HashMap<>();
                return;
            default:
                this.map = new HashMap<>();
        }
    }
}
