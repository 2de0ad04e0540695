package unnamed;

/**
 * How the playing stream is reached: the proxy host ("" for none), where its address points, its
 * protocol and its kind.
 */
public final class StreamRoute {
    public final String host;
    public final PathOrigin origin;
    public final StreamProtocol protocol;
    public final StreamKind kind;

    public StreamRoute(String host, PathOrigin origin, StreamProtocol protocol, StreamKind kind) {
        this.host = host;
        this.origin = origin;
        this.protocol = protocol;
        this.kind = kind;
    }

    // A route is usable once its protocol is known.
    public boolean isValid() {
        return protocol != null && protocol != StreamProtocol.UNKNOWN;
    }
}
