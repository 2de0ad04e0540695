package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/** The menu providers of a host, i, asked in the order they were added. */
public final class MenuProviders {
    public final CopyOnWriteArrayList i = new CopyOnWriteArrayList();
}
