package unnamed;

import java.util.List;

/**
 * Checks a folder listing (the paths of its entries, relative to the folder) after files were
 * removed: true when none of the removed files shows in it any more.
 */
public interface FileListCheck {
    boolean noneMatch(List rules);
}
