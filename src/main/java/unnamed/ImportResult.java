package unnamed;

/**
 * What a restore came to: the shared files and folders written back to storage, the app data files
 * restored, and the entries that could not be written (empty when none).
 */
public final class ImportResult {
    public int fileCount;
    public int folderCount;
    public int extraCount;
    public String missing = "";
}
