package unnamed;

/**
 * Shared ClientContext constants: the first holds one key, the second two.
 */
public abstract class FieldSets {
    public static final ClientContext firstKeySet = ClientContext.of("ef");
    public static final ClientContext secondKeySet = ClientContext.of("ty", "v");
}
