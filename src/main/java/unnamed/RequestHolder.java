/*
 * Pairs a Context2 source with a growable item list that starts empty.
 */
package unnamed;

import java.util.ArrayList;

public final class RequestHolder {
    public final Context2 source;
    public final ArrayList items = new ArrayList<>();

    public RequestHolder(Context2 source) {
        this.source = source;
    }
}
