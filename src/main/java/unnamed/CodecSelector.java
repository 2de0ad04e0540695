package unnamed;

/**
 * An event sent to each listener of a set.
 */
public interface CodecSelector {

    void invoke(Object listener);
}
