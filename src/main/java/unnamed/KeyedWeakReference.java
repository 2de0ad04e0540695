/*
 * Weak reference to an ActiveResource, enqueued on the given queue once collected, that keeps the
 * key and the resource's cacheable flag so both stay readable after the referent is gone.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class KeyedWeakReference extends WeakReference {
    public final ResourceKey key;
    public final boolean active;
    public ElementSource elementSource;

    public KeyedWeakReference(ResourceKey key, ActiveResource resource, ReferenceQueue queue) {
        super(resource, queue);
        AsfGuids.requireNonNull(key, "Argument must not be null");
        this.key = key;
        boolean active = resource.cacheable;
        this.elementSource = null;
        this.active = active;
    }
}
