package unnamed;

import java.util.List;

/**
 * Told the sync paths the user saved in SyncPathDialog.
 */
public interface SyncPathCallback {
    void onPathsSaved(List<String> paths);
}
