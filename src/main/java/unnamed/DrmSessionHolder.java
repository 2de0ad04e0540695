package unnamed;

/** Holds the scheme data that a format's DRM session is opened with. */
public final class DrmSessionHolder {
    public final SchemeInitData schemeData;

    public DrmSessionHolder(SchemeInitData schemeData) {
        this.schemeData = schemeData;
    }
}
