package unnamed;

/**
 * The player engine a playback runs on; an external engine reports errors as what/extra codes.
 */
public enum EngineType {
    EXO(false), IJK(true);

    public final boolean isExternal;

    EngineType(boolean isExternal) {
        this.isExternal = isExternal;
    }
}
