package unnamed;

/** Holds the DRM session that a format's samples are decrypted with. */
public final class DrmSessionHolder {
    public final DrmSession session;

    public DrmSessionHolder(DrmSession session) {
        this.session = session;
    }
}
