/*
 * Shows a dialog where the user picks paths under two roots, "app" and "sdcard", from a browsable
 * tree, and saves the choice. refreshTree loads the selected and pending path lists from
 * FileStorage on a background executor and expands the ancestors of each selection. It then posts
 * updateView, which rebuilds the lookup trees, relists both roots into the item lists, and
 * refreshes the summary and per-root counts. Clicking a directory or a root header changes
 * expandedPaths or the panel flags and re-runs that update. The positive button saves the
 * selection in the background and closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.ui.custom.CustomRecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class PathSelectorDialog extends BaseDialogFragment {

    public PathDialogBinding binding;
    public FragmentHolder appAdapter;
    public FragmentHolder sdcardAdapter;
    public Runnable callback;
    public Dialog loadingDialog;
    public boolean loading;
    /**
     * Generation counter for refreshTree: each call takes the next number, and only the task
     * holding the latest number restores the buttons when it finishes.
     */
    public int refreshCount;
    public boolean appExpanded;
    public boolean sdcardExpanded;
    /**
     * Set once the user clicks the matching header; after that updateCounts stops deriving that
     * panel's flag automatically.
     */
    public boolean appToggled;
    public boolean sdcardToggled;
    /**
     * Raised by addTreeItems whenever a directory listing reports truncation; updateView resets it
     * before each rebuild, so it describes only the latest listing.
     */
    public boolean truncated;
    /**
     * Insertion-ordered sets, so summaries, counts and placeholder rows follow the order in which
     * paths were loaded or added.
     */
    public final LinkedHashSet selectedPaths = new LinkedHashSet();
    public final LinkedHashSet expandedPaths = new LinkedHashSet();
    public final LinkedHashSet pendingPaths = new LinkedHashSet();
    public final HashMap pathIndex = new HashMap();
    public final ArrayList appItems = new ArrayList();
    public final ArrayList sdcardItems = new ArrayList();
    /**
     * These trees are replaced wholesale in rebuildTrees; the getters below read whatever the last
     * rebuild produced.
     */
    public TypedWrapper selectedTree = new TypedWrapper(
        23
    );
    public TypedWrapper pendingTree = new TypedWrapper(
        23
    );
    public TypedWrapper pendingOnlyTree = new TypedWrapper(
        23
    );

    @Override
    public final DialogBuilder createDialogBuilder() {
        DialogBuilder builder = ThemeUtil.createBuilder(requireActivity());
        View view = getLayoutInflater().inflate(
            com.lanmo.android.lab.R.layout.dialog_login_state_path,
            null,
            false
        );
        // missingId is reassigned before each lookup, so if a lookup returns null the error names
        // the first view that is absent from the layout.
        int missingId = com.lanmo.android.lab.R.id.appPanel;
        LinearLayoutCompat appPanel = (LinearLayoutCompat) ViewBindings.findChildViewById(view, missingId);
        if (appPanel != null) {
            missingId = com.lanmo.android.lab.R.id.appRecycler;
            CustomRecyclerView appRecycler = (CustomRecyclerView) ViewBindings.findChildViewById(view, missingId);
            if (appRecycler != null) {
                missingId = com.lanmo.android.lab.R.id.appTitle;
                MaterialTextView appTitle = (MaterialTextView) ViewBindings.findChildViewById(view, missingId);
                if (appTitle != null) {
                    missingId = com.lanmo.android.lab.R.id.empty;
                    MaterialTextView empty = (MaterialTextView) ViewBindings.findChildViewById(view, missingId);
                    if (empty != null) {
                        missingId = com.lanmo.android.lab.R.id.negative;
                        MaterialButton negative = (MaterialButton) ViewBindings.findChildViewById(view, missingId);
                        if (negative != null) {
                            missingId = com.lanmo.android.lab.R.id.positive;
                            MaterialButton positive = (MaterialButton) ViewBindings.findChildViewById(view, missingId);
                            if (positive != null) {
                                missingId = com.lanmo.android.lab.R.id.refresh;
                                MaterialButton refresh = (MaterialButton) ViewBindings.findChildViewById(view, missingId);
                                if (refresh != null) {
                                    missingId = com.lanmo.android.lab.R.id.sdcardPanel;
                                    LinearLayoutCompat sdcardPanel = (LinearLayoutCompat) ViewBindings.findChildViewById(view, missingId);
                                    if (sdcardPanel != null) {
                                        missingId = com.lanmo.android.lab.R.id.sdcardRecycler;
                                        CustomRecyclerView sdcardRecycler = (CustomRecyclerView) ViewBindings.findChildViewById(view, missingId);
                                        if (sdcardRecycler != null) {
                                            missingId = com.lanmo.android.lab.R.id.sdcardTitle;
                                            MaterialTextView sdcardTitle = (MaterialTextView) ViewBindings.findChildViewById(view, missingId);
                                            if (sdcardTitle != null) {
                                                missingId = com.lanmo.android.lab.R.id.selectSafe;
                                                MaterialButton selectSafe = (MaterialButton) ViewBindings.findChildViewById(view, missingId);
                                                if (selectSafe != null) {
                                                    missingId = com.lanmo.android.lab.R.id.summary;
                                                    MaterialTextView summary = (MaterialTextView) ViewBindings.findChildViewById(view, missingId);
                                                    if (summary != null) {
                                                        missingId = com.lanmo.android.lab.R.id.title;
                                                        // title and treeContainer are only checked for
                                                        // presence; they are not passed into the binding.
                                                        if ((MaterialTextView) ViewBindings.findChildViewById(view, missingId) != null) {
                                                            missingId = com.lanmo.android.lab.R.id.treeContainer;
                                                            if ((LinearLayoutCompat) ViewBindings.findChildViewById(view, missingId) != null) {
                                                                LinearLayoutCompat root = (LinearLayoutCompat) view;
                                                                binding = new PathDialogBinding(root, appPanel, appRecycler,
                                                                    appTitle, empty, negative, positive, refresh, sdcardPanel,
                                                                    sdcardRecycler, sdcardTitle, selectSafe, summary);
                                                                return builder.setView(root);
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
                }
            }
        }
        ErrorHelper.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void onDialogReady() {
        binding.refresh.setOnClickListener((view) -> refreshTree(true));
        binding.negative.setOnClickListener((view) -> dismiss());
        binding.appTitle.setOnClickListener((view) -> toggleSection(
            "app"
        ));
        binding.sdcardTitle.setOnClickListener((view) -> toggleSection(
            "sdcard"
        ));
        binding.positive.setOnClickListener((view) -> saveAndDismiss());
        binding.selectSafe.setOnClickListener((view) -> {
            // getUnselectedPending reads selectedTree from the last rebuild, so only paths not
            // covered when the view was last drawn are added; updateView then rebuilds the trees
            // with the enlarged selection.
            java.util.ArrayList unselected = getUnselectedPending();
            for (int i = 0, n = unselected.size(); i < n; i = i + 1) {
                selectedPaths.add((String) unselected.get(i));
            }
            updateView();
        });
    }

    @Override
    public final void onPrepareDialog() {
        binding.appRecycler.setHasFixedSize(false);
        binding.sdcardRecycler.setHasFixedSize(false);
        binding.appRecycler.addItemDecoration(new SpacingDecoration(1, 4));
        binding.sdcardRecycler.addItemDecoration(new SpacingDecoration(1, 4));
        // The adapters hold the same list instances that updateView clears and refills, which is
        // why updateView only needs notifyDataSetChanged afterwards.
        binding.appRecycler.setAdapter(appAdapter = new FragmentHolder(
            this,
            appItems
        ));
        binding.sdcardRecycler.setAdapter(sdcardAdapter = new FragmentHolder(
            this,
            sdcardItems
        ));
        // Kept disabled until the first load's finally block posts setLoadingTree(false).
        binding.positive.setEnabled(false);
        // Runs after the adapters are attached, because the posted updateView calls
        // notifyDataSetChanged on both of them.
        refreshTree(false);
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        // Back press and outside taps are disabled, so the dialog closes only through the negative
        // button or a successful save.
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        int screenWidth = DisplayUtil.screenWidth(
            requireContext()
        );
        int screenHeight = DisplayUtil.screenHeight(
            requireContext()
        );
        boolean tv = DisplayUtil.isTablet(
            requireContext()
        );
        window.getDecorView().setPadding(0, 0, 0, 0);
        // On a large screen the window takes 82% of the width and 96% of the height; otherwise it
        // takes 96% and 86%. For a 1920x1080 large screen, that gives 1574 x 1036 after truncation
        // to int.
        params.width = (int) (screenWidth * (tv
            ? 0.82f
            : 0.96f
        ));
        params.height = (int) (screenHeight * (!tv
            ? 0.86f
            : 0.96f
        ));
        window.setAttributes(params);
        window.setLayout(params.width, params.height);
        ViewGroup.LayoutParams rootParams = binding.root.getLayoutParams();
        // The root view is given the same height as the window so the weighted panels share the
        // full dialog height.
        rootParams.height = params.height;
        binding.root.setLayoutParams(rootParams);
        // Focus goes to the first list that is visible. A true panel flag hides its list in
        // setPanelCollapsed, so with both flags true the app header takes focus.
        if (!appExpanded) {
            binding.appRecycler.requestFocus();
        } else if (!sdcardExpanded) {
            binding.sdcardRecycler.requestFocus();
        } else {
            binding.appTitle.requestFocus();
        }
    }

    public final void refreshTree(boolean forceLoad) {
        // For example, two quick refreshes get ids 1 and 2. When task 1 finishes, refreshCount is
        // already 2, so task 1 leaves the buttons disabled and task 2 restores them.
        int requestId = ++refreshCount;
        loading = false;
        binding.refresh.setEnabled(false);
        binding.positive.setEnabled(false);
        // Loading runs through DelayedExecutor, and view changes are posted back through
        // App.post.
        DelayedExecutor.execute(() -> {
            try {
                // Both sets are cleared and reloaded from storage, discarding any unsaved
                // in-dialog selection changes. expandedPaths is not cleared, so earlier expansions
                // persist across refreshes.
                selectedPaths.clear();
                selectedPaths.addAll(FileStorage.loadSelectedPaths());
                pendingPaths.clear();
                pendingPaths.addAll(FileStorage.loadPendingPaths());
                // Opening every ancestor makes each stored selection visible in the listed tree
                // after the reload.
                for (Iterator it = selectedPaths.iterator(); it.hasNext();) {
                    expandParents((String) it.next());
                }
                App.post(() -> updateView());
            } catch (Exception exception) {
                ErrorReporter2.report("加载 管理授权状态 加载授权勾选树失败：" + exception);
                // On failure the view is not rebuilt; only the summary shows the exception
                // message.
                App.post(() -> binding.summary.setText(exception.getMessage()));
            } finally {
                // The finally block runs after both success and failure, so the buttons come back
                // either way, but only for the newest request.
                if (refreshCount == requestId) {
                    loading = false;
                    App.post(() -> setLoadingTree(
                        false
                    ));
                }
            }
        });
    }

    public final void saveAndDismiss() {
        // The selection is copied before the background task starts, so the saved list is the
        // selection as it stood at the click.
        ArrayList paths = new ArrayList(
            selectedPaths
        );
        // An empty selection is rejected with a toast and summary message, and nothing is written.
        if (paths.isEmpty()) {
            ToastUtil.show(2131952000);
            binding.summary.setText(2131952000);
            return;
        }
        // Disables the button and shows the saving text so a second save cannot start while this
        // one runs.
        loading = true;
        binding.positive.setEnabled(false);
        binding.positive.setText("正在缓存");
        DelayedExecutor.execute(() -> {
            try {
                FileStorage.saveSelectedPaths(
                    paths
                );
                dismiss();
            } catch (Exception exception) {
                ErrorReporter2.report("保存授权缓存失败：" + exception);
                // On a failed save, the button and the loading flag are restored on the main
                // thread so the user can retry.
                App.post(() -> {
                    binding.summary.setText(exception.getMessage());
                    loading = false;
                    binding.positive.setEnabled(true);
                    binding.positive.setText(2131951919);
                });
            }
        });
    }

    public final void updateView() {
        // The trees must be rebuilt first, because getUnselectedPending and the adapters' state
        // queries below read them.
        rebuildTrees();
        // Reset before listing, because addTreeItems can only set the flag to true.
        truncated = false;
        appItems.clear();
        sdcardItems.clear();
        addTreeItems(appItems, 0, "app");
        addTreeItems(sdcardItems, 0, "sdcard");
        // Placeholder rows for stored paths that the listing did not produce are appended after
        // the listed rows of each root.
        collectSiblingItems(appItems, "app");
        collectSiblingItems(sdcardItems, "sdcard");
        appAdapter.notifyDataSetChanged();
        sdcardAdapter.notifyDataSetChanged();
        int pending = 0;
        int preserved = 0;
        // Each selected path is classified by FileStorage.checkPaths: items flagged pending raise
        // one counter and all others raise the preserved counter.
        for (Iterator it = FileStorage.checkPaths(new ArrayList(selectedPaths)).iterator(); it.hasNext();) {
            if (((PendingItem) it.next()).pending) { pending = pending + 1; } else { preserved = preserved + 1; }
        }
        int externalPending = getUnselectedPending().size();
        // With nothing selected, the summary reports only the pending paths outside the selection.
        // Otherwise it also reports the selection size and the pending/preserved split.
        String summary = selectedPaths.isEmpty()
            ? getString(com.lanmo.android.lab.R.string.login_state_paths_empty_selected_with_pending, externalPending)
            : getString(com.lanmo.android.lab.R.string.login_state_paths_selected_count_with_pending, selectedPaths.size(), pending, preserved, externalPending);
        if (truncated) {
            summary = summary + " \u00b7 " + getString(com.lanmo.android.lab.R.string.login_state_tree_truncated);
        }
        binding.summary.setText(summary);
        // The select-pending button is enabled only when some pending path is not yet covered by
        // the selection.
        binding.selectSafe.setEnabled(externalPending > 0);
        binding.selectSafe.setText(externalPending > 0
            ? getString(com.lanmo.android.lab.R.string.login_state_reveal_pending_count, externalPending)
            : getString(com.lanmo.android.lab.R.string.login_state_reveal_pending));
        binding.empty.setVisibility(appItems.isEmpty() && sdcardItems.isEmpty()
            ? View.VISIBLE
            : View.GONE);
        updateCounts();
    }

    public final void toggleSection(final String section) {
        // Any section name other than "app" toggles the sdcard panel.
        if ("app".equals(section)) {
            appToggled = true;
            appExpanded = !appExpanded;
        } else {
            sdcardToggled = true;
            sdcardExpanded = !sdcardExpanded;
        }
        // Only counts and panel sizes change here; the item lists are not rebuilt.
        updateCounts();
    }

    public final void togglePath(final String path) {
        // Normalized so that expanding and collapsing the same directory hit the same set entry.
        String normalized = FileStorage.normalizePath(
            path
        );
        if (expandedPaths.contains(normalized)) {
            expandedPaths.remove(normalized);
        } else {
            expandedPaths.add(normalized);
        }
        updateView();
    }

    /**
     * Builds a depth-first, pre-order list: an expanded directory's children are inserted right
     * after it at depth + 1. For example, if "a" is an expanded directory containing "c" and is
     * followed by "b", the result is a(0), c(1), b(0).
     */
    public final void addTreeItems(List result, int depth, String dir) {
        PathListing listing = FileStorage.listDirectory(dir);
        if (listing.truncated) {
            truncated = true;
        }
        ArrayList entries = listing.entries;
        for (int index = 0, size = entries.size(); index < size; ++index) {
            final FileEntry entry = (FileEntry) entries.get(index);
            result.add(new PathTreeItem(
                entry,
                depth
            ));
            if (!entry.isDirectory) {
                continue;
            }
            // The directory's listed path is checked directly against expandedPaths, so it expands
            // only when it matches the stored normalized form.
            if (expandedPaths.contains(
                entry.path
            )) {
                addTreeItems(
                    result,
                    depth + 1,
                    entry.path
                );
            }
        }
    }

    /**
     * Adds placeholder nodes for selected or pending paths under the given root
     * that are not part of the listed tree and are not hidden.
     */
    public final void collectSiblingItems(ArrayList items, String dirPath) {
        // Skipped entirely when more than 128 paths are stored in total, which bounds the per-path
        // getPathState calls.
        if (selectedPaths.size() + pendingPaths.size() > 128) {
            return;
        }
        Set existingPaths = new LinkedHashSet();
        for (int i = 0, n = items.size(); i < n; i = i + 1) {
            existingPaths.add(((PathTreeItem) items.get(i)).entry.path);
        }
        Set allPaths = new LinkedHashSet();
        allPaths.addAll(selectedPaths);
        allPaths.addAll(pendingPaths);
        for (Iterator it = allPaths.iterator(); it.hasNext();) {
            String path = (String) it.next();
            // The "/" suffix excludes the root itself and sibling roots sharing its prefix, so
            // "apps/x" does not match "app".
            if (path.startsWith(dirPath + "/") && !existingPaths.contains(path) && !FileStorage.getPathState(path).hidden) {
                String name = FileStorage.normalizePath(path);
                // 47 is the character code of '/'. The label is the text after the last slash, or
                // the whole path if it has no slash.
                int slash2 = name.lastIndexOf(47);
                if (slash2 >= 0) {
                    name = name.substring(slash2 + 1);
                }
                FileEntry entry = new FileEntry(name, path, false, 0L, true);
                String rel = FileStorage.normalizePath(path);
                // The first segment (the root) is dropped, and the remaining slashes give the
                // depth. If normalization leaves "app/data/x.db" unchanged, the label is "x.db",
                // rel is "data/x.db" and the level is 1.
                int slash3 = rel.indexOf(47);
                if (slash3 >= 0) {
                    rel = rel.substring(slash3 + 1);
                }
                int level = 0;
                for (int i2 = 0, len = rel.length(); i2 < len; i2 = i2 + 1) {
                    if ((rel.charAt(i2)) == 47) { level = level + 1; }
                }
                items.add(new PathTreeItem(entry, level));
                // Recorded so that later paths in this pass see this placeholder as already
                // present.
                existingPaths.add(path);
            }
        }
    }

    public final void rebuildTrees() {
        selectedTree = new TypedWrapper(
            selectedPaths
        );
        pendingTree = new TypedWrapper(
            pendingPaths
        );
        pendingOnlyTree = new TypedWrapper(
            23
        );
        // pendingOnlyTree gets each pending path for which selectedTree.containsPath is false.
        for (Iterator iterator = pendingPaths.iterator(); iterator.hasNext();) {
            final String pendingPath = (String) iterator.next();
            if (selectedTree.containsPath(
                pendingPath
            )) {
                continue;
            }
            pendingOnlyTree.addPath(
                pendingPath
            );
        }
    }

    /**
     * Adds every ancestor of the normalized path, but not the path itself when it has a slash.
     * "a/b/c" adds "a/b" and then "a", while a single segment such as "a" adds itself.
     */
    public final void expandParents(final String path) {
        String parent = FileStorage.normalizePath(
            path
        );
        while (!parent.isEmpty()) {
            int slash = parent.lastIndexOf(47);
            if (slash < 0) {
                expandedPaths.add(
                    parent
                );
                break;
            }
            parent = parent.substring(
                0,
                slash
            );
            // A leading slash leaves an empty prefix. That empty prefix is skipped, and the loop
            // then ends because the string is empty, so "/x" adds nothing.
            if (parent.isEmpty()) {
                continue;
            }
            expandedPaths.add(
                parent
            );
        }
    }

    public final void updateCounts() {
        final PathCount appCount = countChildren(
            "app"
        );
        final PathCount sdcardCount = countChildren(
            "sdcard"
        );
        // Each header shows the root's label, the number of selected paths under it, and the
        // number of pending paths under it that the selection does not cover.
        binding.appTitle.setText(getString(
            com.lanmo.android.lab.R.string.login_state_tree_title_count,
            new Object[] {
                getString(
                    com.lanmo.android.lab.R.string.login_state_tree_app
                    ),
                Integer.valueOf(
                    appCount.selected
                    ),
                Integer.valueOf(
                    appCount.pending
                    )
            }
        ));
        binding.sdcardTitle.setText(getString(
            com.lanmo.android.lab.R.string.login_state_tree_title_count,
            new Object[] {
                getString(
                    com.lanmo.android.lab.R.string.login_state_tree_sdcard
                    ),
                Integer.valueOf(
                    sdcardCount.selected
                    ),
                Integer.valueOf(
                    sdcardCount.pending
                    )
            }
        ));
        // Until the user clicks a header, the flag is true only when isAllSelected holds for this
        // root's count and not the other's.
        if (!appToggled) {
            appExpanded = appCount.isAllSelected() && !sdcardCount.isAllSelected();
        }
        if (!sdcardToggled) {
            sdcardExpanded = sdcardCount.isAllSelected() && !appCount.isAllSelected();
        }
        // When isAllSelected holds for both roots, both flags are forced false, overriding any
        // header clicks.
        if (appCount.isAllSelected() && sdcardCount.isAllSelected()) {
            appExpanded = false;
            sdcardExpanded = false;
        }
        setPanelCollapsed(
            binding.appPanel,
            binding.appRecycler,
            appExpanded
        );
        setPanelCollapsed(
            binding.sdcardPanel,
            binding.sdcardRecycler,
            sdcardExpanded
        );
    }

    public final PathCount countChildren(final String root) {
        int selected = 0;
        // A path counts if it equals the root or lies under root + "/". With root "app", "app/x"
        // counts but "apps/x" does not.
        for (Iterator iterator = selectedPaths.iterator(); iterator.hasNext();) {
            final String path = (String) iterator.next();
            if (path.equals(
                root
            ) || path.startsWith(
                root + "/"
            )) {
                selected = selected + 1;
            }
        }
        int pending = 0;
        // Pending paths are counted only from those the selection does not cover, so the two
        // counts never include the same path.
        for (Iterator iterator = getUnselectedPending().iterator(); iterator.hasNext();) {
            final String path = (String) iterator.next();
            if (path.equals(
                root
            ) || path.startsWith(
                root + "/"
            )) {
                pending = pending + 1;
            }
        }
        return new PathCount(
            selected,
            pending
        );
    }

    /**
     * Returns 1 when the path is selected, 2 when only a descendant is selected, 0 otherwise.
     */
    public final int getCheckState(final String path) {
        String value = FileStorage.normalizePath(
            path
        );
        // Checked before descendants, so a path that is itself selected reports 1 even when its
        // children are selected too.
        if (selectedTree.containsPath(
            value
        )) {
            return 1;
        }
        if (selectedTree.hasChildPath(
            value
        )) {
            return 2;
        }
        return 0;
    }

    public final boolean isPendingOnly(final String path) {
        String value = FileStorage.normalizePath(
            path
        );
        TypedWrapper tree = pendingTree;
        String key = TypedWrapper.normalizePath(
            value
        );
        // The normalized key must match an entry in pendingTree's TreeSet exactly, with no
        // ancestor matching. An empty key returns false, as does a path that selectedTree covers.
        return !key.isEmpty() && ((TreeSet) tree.value).contains(
            key
        ) && !selectedTree.containsPath(
            value
        );
    }

    /**
     * Keeps the insertion order of pendingPaths and reflects selectedTree as of the last
     * rebuildTrees call.
     */
    public final ArrayList getUnselectedPending() {
        ArrayList result = new ArrayList();
        for (Iterator iterator = pendingPaths.iterator(); iterator.hasNext();) {
            final String value = (String) iterator.next();
            if (selectedTree.containsPath(
                value
            )) {
                continue;
            }
            result.add(
                value
            );
        }
        return result;
    }

    public static boolean isPathUnder(final String dirPath, final String filePath) {
        final String root = FileStorage.normalizePath(
            dirPath
        );
        String value = FileStorage.normalizePath(
            filePath
        );
        // An empty root matches nothing. Otherwise the result is true for the root itself or
        // anything below root + "/"; "a/b" is under "a", but "ab/c" is not.
        return !root.isEmpty() && (root.equals(
            value
        ) || value.startsWith(
            root + "/"
        ));
    }

    /**
     * A true flag shrinks the panel to its header (wrap-content height, no weight) and hides the
     * list. A false flag gives the panel zero height and weight 1, so the visible panels split the
     * remaining height.
     */
    public static void setPanelCollapsed(final ViewGroup panel, final RecyclerView content, final boolean collapsed) {
        ViewGroup.LayoutParams params = panel.getLayoutParams();
        // Height and weight are changed only when the panel sits in a LinearLayoutCompat;
        // otherwise only the list's visibility changes.
        if (params instanceof LinearLayoutCompat.LayoutParams) {
            LinearLayout.LayoutParams linearParams = (LinearLayoutCompat.LayoutParams) params;
            linearParams.height = collapsed ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
            linearParams.weight = collapsed ? 0f : 1f;
            panel.setLayoutParams(linearParams);
        }
        content.setVisibility(collapsed ? View.GONE : View.VISIBLE);
    }

    public final void setLoadingTree(final boolean active) {
        // With active false, both buttons are re-enabled and the positive button regains its
        // normal text. The empty-selection case is handled later by saveAndDismiss.
        binding.refresh.setEnabled(!active);
        binding.positive.setEnabled(!active);
        binding.positive.setText(active
            ? 2131951832
            : 2131951919);
    }

    @Override
    public final void onDestroyView() {
        // Any loading dialog still showing is closed before the view goes away, so it does not
        // outlive the fragment's view.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        super.onDestroyView();
    }

    public static GradientDrawable createPanelBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor(
            "#F8FAFD"
        ));
        // The corner radius is converted from 8dp to pixels, while the stroke width is passed as 1
        // pixel.
        drawable.setCornerRadius(DisplayUtil.dp2px(
            8
        ));
        drawable.setStroke(
            1,
            Color.parseColor(
                "#DADCE0"
            )
        );
        return drawable;
    }

}
