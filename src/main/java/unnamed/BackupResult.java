package unnamed;

/**
 * What a backup came to: the zip written and the text to show about it.
 */
public final class BackupResult {
    public final java.io.File file;
    public final String message;

    public BackupResult(java.io.File file, String message) {
        this.file = file;
        this.message = message;
    }
}
