package unnamed;

import sun.misc.Unsafe;

/**
 * Gives the shared Unsafe instance as INSTANCE.
 */
public final class UnsafeProxy {
    public static final Unsafe INSTANCE = UnsafeAccess.UNSAFE;
}
