/*
 * Dialog for choosing sync directories under external storage, shown as an expandable tree.
 * createDialogBuilder inflates the layout and collects the required views into binding. It fails,
 * naming the first view that is missing. onPrepareDialog seeds selectedPaths from the stored sync
 * paths, puts the root marker "" into knownPaths, attaches an EntryAdapter and calls refreshList.
 * refreshList rebuilds entries through recursive loadDirectory calls, expanding each directory
 * whose relative path is in knownPaths. It then updates visibility and button state and normalizes
 * selectedPaths for the summary text.
 */
package unnamed;

import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.tornerix.android.tv.ui.custom.CustomRecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.lanmo.android.lab.R;


import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;

public class SyncPathDialog extends BaseDialogFragment {
    /**
     * Insertion-ordered set without duplicates, rebuilt from AppSettings.parsePaths on every
     * refreshList.
     */
    public final LinkedHashSet selectedPaths = new LinkedHashSet();
    /**
     * Relative paths whose children loadDirectory lists. After onPrepareDialog it holds "" for the
     * root, and refreshList enables the scrollContainer button only when it holds more than that
     * one entry.
     */
    public final LinkedHashSet knownPaths = new LinkedHashSet();
    /**
     * Flat depth-first list: each expanded directory's children follow it directly with depth one
     * greater.
     */
    public final ArrayList entries = new ArrayList();
    public ViewBindings binding;
    public EntryAdapter adapter;
    public SyncPathCallback callback;

