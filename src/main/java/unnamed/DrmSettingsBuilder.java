package unnamed;

/**
 * Collects an item's DRM settings: the scheme (a UUID) and the licence server address (a Uri);
 * both are unset (null) at first.
 */
public final class DrmSettingsBuilder {
    public Object schemeUuid;
    public Object licenseUri;
}
