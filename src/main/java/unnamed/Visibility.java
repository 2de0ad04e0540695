package unnamed;

/**
 * How much of the network path the app can see (NetworkInfo.visibility): OPAQUE paths, such as an
 * unknown proxy or VPN, take the conservative buffering path.
 */
public enum Visibility {
    UNKNOWN,
    OPAQUE
}
