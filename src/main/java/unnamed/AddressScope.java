package unnamed;

/**
 * Where a media address points: this device, the app's own service, a loopback of another app, the
 * private LAN or the internet.
 */
public enum AddressScope {
    UNKNOWN,
    LOCAL,
    APP_INTERNAL_SERVICE,
    EXTERNAL_LOOPBACK,
    LAN_PRIVATE,
    REMOTE
}
