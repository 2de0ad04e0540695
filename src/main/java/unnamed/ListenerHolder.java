package unnamed;

import java.util.HashMap;

/**
 * A few holders under one name. For a listener of a listener set: the listener, the event flags
 * gathered since it was last told (events), whether any are pending, and whether it was released.
 * For reading a sample: the format read (format). For requests: the header values (properties).
 * Dialogs keep their views in view, f and i; dispatcher is the owner's event dispatcher.
 */
public final class ListenerHolder {
    public final int kind;
    public Object listener;
    public FlagsBuilder events = new FlagsBuilder(3);
    public boolean hasPending;
    public boolean released;
    public Object format;
    public Object dispatcher;
    public Object view, f, i;
    public final HashMap<String, String> properties = new HashMap<>();

    public ListenerHolder(int kind) {
        this.kind = kind;
    }

    // For the events of one player change (kind 2): their flags and the event time of each.
    public EventFlags flags;
    public android.util.SparseArray eventTimes;

    public ListenerHolder(EventFlags flags, android.util.SparseArray eventTimes) {
        this.kind = 2;
        this.flags = flags;
        this.eventTimes = eventTimes;
    }

    public ListenerHolder(Object listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    // Forgets the format read last.
    public void clear() {
        format = null;
    }
}
