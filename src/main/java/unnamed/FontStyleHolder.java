/*
 * Two shared instances of an IjkSettings subclass adding no members.
 */
package unnamed;

public final class FontStyleHolder extends IjkSettings {

    public static final FontStyleHolder INSTANCE = new FontStyleHolder();
    public static final FontStyleHolder ALT_INSTANCE = new FontStyleHolder();

}
