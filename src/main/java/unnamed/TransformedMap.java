/*
 * Map view whose values pass through mapper.transform(key, value) on get and remove, while keys,
 * size, containment and clear go straight to the delegate; put is not overridden, so AbstractMap's
 * put rejects writes.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class TransformedMap extends AbstractMap {

    public final Map delegate;
    public final ValueMapper2 mapper;

    public TransformedMap(final Map delegate, final ValueMapper2 mapper) {
        this.delegate = Objects.requireNonNull(delegate);
        this.mapper = mapper;
    }

    public void clear() {
        delegate.clear();
    }

    public boolean containsKey(final Object key) {
        return delegate.containsKey(key);
    }

    @Override
    public Set entrySet() {
        return new EntrySetView(this, 1);
    }

    public Object get(final Object key) {
        final var value = delegate.get(key);
        // A null value alone does not mean absent: a key mapped to null is still transformed,
        // while a missing key returns null without calling mapper.
        final var ok = value != null || delegate.containsKey(key);
        return ok ? mapper.transform(key, value) : null;
    }

    public Set keySet() {
        return delegate.keySet();
    }

    public Object remove(final Object key) {
        // The mapper is called only for keys that were present.
        final var ok = delegate.containsKey(key);
        return ok ? mapper.transform(key, delegate.remove(key)) : null;
    }

    public int size() {
        return delegate.size();
    }

    public Collection values() {
        return new ValuesView(this);
    }
}
