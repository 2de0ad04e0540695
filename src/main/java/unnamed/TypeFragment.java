/*
 * Shows one category of a site as a grid of titles that grows a page at a time. newInstance puts
 * the site key, category id, style, starting filters, folder flag and column count into the
 * arguments. initView copies the starting filters into filters, builds the grid, the scroll
 * listener and the view model, then calls refresh, which empties the grid and asks for page 1.
 * Later pages come from the scroll listener through loadPage. load hands categoryContent to the
 * view model with a copy of filters, and onResult appends each page and passes it to the scroller.
 * Clicking a folder puts a new page for it in the same container on the back stack.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanmo.android.lab.R;
import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Filter;
import com.tornerix.android.tv.bean.Result;
import com.tornerix.android.tv.bean.Site;
import com.tornerix.android.tv.bean.Style;
import com.tornerix.android.tv.bean.Vod;
import com.tornerix.android.tv.ui.activity.VideoActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Response;

/**
 * One category of a site as a grid of titles, a page at a time as the grid scrolls down. The
 * category's filters (filters, by filter key) go with every request; on the home tab they show as
 * rows above the grid. A folder title opens as another such page on the folder's back stack.
 */
public final class TypeFragment extends BaseFragment implements PageLoader {
    public RecyclerView filterList;
    public RecyclerView grid;
    public VodGridAdapter adapter;
    public EndlessScrollListener scroller;
    public CollectViewModel viewModel;
    /**
     * Filter key to chosen value. load copies it for each request, so a request keeps the values
     * it was made with.
     */
    public HashMap<String, String> filters;

