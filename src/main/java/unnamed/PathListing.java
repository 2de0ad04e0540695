package unnamed;

import java.util.ArrayList;

/**
 * The entries (FileEntry) of one folder of the login state tree; truncated tells that the folder
 * held more than were listed.
 */
public final class PathListing {
    public final ArrayList entries;
    public final boolean truncated;

    public PathListing(ArrayList entries, boolean truncated) {
        this.entries = entries;
        this.truncated = truncated;
    }
}
