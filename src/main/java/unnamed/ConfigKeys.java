package unnamed;

public abstract class ConfigKeys {
    public static final yf2 keys;

    static {
        // Six key names fixed once at class load, in this order.
        keys = yf2.l("nm", "c", "o", "fillEnabled", "r", "hd");
    }
}
