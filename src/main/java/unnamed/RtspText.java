package unnamed;

/** Text constants of RTSP messages. */
public final class RtspText {
    /** Ends each line of a message. */
    public static final String SEPARATOR = "\r\n";
}
