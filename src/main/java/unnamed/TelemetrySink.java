package unnamed;

/**
 * A listener's subscription to the telemetry; closing it takes the listener off.
 */
public final class TelemetrySink {
    public final Telemetry telemetry;
    public final Object listener;

    public TelemetrySink(Telemetry telemetry, Object listener) {
        this.telemetry = telemetry;
        this.listener = listener;
    }

    public void close() {
        telemetry.listeners.remove(listener);
    }
}
