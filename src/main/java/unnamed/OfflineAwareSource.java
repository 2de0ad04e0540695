/*
 * Reads keys and values from the stored offline reader when the offline flag is set at
 * construction, and otherwise through the base SourceReader. The flag is final, so one instance
 * always uses the same path.
 */
package unnamed;

public final class OfflineAwareSource extends SourceReader {

    public final boolean offline;
    public final BaseReader offlineSource;

    public OfflineAwareSource(SettingsMap settingsMap, BookmarkStore bookmarkStore, boolean offline, BaseReader offlineSource) {
        super(settingsMap, bookmarkStore);
        this.offline = offline;
        this.offlineSource = offlineSource;
    }

    @Override
    public final String readKey() throws ParseFailure {
        return this.offline ? this.offlineSource.readStoredKey() : super.readKey();
    }

    @Override
    public final String readValue() throws ParseFailure {
        return this.offline ? this.offlineSource.readStoredValue() : super.readValue();
    }

    @Override
    public final boolean isOffline() {
        return this.offline;
    }
}