    public static TypeFragment newInstance(String key, String typeId, Style style, HashMap extend, boolean folder, int column) {
        Bundle args = new Bundle();
        args.putString("key", key);
        args.putString("typeId", typeId);
        args.putParcelable("style", style);
        args.putSerializable("extend", extend);
        args.putBoolean("folder", folder);
        args.putInt("column", column);
        TypeFragment fragment = new TypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // The category page the home tab shows now, or null.
    public static TypeFragment current(VodFragment home) {
        // The home tab's current folder page, whose container holds the visible category page, or
        // a deeper one opened from a folder.
        FolderFragment folder = home.currentFragment();
        if (folder == null || !folder.isAdded()) return null;
        // The container may hold another kind of fragment; then null is returned.
        Fragment page = folder.getChildFragmentManager().findFragmentById(R.id.container);
        return page instanceof TypeFragment ? (TypeFragment) page : null;
    }

    @Override
    public LayoutBinding createView(LayoutInflater inflater, ViewGroup container) {
        // Built in code: -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the filter rows take
        // their own height and the grid, at height 0 with weight 1, fills the rest.
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        filterList = new RecyclerView(inflater.getContext());
        filterList.setVisibility(View.GONE);
        grid = new RecyclerView(inflater.getContext());
        root.addView(filterList, new LinearLayout.LayoutParams(-1, -2));
        root.addView(grid, new LinearLayout.LayoutParams(-1, 0, 1f));
        // The binding is a lambda that returns the root layout.
        return () -> root;
    }

    @Override
    public void initView() {
        filters = new HashMap<>();
        // With no extend argument, filters start empty.
        HashMap extend = (HashMap) requireArguments().getSerializable("extend");
        if (extend != null) filters.putAll(extend);
        // Defaults to 4 columns and never drops below 1; a stored 0 gives 1, because
        // GridLayoutManager rejects a span count under 1.
        int column = Math.max(1, requireArguments().getInt("column", 4));
        grid.setLayoutManager(new GridLayoutManager(requireContext(), column));
        grid.setAdapter(adapter = new VodGridAdapter(this));
        grid.addOnScrollListener(scroller = new EndlessScrollListener(this));
        viewModel = new ViewModelProvider(this).get(CollectViewModel.class);
        // Tied to the view's lifecycle, so results stop arriving once the view is destroyed.
        viewModel.result.observe(getViewLifecycleOwner(), this::onResult);
        refresh();
    }

    // Starts again from page 1 with the filters as they are now.
    public void refresh() {
        // The scroller restarts at page 1 with more pages expected and a load marked as under way.
        scroller.hasMore = true;
        scroller.page = 1;
        scroller.loading = true;
        // Emptying items before the request makes onResult treat page 1 as the first page and post
        // StateEvent again.
        adapter.items.clear();
        adapter.notifyDataSetChanged();
        load("1");
    }

    @Override
    public boolean loadPage(String page) {
        load(page);
        // Always reports the page request as accepted.
        return true;
    }

    private void load(String page) {
        String key = requireArguments().getString("key");
        String typeId = requireArguments().getString("typeId");
        // A copy, so changing filters after this call does not change the request already handed
        // to the view model.
        HashMap<String, String> extend = new HashMap<>(filters);
        viewModel.execute(ChangeKind.RESULT, viewModel.result, () -> categoryContent(key, typeId, page, extend), null, null);
    }

    /**
     * One page of a category: a spider site's own answer, else the site's API with t (category),
     * pg (page) and f (the filters as JSON).
     */
    public static Result categoryContent(String key, String typeId, String page, HashMap<String, String> extend) throws Exception {
        // Three ways to load: spider sites answer through their spider, type 4 sites go through
        // requestSite, and the rest get a plain HTTP request to the API.
        Site site = AppState.instance.getSite(key);
        Result result;
        if (PlaybackUtils.isSpiderSite(site)) {
            result = Result.fromJson(site.recent().spider().categoryContent(typeId, page, true, extend));
        } else if (site.getType() == 4) {
            RequestParams params = new RequestParams(0);
            params.put("ac", "detail");
            params.put("t", typeId);
            params.put("pg", page);
            if (!extend.isEmpty()) params.put("f", App.instance.gson.toJson(extend));
            result = Result.fromJson(PlaybackUtils.requestSite(site, params));
        } else {
            // ac is videolist only for type 0 sites; a type 1 site gets
            // ac=detail&t=<typeId>&pg=<page>.
            HttpUrl.Builder url = ConfigRepository.toUrl(site.getApi()).newBuilder().addQueryParameter("ac", site.getType() == 0 ? "videolist" : "detail").addQueryParameter("t", typeId).addQueryParameter("pg", page);
            if (!extend.isEmpty()) url.addQueryParameter("f", App.instance.gson.toJson(extend));
            // try-with-resources closes the response once the body has been read.
            try (Response response = ConfigRepository.newCall(url.build().toString(), site.getHeader()).execute()) {
                // The body is parsed by site type, then fillMissingDetails runs on the result.
                result = PlaybackUtils.fillMissingDetails(site, Result.fromType(site.getType(), response.body().string()));
            }
        }
        // Every title is tagged with the site it came from.
        for (Vod vod : result.getList()) vod.setSite(site);
        return result;
    }

    private void onResult(Result result) {
        // A null result adds nothing and leaves the scroller untouched.
        if (result == null) return;
        // Read before adding, so it is true only for the first page after a refresh.
        boolean first = adapter.items.isEmpty();
        scroller.onPageLoaded(result);
        int start = adapter.items.size();
        adapter.items.addAll(result.getList());
        // Inserts at the old end; with 20 items shown and a 20-title page, positions 20 to 39.
        adapter.notifyItemRangeInserted(start, result.getList().size());
        if (first) EventBus.getDefault().post(new StateEvent(requireArguments().getString("typeId")));
    }

    // The filter rows show or hide; only the home tab has them.
    public void toggleFilter() {
        VodFragment home = home();
        // Without the home tab as grandparent there are no filter rows, so nothing changes.
        if (home == null || home.typeAdapter == null) return;
        // The rows are built once, on the first toggle, from the category the home pager shows.
        if (filterList.getAdapter() == null) {
            com.tornerix.android.tv.bean.Class type = home.typeAdapter.getClassAt(home.binding.pager.getCurrentItem());
            // A category without filters gets no rows, and the list stays hidden.
            if (type == null || type.getFilters().isEmpty()) return;
            filterList.setLayoutManager(new LinearLayoutManager(requireContext()));
            filterList.setAdapter(new FragmentHolder(4, home, new ArrayList<Filter>(type.getFilters())));
        }
        filterList.setVisibility(filterList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public void clearFilters() {
        // With no filters set there is nothing to reload.
        if (filters.isEmpty()) return;
        filters.clear();
        refresh();
    }

    public void scrollToTop() {
        grid.scrollToPosition(0);
    }

    private VodFragment home() {
        Fragment folder = getParentFragment();
        // This page sits in a folder page, whose parent is the home tab.
        Fragment home = folder == null ? null : folder.getParentFragment();
        return home instanceof VodFragment ? (VodFragment) home : null;
    }

    // A folder opens over this page on the folder's back stack; a title opens its detail.
    public void onItemClick(Vod vod) {
        if (vod.isFolder()) {
            Fragment folder = getParentFragment();
            // Without a parent folder page there is nowhere to open the folder.
            if (folder == null) return;
            Style style = requireArguments().getParcelable("style");
            // The folder's id becomes the category id, with empty filters and the same style and
            // columns; addToBackStack lets back return to this page.
            folder.getChildFragmentManager().beginTransaction()
                    .replace(R.id.container, newInstance(requireArguments().getString("key"), vod.getId(), style, new HashMap<>(), true, requireArguments().getInt("column", 4)))
                    .addToBackStack(null).commit();
            return;
        }
        VideoActivity.start(requireBaseActivity(), vod.getSiteKey(), vod.getId(), vod.getName(), vod.getPic(), null, false, null, null, null);
    }

    /**
     * The grid's titles: poster, name and remarks.
     */
    public static final class VodGridAdapter extends RecyclerView.Adapter<RecyclerHolder> {
        /**
         * The fragment fills and clears items itself and sends the change notices.
         */
        public final TypeFragment page;
        public final List<Vod> items = new ArrayList<>();

        public VodGridAdapter(TypeFragment page) {
            this.page = page;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout item = new LinearLayout(parent.getContext());
            item.setOrientation(LinearLayout.VERTICAL);
            item.setFocusable(true);
            item.setBackgroundResource(R.drawable.selector_vod_item);
            int pad = DisplayUtil.dp2px(4);
            item.setPadding(pad, pad, pad, pad);
            ImageView poster = new ImageView(parent.getContext());
            poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Posters have a fixed height of 150 dp and are cropped to fill it.
            item.addView(poster, new LinearLayout.LayoutParams(-1, DisplayUtil.dp2px(150)));
            TextView name = new TextView(parent.getContext());
            name.setSingleLine(true);
            name.setGravity(Gravity.CENTER);
            item.addView(name, new LinearLayout.LayoutParams(-1, -2));
            TextView remarks = new TextView(parent.getContext());
            remarks.setSingleLine(true);
            remarks.setGravity(Gravity.CENTER);
            remarks.setTextSize(12);
            item.addView(remarks, new LinearLayout.LayoutParams(-1, -2));
            return new RecyclerHolder(item);
        }

        @Override
        public void onBindViewHolder(RecyclerHolder holder, int position) {
            Vod vod = items.get(position);
            // Children by index follow onCreateViewHolder: 0 poster, 1 name, 2 remarks.
            LinearLayout item = (LinearLayout) holder.itemView;
            ((TextView) item.getChildAt(1)).setText(vod.getName());
            ((TextView) item.getChildAt(2)).setText(vod.getRemarks());
            // Remarks take no space when empty.
            item.getChildAt(2).setVisibility(TextUtils.isEmpty(vod.getRemarks()) ? View.GONE : View.VISIBLE);
            Glide.with(item).load(vod.getPic()).into((ImageView) item.getChildAt(0));
            // Set on every bind, so a recycled view opens the title it shows now.
            item.setOnClickListener(view -> page.onItemClick(vod));
        }
    }
}
