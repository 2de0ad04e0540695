package unnamed;

/** The DRM manager handed out for a media item; clear content needs no sessions. */
public final class DrmHandler extends DrmManager {
}
