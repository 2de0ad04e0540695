package unnamed;

/** A DRM provisioning request: the request body and the provisioning server url. */
public final class ProvisionRequest {
    public final byte[] data;
    public final String url;

    public ProvisionRequest(byte[] data, String url) {
        this.data = data;
        this.url = url;
    }
}
