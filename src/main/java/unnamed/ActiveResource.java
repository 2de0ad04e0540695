package unnamed;

/**
 * A loaded resource shared by the requests that use it, counted by acquire and release; it is
 * cleared when the last user lets go. cacheable says whether it may be kept in the memory cache.
 */
public final class ActiveResource {
    public final ElementSource resource;
    public final boolean cacheable;
    public int acquired;

    public ActiveResource(ElementSource resource, boolean cacheable) {
        this.resource = resource;
        this.cacheable = cacheable;
    }

    public synchronized void acquire() {
        acquired++;
    }

    public synchronized void release() {
        if (acquired > 0 && --acquired == 0) {
            resource.clear();
        }
    }
}
