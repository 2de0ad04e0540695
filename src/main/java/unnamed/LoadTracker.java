package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Follows the loads of a listing: each new listing takes a new generation, and a load finished
 * for an older one is dropped (DeferredTask kind 4). The paths loaded so far are kept in order;
 * a delivered load puts them into the listing's trie and is remembered with them.
 */
public final class LoadTracker {
    public int generation;
    public final List<String> paths = new ArrayList<>();
    public final Map<LoadRequest, List<String>> delivered = new HashMap<>();

    /** The paths loaded so far; clear also starts the list again. */
    public List<String> snapshot(boolean clear) {
        List<String> copy = new ArrayList<>(paths);
        if (clear) paths.clear();
        return copy;
    }

    public void deliver(LoadRequest request, PathTrie trie, List<String> snapshot) {
        for (String path : snapshot) {
            trie.add(path);
        }
        delivered.put(request, snapshot);
    }
}
