/*
 * Shows the locally stored sites in a dialog list that can be narrowed by group tabs, a search box
 * and whether secret sites are shown. onCreateDialog binds every required view from the inflated
 * layout. Then onPrepareDialog sets up the list, adapter and search watcher, onDialogReady wires
 * the buttons, and a refresh is posted to the root view. reloadSites copies the sites from
 * AppSettings, rebuildTabs turns the group markers in site names into tabs, and refreshSiteList
 * pushes the output of filterSites to the adapter. Picker results come back through
 * onActivityResult, which hands imports and scans to TaskExecutor or stores the PHP root.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.bean.Site;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.lanmo.android.lab.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 本地源对话框，按分组标签与搜索词筛选站点。
 */
public class LocalSourceDialog extends BaseDialogFragment {

    // 站点名中 "┃[分组]" 形式的分组标记
    public static final Pattern SITE_GROUP_PATTERN = Pattern.compile("┃\\[([^]]+)]");

    /**
     * Null until onCreateDialog has found every required view; reloadSites checks it so that a
     * refresh arriving before the view exists does nothing.
     */
    public LocalSourceBinding binding;
    /**
     * Unfiltered copy of AppSettings.getLocalSites(), refilled by reloadSites; the tabs and the
     * visible list are both derived from it, and the other methods only read it.
     */
    public final ArrayList sites = new ArrayList();
    public final LinkedHashSet tabNames = new LinkedHashSet();

