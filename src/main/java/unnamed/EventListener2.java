package unnamed;

/**
 * Supplies a value each time it is asked (built on demand by the implementing class).
 */
public interface EventListener2 {
    Object get();
}
