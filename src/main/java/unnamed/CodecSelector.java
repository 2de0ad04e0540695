package unnamed;

/**
 * An event sent to each listener of a set.
 */
public interface CodecSelector extends androidx.media3.common.util.ListenerSet.Event<Object> {

    @Override
    void invoke(Object listener);
}
