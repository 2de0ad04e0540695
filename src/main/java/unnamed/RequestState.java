package unnamed;

/**
 * The state a request is in, as an owner's entry under a key. DEFAULT belongs to no owner.
 */
public final class RequestState {
    public static final RequestState DEFAULT = new RequestState(null, null);

    public final Owner owner;
    public final Object key;

    public RequestState(Owner owner, Object key) {
        this.owner = owner;
        this.key = key;
    }

    // Keeps, per key, whether its request is still active.
    public interface Owner {
        void setActive(Object key, boolean active);
    }
}
