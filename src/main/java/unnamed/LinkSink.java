package unnamed;

/** Receives a value handed back later: e an activity's result, o an observed value. */
public interface LinkSink {
    void e(Object result);

    void o(Object value);
}
