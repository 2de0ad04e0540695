package unnamed;

/** The audio sink side that position reports are sent to, through its handler's thread. */
public final class SinkHost {
    public final MessageHandler handler;

    public SinkHost(MessageHandler handler) {
        this.handler = handler;
    }
}
