/*
 * Dialog that lists sites in a recycler with a horizontal row of group buttons, a keyword filter
 * and a one- or two-column toggle. createDialogBuilder inflates the layout and fills binding,
 * which the setup and render methods read. onDialogReady wires the input listeners, and
 * onPrepareDialog builds the adapter, picks the starting group and renders the list. The shared
 * state is currentGroup plus the keyword text: renderGroupButtons may reset currentGroup to empty,
 * and applyKeyword then filters the adapter by both. refresh reloads sites and repeats that
 * render-and-filter sequence, and onStart either dismisses an empty dialog or sizes its window.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tornerix.android.tv.bean.Site;
import com.tornerix.android.tv.ui.custom.CustomRecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.lanmo.android.lab.R;

import java.util.ArrayList;
import java.util.Iterator;

public class SiteGroupDialog extends BaseDialogFragment {

    /**
     * Holds the views found in createDialogBuilder; null until that method succeeds, which
     * scrollToSelectedGroup checks.
     */
    public ConfigDialogBinding binding;
    public SiteAdapter adapter;
    public SpacingDecoration itemDecoration;
    /**
     * Group names for the buttons, rebuilt by loadGroups; an empty list hides the button row.
     */
    public ArrayList groups;
    /**
     * Selected group name; empty means no group is selected, in which case every button shows at
     * full opacity.
     */
    public String currentGroup = "";
    public int spanCount = 1;
    public SiteListener parentSite;
    public GroupDragHelper dragHelper;
    public boolean hideEmpty;
    public boolean showSearch;
    public boolean includeHidden;

    @Override
    public final DialogBuilder createDialogBuilder() {
        var builder = ThemeUtil.dialogBuilder(requireActivity());
        View view = LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_site, null, false);
        // missingId is advanced before each lookup, so when one returns null it still holds that
        // view's id and the error message names the first missing view.
        int missingId = R.id.block;
        AppCompatImageView block = (AppCompatImageView) ViewFinder.findChildViewById(view, R.id.block);
        if (block != null) {
            missingId = R.id.groupList;
            LinearLayoutCompat groupList = (LinearLayoutCompat) ViewFinder.findChildViewById(view, R.id.groupList);
            if (groupList != null) {
                missingId = R.id.groupScroll;
                HorizontalScrollView groupScroll = (HorizontalScrollView) ViewFinder.findChildViewById(view, R.id.groupScroll);
                if (groupScroll != null) {
                    missingId = R.id.keyword;
                    TextInputEditText keyword = (TextInputEditText) ViewFinder.findChildViewById(view, R.id.keyword);
                    if (keyword != null) {
                        missingId = R.id.recycler;
                        CustomRecyclerView recycler = (CustomRecyclerView) ViewFinder.findChildViewById(view, R.id.recycler);
                        if (recycler != null) {
                            missingId = R.id.search;
                            AppCompatImageView search = (AppCompatImageView) ViewFinder.findChildViewById(view, R.id.search);
                            if (search != null) {
                                // Reached only when all six child views exist; the root view must
                                // be a LinearLayoutCompat for this cast.
                                LinearLayoutCompat root = (LinearLayoutCompat) view;
                                binding = new ConfigDialogBinding(root, block, groupList, groupScroll, keyword, recycler,
                                        search, 6);
                                return builder.setView(root);
                            }
                        }
                    }
                }
            }
        }
        // Reached on any missing view; null is returned only if Errors.fail returns normally.
        Errors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    /**
     * The keyword field gets both an editor-action listener and a text watcher, and block gets
     * both click and long-press listeners; each listener object receives this dialog.
     */
    @Override
    public final void onDialogReady() {
        ((TextInputEditText) binding.keyword).setOnEditorActionListener(new EditorActionHandler(this, 16));
        ((TextInputEditText) binding.keyword).addTextChangedListener(new HostTextWatcher(this, 5));
        ((AppCompatImageView) binding.block).setOnClickListener(new ViewClickListener(this, 0));
        ((AppCompatImageView) binding.block).setOnLongClickListener(new LongPressListener(this, 5));
        ((AppCompatImageView) binding.search).setOnClickListener(new ViewClickListener(this, 1));
    }

    @Override
    public final void onPrepareDialog() {
        // The adapter must exist before updateLayoutManager, which only syncs adapter.displayMode
        // when adapter is non-null.
        adapter = new SiteAdapter(this);
        groups = loadGroups();
        var currentSite = AppState.instance.currentSite();
        // Starts on the current site's first group; no current site, an empty site or a site with
        // no groups starts on the empty group.
        if (currentSite != null && !currentSite.isEmpty()) {
            var siteGroups = currentSite.getGroups();
            currentGroup = siteGroups.isEmpty() ? "" : siteGroups.get(0);
        } else {
            currentGroup = "";
        }
        ((CustomRecyclerView) binding.recycler).setAdapter(adapter);
        adapter.showSearch = hideEmpty;
        adapter.showChange = showSearch;
        // The saved column preference defaults to 1, the single-column layout.
        updateLayoutManager(Prefs.getInt("site_column", 1));
        // Buttons are rendered before filtering because renderGroupButtons may clear a
        // currentGroup no longer in groups, and applyKeyword should filter with the corrected
        // value.
        renderGroupButtons();
        applyKeyword();
        ((CustomRecyclerView) binding.recycler).setItemAnimator(null);
        ((CustomRecyclerView) binding.recycler).setHasFixedSize(true);
        // The drag helper is attached once adapter and layout manager are set, and the initial
        // scroll is posted so it runs after the current layout pass.
        dragHelper = new GroupDragHelper(new DragCallback(this));
        dragHelper.attachToRecyclerView((CustomRecyclerView) binding.recycler);
        ((CustomRecyclerView) binding.recycler).post(new InitialScrollTask(this, 0));
    }

    /**
     * Filters by the current group and the raw keyword text; an empty group is passed through
     * unchanged.
     */
    public final void applyKeyword() {
        adapter.filterSites(currentGroup, ((TextInputEditText) binding.keyword).getText()
                .toString());
    }

    public final ArrayList loadGroups() {
        var allSites = AppState.instance.getSites();
        // includeHidden decides whether hidden sites count when collecting group names; the result
        // is copied into a new ArrayList so later edits do not touch what Site.getGroups returned.
        var filteredSites = GroupFilter.filter(allSites, includeHidden);
        var groups = Site.getGroups(filteredSites);
        return new ArrayList<>(groups);
    }

    public final void refresh() {
        // Returns early when not attached, because requireContext in renderGroupButtons would
        // throw.
        if (!isAdded()) return;
        adapter.allSites.clear();
        adapter.loadSites();
        groups = loadGroups();
        renderGroupButtons();
        applyKeyword();
        ((CustomRecyclerView) binding.recycler).scrollToPosition(0);
    }

    public final void scrollToSelectedGroup() {
        if (binding == null) return;
        String targetGroup = currentGroup;
        LinearLayoutCompat groupList = (LinearLayoutCompat) binding.groupList;
        View selectedButton = null;
        // Looks for the button whose label equals currentGroup; with no match, such as an empty
        // currentGroup, the first button is used, and an empty row ends the method.
        for (int i = 0; i < groupList.getChildCount(); i++) {
            View child = groupList.getChildAt(i);
            if (child instanceof MaterialButton && ((MaterialButton) child).getText()
                    .toString()
                    .equals(targetGroup)) {
                selectedButton = child;
                break;
            }
        }
        if (selectedButton == null) {
            selectedButton = groupList.getChildAt(0);
        }
        if (selectedButton == null) return;
        // Posting to the button defers the scroll until after the pending layout of the freshly
        // added buttons.
        selectedButton.post(new SelectedScrollTask(this, selectedButton, 0));
    }

    public final void updateLayoutManager(int column) {
        // Only 2 selects two columns; any other value, such as 0 or 3, falls back to one.
        spanCount = (column == 2) ? 2 : 1;
        CustomRecyclerView recycler = (CustomRecyclerView) binding.recycler;
        // The previous decoration is removed first so repeated calls do not stack spacing.
        if (itemDecoration != null) {
            recycler.removeItemDecoration(itemDecoration);
        }
        itemDecoration = new SpacingDecoration(spanCount, 8);
        recycler.addItemDecoration(itemDecoration);
        // The icon set after this shows the other mode: the double-column icon while in one
        // column.
        if (spanCount == 1) {
            recycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        } else {
            recycler.setLayoutManager(new GridLayoutManager(requireContext(), spanCount));
        }
        ((AppCompatImageView) binding.search).setImageResource(
                (spanCount == 1) ? R.drawable.ic_site_double_column : R.drawable.ic_site_single_column);
        if (adapter != null) {
            // spanCount is already 1 or 2, so max leaves it unchanged; the full rebind happens
            // only when the mode changes.
            int newMode = Math.max(1, spanCount);
            if (adapter.displayMode != newMode) {
                adapter.displayMode = newMode;
                adapter.notifyDataSetChanged();
            }
        }
    }

    public final void renderGroupButtons() {
        // With no groups the row is hidden and currentGroup cleared, leaving any old buttons in
        // place but invisible.
        if (groups.isEmpty()) {
            currentGroup = "";
            ((HorizontalScrollView) binding.groupScroll).setVisibility(View.GONE);
            return;
        }
        // A selected group that vanished after a reload drops back to empty.
        if (!TextUtils.isEmpty(currentGroup) && !groups.contains(currentGroup)) {
            currentGroup = "";
        }
        ((HorizontalScrollView) binding.groupScroll).setVisibility(View.VISIBLE);
        ((LinearLayoutCompat) binding.groupList).removeAllViews();
        // groupList is cleared just before this loop, so repeated renders do not duplicate
        // buttons.
        Iterator<String> iterator = groups.iterator();
        while (iterator.hasNext()) {
            String name = iterator.next();
            MaterialButton button = new MaterialButton(requireContext(), null, R.attr.materialButtonOutlinedStyle);
            // -2 is WRAP_CONTENT for both dimensions.
            MarginParams params = new MarginParams(-2, -2);
            params.setMarginEnd(DisplayUtil.dp2px(8));
            button.setLayoutParams(params);
            button.setText(name);
            button.setSingleLine(true);
            button.setAllCaps(false);
            // Minimums and insets are zeroed so the 14dp by 6dp padding alone decides the button's
            // size.
            button.setMinWidth(0);
            button.setMinHeight(0);
            button.setMinimumWidth(0);
            button.setMinimumHeight(0);
            button.setInsetTop(0);
            button.setInsetBottom(0);
            button.setPadding(DisplayUtil.dp2px(14), DisplayUtil.dp2px(6), DisplayUtil.dp2px(14), DisplayUtil.dp2px(6));
            button.setTextColor(ConfigManager.getColorStateList(requireContext(), R.color.dialog_outlined_button_text));
            button.setBackgroundTintList(ConfigManager.getColorStateList(requireContext(), R.color.dialog_outlined_button_bg));
            button.setStrokeColor(ConfigManager.getColorStateList(requireContext(), R.color.dialog_outlined_button_stroke));
            // Each click handler captures its own group name and button.
            button.setOnClickListener(new ClickHandler(this, name, button, 7));
            ((LinearLayoutCompat) binding.groupList).addView(button);
        }
        // States are applied after all buttons exist, then the row scrolls to the selection.
        updateButtonStates();
        scrollToSelectedGroup();
    }

    public final void setParentSite(Fragment site) {
        // Shows through the fragment's child fragment manager; parentSite is set only when the
        // fragment implements SiteListener, otherwise it keeps its previous value.
        show(site.getChildFragmentManager(), null);
        if (site instanceof SiteListener) {
            parentSite = (SiteListener) site;
        }
    }

    public final void updateButtonStates() {
        LinearLayoutCompat groupList = (LinearLayoutCompat) binding.groupList;
        for (int i = 0; i < groupList.getChildCount(); i++) {
            View child = groupList.getChildAt(i);
            // Every child is cast to MaterialButton, relying on groupList holding only the buttons
            // renderGroupButtons adds.
            String text = ((MaterialButton) child).getText()
                    .toString();
            boolean isSelected = text.equals(currentGroup);
            child.setSelected(isSelected);
            // Dims unselected buttons only while some group is selected: with currentGroup "A" the
            // A button stays at 1.0 and others drop to 0.5; with an empty currentGroup all stay at
            // 1.0.
            child.setAlpha(!TextUtils.isEmpty(currentGroup) && !isSelected ? 0.5f : 1.0f);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // When nothing is visible and even the list that includes hidden sites is empty, the
        // dialog is dismissed and window sizing is skipped.
        if (adapter.visibleSites.size() == 0 && GroupFilter.filter(AppState.instance.getSites(), true)
                .isEmpty()) {
            dismiss();
            return;
        }
        if (this.getDialog() != null && this.getDialog().getWindow() != null) {
            var window = this.getDialog().getWindow();
            var params = window.getAttributes();
            var landscape = DisplayUtil.isLandscape(requireContext());
            // Width is 50% of the screen in landscape and 92% otherwise, clamped to 320-620dp; if
            // 1dp is 3px, a 1080px portrait screen gives 994px, inside 960-1860.
            var ratio = landscape ? 0.5f : 0.92f;
            var width = Math.round(DisplayUtil.getScreenWidth(requireContext()) * ratio);
            var maxWidth = DisplayUtil.dp2px(620);
            var minWidth = DisplayUtil.dp2px(320);
            params.width = Math.max(Math.min(width, maxWidth), minWidth);
            params.height = -2;
            // 17 is Gravity.CENTER, and height -2 wraps the content.
            params.gravity = 17;
            // A transparent background and zero decor padding make the computed width the visible
            // width.
            window.setBackgroundDrawable(new ColorDrawable(0));
            // Clearing FLAG_ALT_FOCUSABLE_IM lets the keyword field bring up the soft keyboard.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.getDecorView()
                    .setPadding(0, 0, 0, 0);
            window.setAttributes(params);
            window.setLayout(params.width, -2);
        }
    }
}
