package unnamed;

/**
 * A row of the enhance list whose summary is worked out from its kind (DeferredAction2 kind 14):
 * 2 git cloud accounts, 3 login state, 4 debug log, 8 crawler warm-up, 11 manage page, 0 remote
 * trust.
 */
public final class SettingEntry {
    public final int kind;
    public final SettingsFragment fragment;

    public SettingEntry(int kind, SettingsFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
