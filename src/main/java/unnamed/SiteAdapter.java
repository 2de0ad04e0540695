/*
 * Recycler adapter that lists Site entries, each row showing a name button, a health tint and
 * search and change icons. The constructor calls loadSites. loadSites fills allSites from the
 * app's sites, can sort them by health, applies a saved order, and then calls filterSites to build
 * visibleSites. a() reports the visible count, m() inflates and binds one row layout, and k()
 * binds one visible site. k() reads health stats from the shared KeyParser map under a lock on
 * KeyParser.class. The flags disabled, showSearch, showChange and displayMode control how k()
 * enables, highlights and shows each row.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Site;
import com.google.android.material.button.MaterialButton;
import com.google.gson.reflect.TypeToken;
import com.lanmo.android.lab.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public final class SiteAdapter extends y24 {
    /**
     * Holds the second argument of the last filterSites call, so loadSites can reapply it.
     */
    public String group = "";
    /**
     * When set, rows mark blocked keys as selected and dimmed and hide both icons; the value is
     * also passed to GroupFilter.filter when loading.
     */
    public boolean disabled;
    public boolean showSearch;
    public boolean showChange;
    /**
     * Only 1 shows the search and change icons; any other value hides both.
     */
    public int displayMode = 1;

    /**
     * Every loaded site in display order; visibleSites is the subset filterSites keeps, in the
     * same order.
     */
    public final ArrayList allSites;
    public final ArrayList visibleSites;
    public final SiteGroupDialog listener;
    /**
     * Holds the first argument of the last filterSites call, which is passed to Site.inGroup.
     */
    public String searchText;

    public SiteAdapter(SiteGroupDialog dialog) {
        this.allSites = new ArrayList();
        this.visibleSites = new ArrayList();
        this.listener = dialog;
        loadSites();
    }

    @Override
    public final int a() {
        return visibleSites.size();
    }

    /**
     * Binds the visible site at position: its name, health tint, enabled, selected and alpha
     * state, both icons, and click and long-click listeners on the button and icons.
     */
    @Override
    public final void k(RecyclerHolder holder, final int position) {
        final SiteHolder siteHolder = (SiteHolder) holder;
        final Site site = (Site) visibleSites.get(position);
        String key;
        // A site is highlighted only when its key is non-empty and appears in
        // GroupFilter.blockedKeys(); a null site is never highlighted.
        final boolean shouldHighlight = site != null && !TextUtils.isEmpty(key = site.getKey())
                && GroupFilter.blockedKeys().contains(key);
        // The button is enabled and focusable when disabled is set, search is hidden, or change is
        // shown; e.g. disabled=false, showSearch=true, showChange=false leaves it inert.
        boolean compactView = disabled || !showSearch || showChange;
        final boolean shouldShowExtraIcons = (displayMode == 1);

        ((MaterialButton) siteHolder.B.m).setText(site.getName());

        // Status picks the tint: 1 uses KeyParser.a, 2 uses b, 3 uses c, and 4 uses d.
        int status;
        // When KeyParser.f accepts the key, status is 4 and no stats are read.
        if (KeyParser.f(site.getKey())) {
            status = 4;
        } else {
            // KeyParser.a() and the lookup in the shared map g both run under the KeyParser.class
            // lock; the key is HistoryRepository.getKey(), a colon, then the site key.
            synchronized (KeyParser.class) {
                String siteKey = site.getKey();
                KeyParser.a();
                HealthStats stats = (HealthStats) KeyParser.g.get(HistoryRepository.getKey() + ":" + siteKey);
                // Missing stats, or all six counters at zero, give status 4.
                if (stats == null || stats.a + stats.b + stats.c + stats.d + stats.e + stats.f == 0) {
                    status = 4;
                } else {
                    double score = stats.a();
                    long k = stats.k;
                    long j = stats.j;
                    // This test runs before the score bands; e.g. k>j, f=3 and score -5 give 3,
                    // while the same counts with score 25 fall through to the next test.
                    if (k > j && stats.f >= 3 && score < 0.0) {
                        status = 3;
                    } else if (score >= 20.0 || j >= k && stats.e > 0) {
                        status = 1;
                    } else if (score <= -20.0) {
                        status = 3;
                    } else {
                        status = 2;
                    }
                }
            }
        }
        ((View) siteHolder.B.k).setBackgroundTintList(ColorStateList.valueOf(
                status == 1 ? KeyParser.a : status == 2 ? KeyParser.b : status == 3 ? KeyParser.c : KeyParser.d));

        ((MaterialButton) siteHolder.B.m).setEnabled(compactView);
        ((MaterialButton) siteHolder.B.m).setFocusable(compactView);
        ((MaterialButton) siteHolder.B.m).setSelected(disabled ? shouldHighlight : (compactView && site.isSelected()));
        ((MaterialButton) siteHolder.B.m).setAlpha(disabled && shouldHighlight ? 0.55f : 1.0f);
        ((View) siteHolder.B.k).setAlpha(disabled && shouldHighlight ? 0.55f : 1.0f);

        ((AppCompatImageView) siteHolder.B.l).setImageResource(site.isSearchable()
                ? R.drawable.ic_site_search
                : R.drawable.ic_site_block);
        ((AppCompatImageView) siteHolder.B.i).setImageResource(site.isChangeable()
                ? R.drawable.ic_site_change
                : R.drawable.ic_site_block);
        ((AppCompatImageView) siteHolder.B.l).setVisibility(!disabled && showSearch && shouldShowExtraIcons ? View.VISIBLE : View.GONE);
        ((AppCompatImageView) siteHolder.B.i).setVisibility(!disabled && showChange && shouldShowExtraIcons ? View.VISIBLE : View.GONE);

        ((MaterialButton) siteHolder.B.m).setOnClickListener(new ActionClickListener2(this, site, 10));
        ((AppCompatImageView) siteHolder.B.l).setOnClickListener(new SiteIconClickListener(this, position, site, 0));
        ((AppCompatImageView) siteHolder.B.i).setOnClickListener(new SiteIconClickListener(this, position, site, 1));
        ((MaterialButton) siteHolder.B.m).setOnLongClickListener(new LongClickHandler(this, siteHolder, 4));
        ((AppCompatImageView) siteHolder.B.l).setOnLongClickListener(new SiteLongClickListener(this, site, 0));
        ((AppCompatImageView) siteHolder.B.i).setOnLongClickListener(new SiteLongClickListener(this, site, 1));
    }

    /**
     * Inflates adapter_site and looks up change, health, search and text in that order; the id of
     * the first missing view goes into the message passed to ExoAssert.c.
     */
    @Override
    public final RecyclerHolder m(ViewGroup v, int id) {
        View view = ValueObject.inflate(v, R.layout.adapter_site, v, false);
        // missingId is set before each lookup, so it always names the view being looked for when a
        // check fails.
        int missingId = R.id.change;
        AppCompatImageView change = (AppCompatImageView) ViewFinder.findChildViewById(view, R.id.change);
        if (change != null) {
            missingId = R.id.health;
            View health = ViewFinder.findChildViewById(view, R.id.health);
            if (health != null) {
                missingId = R.id.search;
                AppCompatImageView search = (AppCompatImageView) ViewFinder.findChildViewById(view, R.id.search);
                if (search != null) {
                    missingId = R.id.text;
                    MaterialButton text = (MaterialButton) ViewFinder.findChildViewById(view, R.id.text);
                    if (text != null) {
                        // The inflated root is the LinearLayoutCompat handed to the binding.
                        LinearLayoutCompat root = (LinearLayoutCompat) view;
                        return new SiteHolder(new ViewBindingHolder(root, change, health, search, text, 4));
                    }
                }
            }
        }
        ExoAssert.c("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    /**
     * Adds the GroupFilter-filtered app sites to allSites and sorts them by health when the
     * site_health_dialog_sort setting is true. It then applies the saved order and rebuilds
     * visibleSites from the stored search text and group.
     */
    public final void loadSites() {
        allSites.addAll(GroupFilter.filter(AppState.instance.getSites(), disabled));
        if (DialogUtils.getBoolean("site_health_dialog_sort", false)) {
            KeyParser.sortSites(allSites);
        }
        // The saved order is applied after the optional health sort, so it is the last ordering
        // step.
        applySavedOrder();
        filterSites(searchText, group);
    }

    /**
     * Reads a JSON list of strings stored under site_dialog_order_ plus the HistoryRepository key,
     * ranks each string by its index, and sorts allSites with IndexedComparator over that rank
     * map. The order stays as it is when there are fewer than two sites or the list is empty.
     */
    private void applySavedOrder() {
        if (allSites == null || allSites.size() < 2) return;
        List<String> order;
        // A parse failure or a JSON null both fall back to an empty list, which means no
        // reordering.
        try {
            String orderJson = DialogUtils.getString(
                    "site_dialog_order_" + HistoryRepository.getKey(), "[]");
            order = App.instance.gson.fromJson(orderJson, TypeToken.getParameterized(List.class, String.class).getType());
            if (order == null) {
                order = new ArrayList<String>();
            }
        } catch (Throwable t) {
            order = new ArrayList<String>();
        }
        if (order.isEmpty()) return;

        final HashMap<String, Integer> rank = new HashMap<String, Integer>();
        for (int i = 0; i < order.size(); i++) {
            // A string listed twice keeps its later index because put overwrites; e.g.
            // ["a","b","a"] gives a→2 and b→1.
            rank.put(order.get(i), i);
        }
        allSites.sort(new IndexedComparator(rank, 3));
    }

    /**
     * Stores both arguments for later reloads, rebuilds visibleSites from allSites in order, then
     * calls d().
     */
    public final void filterSites(String query, String groupFilter) {
        this.searchText = query;
        this.group = groupFilter;

        // A null second argument counts as empty; the text is trimmed and lowercased with
        // Locale.ROOT, and names and keys are lowercased the same way, so matching ignores case.
        String filter = groupFilter == null ? "" : groupFilter.trim().toLowerCase(Locale.ROOT);
        boolean allGroups = TextUtils.isEmpty(filter);

        visibleSites.clear();
        for (int i = 0; i < allSites.size(); i++) {
            Site site = (Site) allSites.get(i);
            String name = site.getName();
            String key = site.getKey();
            // While a search text is entered, sites from every group are considered.
            Site site2 = (!allGroups || site.inGroup(query)) ? site : null;

            // A name or key must contain the filter text to match; e.g. filter "tv" matches the
            // name "MyTV".
            boolean nameMatch = !TextUtils.isEmpty(name) && name.toLowerCase(Locale.ROOT).contains(filter);
            boolean keyMatch = !TextUtils.isEmpty(key) && key.toLowerCase(Locale.ROOT).contains(filter);
            // With an empty filter, only sites where inGroup(query) holds are kept; with a
            // non-empty filter, any site whose name or key matches is kept.
            boolean b2 = allGroups || nameMatch || keyMatch;

            if (site2 != null && b2) {
                visibleSites.add(site);
            }
        }

        d();
    }
}