    @Override
    public final DialogBuilder createDialogBuilder() {
        DialogBuilder builder = ThemeUtil.createBuilder(this.requireActivity());
        View rootView = this.getLayoutInflater().inflate(R.layout.dialog_sync_path, null, false);
        // missingId always holds the ID currently being looked up. If R.id.empty is absent, for
        // example, the failure message names that resource.
        int missingId = R.id.current;
        MaterialTextView current = (MaterialTextView) ViewFinder.findView(rootView, R.id.current);
        if (current != null) {
            missingId = R.id.empty;
            MaterialTextView empty = (MaterialTextView) ViewFinder.findView(rootView, R.id.empty);
            if (empty != null) {
                missingId = R.id.negative;
                MaterialButton negative = (MaterialButton) ViewFinder.findView(rootView, R.id.negative);
                if (negative != null) {
                    missingId = R.id.positive;
                    MaterialButton positive = (MaterialButton) ViewFinder.findView(rootView, R.id.positive);
                    if (positive != null) {
                        missingId = R.id.recycler;
                        CustomRecyclerView recycler = (CustomRecyclerView) ViewFinder.findView(rootView, R.id.recycler);
                        if (recycler != null) {
                            missingId = R.id.refresh;
                            MaterialButton refresh = (MaterialButton) ViewFinder.findView(rootView, R.id.refresh);
                            if (refresh != null) {
                                missingId = R.id.reset;
                                MaterialButton reset = (MaterialButton) ViewFinder.findView(rootView, R.id.reset);
                                if (reset != null) {
                                    missingId = R.id.selectSafe;
                                    MaterialButton selectSafe = (MaterialButton) ViewFinder.findView(rootView, R.id.selectSafe);
                                    if (selectSafe != null) {
                                        missingId = R.id.summary;
                                        MaterialTextView summary = (MaterialTextView) ViewFinder.findView(rootView, R.id.summary);
                                        if (summary != null) {
                                            missingId = R.id.title;
                                            MaterialTextView title = (MaterialTextView) ViewFinder.findView(rootView, R.id.title);
                                            if (title != null) {
                                                missingId = R.id.up;
                                                MaterialButton up = (MaterialButton) ViewFinder.findView(rootView, R.id.up);
                                                if (up != null) {
                                                    LinearLayoutCompat layout = (LinearLayoutCompat) rootView;
                                                    this.binding = new ViewBindings(layout, current, empty, negative, positive, recycler, refresh, reset, summary, up, 1);
                                                    return builder.setView(layout);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        ErrorReporter2.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
        return null;
    }

    /**
     * Relies on binding from createDialogBuilder and gives each of five buttons a
     * PathClickListener told apart by index 0 to 4.
     */
    @Override
    public final void onDialogReady() {
        ((MaterialButton) this.binding.scrollContainer).setOnClickListener(new PathClickListener(this, 0));
        ((MaterialButton) this.binding.subtitleText).setOnClickListener(new PathClickListener(this, 1));
        ((MaterialButton) this.binding.captionText).setOnClickListener(new PathClickListener(this, 2));
        ((MaterialButton) this.binding.secondImage).setOnClickListener(new PathClickListener(this, 3));
        ((MaterialButton) this.binding.thirdImage).setOnClickListener(new PathClickListener(this, 4));
    }

    @Override
    public final void onPrepareDialog() {
        ArrayList mainPaths = AppSettings.parsePaths(KeywordType.getSyncPaths());
        this.selectedPaths.addAll(mainPaths);
        // The empty string stands for the storage root, which loadDirectory lists when given an
        // empty subPath.
        this.knownPaths.add("");
        this.selectedPaths.forEach(new ActionConsumer(this, 24));
        ((CustomRecyclerView) this.binding.titleText).setHasFixedSize(false);
        ((CustomRecyclerView) this.binding.titleText).addItemDecoration(new SpacingDecoration(1, 4));
        ((CustomRecyclerView) this.binding.titleText).setAdapter(this.adapter = new EntryAdapter(this));
        // The adapter must be assigned before this call, because refreshList calls
        // notifyDataSetChanged on it.
        this.refreshList();
    }

    /**
     * depth is the tree level stored in each DirectoryEntry, and subPath is relative to external
     * storage using '/' separators. Entries are appended to the shared entries list rather than
     * returned.
     */
    public final void loadDirectory(int depth, String subPath) {
        try {
            String[] defaultPaths = ViewFinder.DEFAULT_PATHS;
            File root = Environment.getExternalStorageDirectory().getCanonicalFile();
            File directory;
            if (subPath.isEmpty()) {
                directory = root;
            } else {
                directory = new File(root, subPath).getCanonicalFile();
            }
            String rootPath = root.getCanonicalPath();
            String directoryPath = directory.getCanonicalPath();
            // Only list existing directories inside external storage
            if (!directoryPath.equals(rootPath) && !directoryPath.startsWith(rootPath + File.separator) || !directory.isDirectory()) {
                return;
            }
            // listFiles returns null when listing fails, and that case is treated as an empty
            // directory. Otherwise the files are sorted before display.
            File[] listed = directory.listFiles(new EntryFilter(12));
            if (listed != null) {
                Arrays.sort(listed, new MultiComparator(27));
            }

            File[] files = listed == null ? new File[0] : listed;
            int count = files.length;
            int index = 0;
            int added = 0;
            // At most 300 entries per directory
            while (index < count) {
                File child = files[index];
                int nextAdded = added + 1;
                if (added < 300) {
                    // Separators are normalized to '/' so the path matches the strings kept in
                    // knownPaths. It comes out empty only when the child resolves to the root
                    // itself.
                    String relativePath = root.toPath().relativize(child.getCanonicalFile().toPath()).toString().replace(File.separatorChar, '/');
                    if (!relativePath.isEmpty()) {
                        // The entry is marked as having children when a second filtered listing
                        // returns at least one file.
                        File[] children = child.listFiles(new EntryFilter(13));
                        DirectoryEntry entry = new DirectoryEntry(depth, child.getName(), relativePath, children != null && children.length > 0);
                        this.entries.add(entry);
                        if (this.knownPaths.contains(relativePath)) {
                            // Recursing right after adding the entry places its children directly
                            // beneath it. Each nested level has its own 300-file limit.
                            this.loadDirectory(depth + 1, relativePath);
                        }
                    }
                    index += 1;
                    added = nextAdded;
                } else {
                    break;
                }
            }

            return;
        } catch (Exception error) {
        }

        // Any exception, such as an IOException from canonical path resolution, ends listing of
        // this directory quietly. Entries already added stay in the list.
        return;
    }

    public final void refreshList() {
        // The tree is always rebuilt from the root, so expansion state lives only in knownPaths.
        this.entries.clear();
        this.loadDirectory(0, "");
        this.adapter.notifyDataSetChanged();
        ((MaterialTextView) this.binding.contentLayout).setText("/");
        ((MaterialButton) this.binding.scrollContainer).setEnabled(this.knownPaths.size() > 1);
        ((CustomRecyclerView) this.binding.titleText).setVisibility(this.entries.isEmpty() ? View.GONE : View.VISIBLE);
        ((MaterialTextView) this.binding.firstImage).setVisibility(!this.entries.isEmpty() ? View.GONE : View.VISIBLE);
        // Joining with newlines and parsing again normalizes the selection through the same parser
        // used for stored paths. Clearing and re-adding then keeps parsePaths' order.
        ArrayList paths = AppSettings.parsePaths(TextUtils.join("\n", new ArrayList(this.selectedPaths)));
        this.selectedPaths.clear();
        this.selectedPaths.addAll(paths);
        ((MaterialTextView) this.binding.inputField).setText(paths.isEmpty() ? getString(R.string.sync_paths_selected_empty) : this.getString(R.string.sync_paths_selected, TextUtils.join(", ", paths)));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Wide screens get 52 percent of the width, and other screens get 92 percent.
        float ratio = DisplayUtil.isWideScreen(this.requireContext()) ? 0.52f : 0.92f;
        this.setWidthRatio(ratio);
    }
}
