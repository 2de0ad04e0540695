/*
 * Reads the Unsafe instance once, at class initialization, from its private theUnsafe field.
 */
package unnamed;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

/**
 * The platform's Unsafe instance, read once from its private field.
 */
public final class UnsafeHolder {
    public static final Unsafe UNSAFE = load();

    private static Unsafe load() {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            // This makes class initialization fail, so UNSAFE is never set.
            throw new IllegalStateException(e);
        }
    }
}
