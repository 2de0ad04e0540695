package unnamed;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

/**
 * The JVM's Unsafe instance, read once from its theUnsafe field. UNSAFE and unsafe are the same
 * object.
 */
public final class UnsafeAccess {
    public static final Unsafe UNSAFE;
    public static final Unsafe unsafe;

    static {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            UNSAFE = (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
        unsafe = UNSAFE;
    }
}
