package unnamed;

/** A cached value that expires at expiresAt (ms); 0 or less means never. */
public class ExpiringValue {
    public long expiresAt;
}
