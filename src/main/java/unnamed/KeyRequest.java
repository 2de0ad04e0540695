package unnamed;

/** A DRM key request: the request body and the licence server url it should be sent to. */
public final class KeyRequest {
    public final byte[] data;
    public final String url;

    public KeyRequest(byte[] data, String url) {
        this.data = data;
        this.url = url;
    }
}