    /**
     * Created in onPrepareDialog. refreshSiteList replaces its items with the filtered list and
     * rebinds everything, so it must exist before the first refresh.
     */
    public FragmentHolder adapter;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Name of the active tab, compared by equals against each tab's name in createTab and each
     * site's group in filterSites. The initial value is the catch-all tab, for which filterSites
     * skips the group check.
     */
    public String selectedTab = "\u5168部";
    /**
     * Substring matched against the lowercased site name; an empty value turns the search filter
     * off. filterSites lowercases only the name, so an upper-case letter here makes every site
     * miss.
     */
    public String searchText = "";
    public final RefreshAction refreshTask = new RefreshAction(this, 1);

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        String title = getString(R.string.local_source);
        View view = getLayoutInflater().inflate(R.layout.dialog_local_source, null, false);
        // id is set before each lookup, so when a lookup returns null the error below names that
        // first missing view; the nested checks stop at the first absent one.
        int id = R.id.clear;
        MaterialButton clear = (MaterialButton) ViewFinder.findChildViewById(view, R.id.clear);
        if (clear != null) {
            id = R.id.empty;
            MaterialTextView empty = (MaterialTextView) ViewFinder.findChildViewById(view, R.id.empty);
            if (empty != null) {
                id = R.id.invert;
                MaterialButton invert = (MaterialButton) ViewFinder.findChildViewById(view, R.id.invert);
                if (invert != null) {
                    id = R.id.phpRoot;
                    MaterialTextView phpRoot = (MaterialTextView) ViewFinder.findChildViewById(view, R.id.phpRoot);
                    if (phpRoot != null) {
                        id = R.id.pick;
                        MaterialButton pick = (MaterialButton) ViewFinder.findChildViewById(view, R.id.pick);
                        if (pick != null) {
                            id = R.id.pickFile;
                            MaterialButton pickFile = (MaterialButton) ViewFinder.findChildViewById(view, R.id.pickFile);
                            if (pickFile != null) {
                                id = R.id.pickPhpRoot;
                                MaterialButton pickPhpRoot = (MaterialButton) ViewFinder.findChildViewById(view,
                                        R.id.pickPhpRoot);
                                if (pickPhpRoot != null) {
                                    id = R.id.remove;
                                    MaterialButton remove = (MaterialButton) ViewFinder.findChildViewById(view,
                                            R.id.remove);
                                    if (remove != null) {
                                        id = R.id.scanAll;
                                        MaterialButton scanAll = (MaterialButton) ViewFinder.findChildViewById(view,
                                                R.id.scanAll);
                                        if (scanAll != null) {
                                            id = R.id.search;
                                            TextInputEditText search = (TextInputEditText) ViewFinder.findChildViewById(view,
                                                    R.id.search);
                                            if (search != null) {
                                                id = R.id.secret;
                                                MaterialButton secret = (MaterialButton) ViewFinder.findChildViewById(view,
                                                        R.id.secret);
                                                if (secret != null) {
                                                    id = R.id.selectAll;
                                                    MaterialButton selectAll = (MaterialButton) ViewFinder.findChildViewById(view,
                                                            R.id.selectAll);
                                                    if (selectAll != null) {
                                                        id = R.id.sites;
                                                        RecyclerView siteList = (RecyclerView) ViewFinder.findChildViewById(view,
                                                                R.id.sites);
                                                        if (siteList != null) {
                                                            id = R.id.status;
                                                            MaterialTextView status = (MaterialTextView) ViewFinder.findChildViewById(view,
                                                                    R.id.status);
                                                            if (status != null) {
                                                                id = R.id.tabs;
                                                                LinearLayoutCompat tabs = (LinearLayoutCompat) ViewFinder.findChildViewById(view,
                                                                        R.id.tabs);
                                                                if (tabs != null) {
                                                                    id = R.id.tabsScroll;
                                                                    // The scroll container only has to be present; it is
                                                                    // not kept in the binding.
                                                                    if ((HorizontalScrollView) ViewFinder.findChildViewById(view,
                                                                            R.id.tabsScroll) != null) {
                                                                        // The inflated root must itself be a
                                                                        // LinearLayoutCompat, or this cast fails.
                                                                        LinearLayoutCompat root = (LinearLayoutCompat) view;
                                                                        binding = new LocalSourceBinding(root,
                                                                                clear, empty, invert, phpRoot, pick,
                                                                                pickFile, pickPhpRoot, remove, scanAll,
                                                                                search, secret, selectAll, siteList, status,
                                                                                tabs);
                                                                        Dialog dialog = Prefs.buildDialog(
                                                                                context,
                                                                                title,
                                                                                root,
                                                                                null,
                                                                                null,
                                                                                null,
                                                                                null,
                                                                                null,
                                                                                null,
                                                                                0.96f,
                                                                                0.96f,
                                                                                1200
                                                                        );

                                                                        // Both calls read binding, so they must follow its
                                                                        // assignment; onPrepareDialog also creates the
                                                                        // adapter that later refreshes write to.
                                                                        onPrepareDialog();
                                                                        onDialogReady();
                                                                        // Posted to the root view's queue, so the refresh
                                                                        // runs on the UI thread after this method has
                                                                        // returned, not during dialog creation.
                                                                        binding.root.post(new RefreshAction(this, 0));
                                                                        return dialog;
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
            }
        }
        // Reached only when a lookup fails. For example, if the layout lacks R.id.search, id still
        // holds that value and its resource name goes into the message.
        Errors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final DialogBuilder createDialogBuilder() {
        return getSettings();
    }

    /**
     * Must run after binding is set. The integer passed with each listener selects the action
     * inside ButtonClickListener: the secret toggle takes 0 and the other buttons take 1 to 8.
     */
    @Override
    public final void onDialogReady() {
        ((MaterialButton) binding.scanAll).setOnClickListener(new ButtonClickListener(this, 1));
        ((MaterialButton) binding.clear).setOnClickListener(new ButtonClickListener(this, 2));
        ((MaterialButton) binding.pickFile).setOnClickListener(new ButtonClickListener(this, 3));
        ((MaterialButton) binding.pick).setOnClickListener(new ButtonClickListener(this, 4));
        ((MaterialButton) binding.pickPhpRoot).setOnClickListener(new ButtonClickListener(this, 5));
        ((MaterialButton) binding.selectAll).setOnClickListener(new ButtonClickListener(this, 6));
        ((MaterialButton) binding.invert).setOnClickListener(new ButtonClickListener(this, 7));
        ((MaterialButton) binding.remove).setOnClickListener(new ButtonClickListener(this, 8));
        ((MaterialButton) binding.secret).setOnClickListener(new ButtonClickListener(this, 0));
    }

    /**
     * The eye icon reflects AppSettings.showSecret at the moment the dialog is prepared, and the
     * label shows the root returned by AppSettings.getPhpRoot().
     */
    @Override
    public final void onPrepareDialog() {
        ((MaterialButton) binding.secret).setIconResource(
                AppSettings.showSecret ? R.drawable.ic_eye : R.drawable.ic_eye_off
        );

        String phpRoot = AppSettings.getPhpRoot();
        ((MaterialTextView) binding.phpRoot).setText(
                getString(R.string.local_source_php_root_label, phpRoot)
        );

        ((RecyclerView) binding.siteList).setLayoutManager(new LinearLayoutManager(requireContext()));
        ((RecyclerView) binding.siteList).setHasFixedSize(true);
        ((RecyclerView) binding.siteList).setItemAnimator(null);
        // The adapter must exist before any refresh, since refreshSiteList writes its items
        // directly; removing the item animator above keeps those full-list rebinds from animating.
        adapter = new FragmentHolder(this);
        ((RecyclerView) binding.siteList).setAdapter(adapter);
        ((TextInputEditText) binding.search).addTextChangedListener(new MultiTextWatcher(this, 4));
    }

    /**
     * Rebuilds the view from settings. It returns early when the view is not built yet or the
     * fragment is detached, because the later steps use binding, getString and requireContext.
     * Tabs are rebuilt before the list. selectedTab is kept even if no site still carries that
     * group, in which case the list comes out empty and no tab looks selected.
     */
    public final void reloadSites() {
        if (binding == null || !isAdded()) return;

        // Cleared and refilled rather than reassigned, because the field is final.
        sites.clear();
        sites.addAll(AppSettings.getLocalSites());

        rebuildTabs();
        refreshSiteList();
    }

    public final void refreshSiteList() {
        // The empty text and the list flip together, so exactly one of them is shown. The status
        // shows the filtered count: with 3 of 10 sites matching, the list is visible and the count
        // is 3.
        ArrayList filteredSites = filterSites();
        boolean hasData = !filteredSites.isEmpty();

        binding.empty.setVisibility(hasData ? View.GONE : View.VISIBLE);
        ((RecyclerView) binding.siteList).setVisibility(hasData ? View.VISIBLE : View.GONE);
        // The adapter takes the new list object itself, and notifyDataSetChanged rebinds every row
        // because no per-item diff is computed.
        adapter.items = filteredSites;
        adapter.notifyDataSetChanged();

        ((MaterialTextView) binding.status).setText(
                getString(R.string.local_source_count, filteredSites.size())
        );
    }

    /**
     * Clears the tab row, adds the catch-all tab first, then adds one tab per distinct group in
     * the order the sites first show it. Hidden secret sites contribute no groups, and sites with
     * a null name or no marker fall under the catch-all tab only. For names "A┃[X]", "B", "C┃[Y]"
     * and "D┃[X]" the tabs are catch-all, X, Y. searchText does not affect the tabs.
     */
    public final void rebuildTabs() {
        ((LinearLayoutCompat) binding.tabs).removeAllViews();

        ArrayList tabs = new ArrayList();
        Iterator iterator = sites.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }

            Site site = (Site) iterator.next();
            if (!AppSettings.showSecret && AppSettings.isSecret(site)) {
                continue;
            }

            String groupName = "\u5168部";
            String siteName = site.getName();
            if (siteName != null) {
                Matcher matcher = SITE_GROUP_PATTERN.matcher(siteName);
                // find() takes the first marker in the name and ignores any later ones.
                if (matcher.find()) {
                    groupName = matcher.group(1);
                }
            }

            // A marker whose text equals the catch-all name adds no extra tab, and contains()
            // drops groups already collected.
            if (!"\u5168部".equals(groupName) && !tabs.contains(groupName)) {
                tabs.add(groupName);
            }
        }

        ((LinearLayoutCompat) binding.tabs).addView(createTab("\u5168部"));

        iterator = tabs.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }

            String tabName = (String) iterator.next();
            ((LinearLayoutCompat) binding.tabs).addView(createTab(tabName));
        }
    }

    /**
     * Builds one tab view. Its selected look is computed from selectedTab here, at creation; this
     * method does not restyle a tab that already exists.
     */
    public final MaterialTextView createTab(String tabName) {
        MaterialTextView tab = new MaterialTextView(requireContext());
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT in both directions; the 8dp right margin
        // spaces neighbouring tabs apart.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(-2, -2);
        layoutParams.setMargins(0, 0, DisplayUtil.dp2px(8), 0);
        tab.setLayoutParams(layoutParams);
        tab.setPadding(
                DisplayUtil.dp2px(12),
                DisplayUtil.dp2px(6),
                DisplayUtil.dp2px(12),
                DisplayUtil.dp2px(6)
        );
        tab.setTextSize(13f);
        tab.setSingleLine(true);
        tab.setText(tabName);

        boolean selected = tabName.equals(selectedTab);
        tab.setBackgroundResource(
                selected ? R.drawable.bg_tab_selected : R.drawable.bg_tab_normal
        );
        tab.setTextColor(
                selected
                        ? Color.WHITE
                        : ThemeUtil.resolveColor(requireContext(), R.attr.colorOnSurface)
        );
        tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        // The listener carries the tab's own name, so a click can tell which group was chosen.
        tab.setOnClickListener(new ClickDispatcher(this, tabName, 27));
        return tab;
    }

    /**
     * Keeps a site only if it passes, in order, the group check, the secret check and the search
     * check. The group check is skipped while the catch-all tab is selected. Otherwise a site
     * without a marker counts as the catch-all group and is dropped.
     */
    public final ArrayList filterSites() {
        ArrayList filteredSites = new ArrayList();
        Iterator iterator = sites.iterator();
        while (iterator.hasNext()) {
            Site site = (Site) iterator.next();

            String groupName = "\u5168部";
            if (!"\u5168部".equals(selectedTab)) {
                String siteName = site.getName();
                if (siteName != null) {
                    Matcher matcher = SITE_GROUP_PATTERN.matcher(siteName);
                    if (matcher.find()) {
                        groupName = matcher.group(1);
                    }
                }
                if (!selectedTab.equals(groupName)) {
                    continue;
                }
            }

            if (!AppSettings.showSecret && AppSettings.isSecret(site)) {
                continue;
            }

            // The lowercased name still contains the marker, so the search also matches group
            // text. With searchText "ab" and tab X selected, "Abc┃[X]" is kept, while "Abc┃[Y]"
            // was already dropped by the group check; searchText "x" matches "Foo┃[X]".
            if (!searchText.isEmpty() && !site.getName().toLowerCase(Locale.ROOT).contains(searchText)) {
                continue;
            }

            filteredSites.add(site);
        }
        return filteredSites;
    }

    /**
     * Results of the pickers the buttons open (request codes 3 to 5, see ButtonClickListener): a
     * picked file is imported, a picked folder is scanned, and the PHP root is stored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; a cancelled pick changes nothing.
        if (resultCode != -1 || data == null || data.getData() == null) return;
        // AppHolder.getPath turns the returned URI into a file path; a null or empty path ends the
        // handling with no change.
        String path = AppHolder.getPath(data.getData());
        if (path == null || path.isEmpty()) return;
        if (requestCode == 3) {
            // The single picked file is wrapped in a one-element list, and the work is given to
            // TaskExecutor instead of running here.
            TaskExecutor.execute(new StreamPump(this, Collections.singletonList(new File(path)), 8));
        } else if (requestCode == 4) {
            TaskExecutor.execute(new StreamPump(this, path, 7));
        } else if (requestCode == 5) {
            Prefs.put(path, "php_root");
            // binding is checked because the result may arrive after the dialog view is gone; the
            // label shows the stored path at once instead of reading it back.
            if (binding != null) ((MaterialTextView) binding.phpRoot).setText(getString(R.string.local_source_php_root_label, path));
        }
    }
}
