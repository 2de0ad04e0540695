/*
 * Shows search results for one keyword across searchable sites: a narrow column lists the sites,
 * with an "all" entry first, and a grid beside it shows results for the selected entry. The
 * keyword, an optional site key and fallback images arrive as fragment arguments set by
 * newInstance. initData filters and sorts the sites, wires both lists, and attaches
 * CollectObserver instances to the search, more and result LiveData of a CollectViewModel; the
 * grid's EndlessScrollListener calls back into loadPage for further pages of a single site. The
 * "search_column" setting drives grid span, card size, padding and the menu icon, and
 * resizeSiteList must run before those sizes are computed because their width fallback subtracts
 * columnWidth.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Collect;
import com.tornerix.android.tv.bean.Result;
import com.tornerix.android.tv.bean.Site;
import com.tornerix.android.tv.bean.Vod;
import com.tornerix.android.tv.ui.activity.FolderActivity;
import com.tornerix.android.tv.ui.activity.TmdbPlayActivity;
import com.tornerix.android.tv.ui.activity.VideoActivity;
import com.tornerix.android.tv.ui.custom.CustomRecyclerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.lanmo.android.lab.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public class CollectFragment extends BaseFragment implements MenuProvider, PageLoader {

    public InfoDialogBinding binding;
    public ResultGridAdapter resultAdapter;
    public CollectAdapter siteAdapter;
    public EndlessScrollListener scrollListener;
    public CollectViewModel viewModel;
    public final ArrayList items = new ArrayList<>();
    public final ArrayList loaded = new ArrayList<>();
    public ArrayList sites;
    /**
     * Pixel width of the site column, set by resizeSiteList and subtracted from the screen width
     * whenever the grid has no measured width yet.
     */
    public int columnWidth;

    // 独立创建采集 Fragment。
    public static CollectFragment newInstance(String keyword, String siteKey, String pic, String wallPic) {
        // A null or empty siteKey keeps every searchable site in initData; pic and wallPic are
        // read only in onItemClick, as fallbacks for the VideoActivity path.
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        args.putString("siteKey", siteKey);
        args.putString("pic", pic);
        args.putString("wallPic", wallPic);
        CollectFragment fragment = new CollectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // 初始化视图绑定。
    @Override
    public final LayoutBinding createView(LayoutInflater inflater, ViewGroup container) {
        View view = getLayoutInflater().inflate(R.layout.fragment_collect, null, false);
        // Each lookup first stores the id it is about to check in missingId, so the failure
        // message names the first required view that is absent.
        int missingId = R.id.collect;
        CustomRecyclerView collect = (CustomRecyclerView) ViewLookup.findChildViewById(view, R.id.collect);
        if (collect != null) {
            missingId = R.id.recycler;
            RecyclerView recycler = (RecyclerView) ViewLookup.findChildViewById(view, R.id.recycler);
            if (recycler != null) {
                missingId = R.id.toolbar;
                MaterialToolbar toolbar = (MaterialToolbar) ViewLookup.findChildViewById(view, R.id.toolbar);
                if (toolbar != null) {
                    return binding = new InfoDialogBinding((LinearLayoutCompat) view, collect, recycler, toolbar, 24);
                }
            }
        }
        // Reached only when a lookup returned null; if Checks.fail returns, the method returns
        // null and no binding is set.
        Checks.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    // 绑定工具栏点击。
    @Override
    public final void setupListeners() {
        ((MaterialToolbar) binding.toolbar).setOnClickListener(new CollectRunnable(this, 3));
    }

    // 配置独立页面的工具栏和菜单。
    @Override
    public final void initView() {
        // Also runs from onHiddenChanged when the fragment is shown again, so it reinstalls the
        // toolbar, re-adds the menu provider tied to the view lifecycle owner and resets the title
        // each time.
        if (isDetached()) return;
        BaseActivity activity = requireBaseActivity();
        activity.setSupportActionBar((MaterialToolbar) binding.toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.addMenuProvider(this, getViewLifecycleOwner());
        activity.setTitle(requireArguments().getString("keyword"));
    }

    // 初始化站点列表和结果列表。
    @Override
    public final void initData() {
        scrollListener = new EndlessScrollListener(this);
        String siteKey = requireArguments().getString("siteKey");
        sites = new ArrayList<>();
        // A site is kept when it is searchable and, if a siteKey argument was given, its key
        // matches exactly.
        for (Site site : (List<Site>) AppState.instance.getSites()) if (site.isSearchable() && (TextUtils.isEmpty(siteKey) || site.getKey().equals(siteKey))) sites.add(site);
        KeyParser.sortSites(sites);
        // The site column is sized before updateLayout because the column count and card width
        // fall back to screen width minus columnWidth while the grid is unmeasured.
        resizeSiteList();
        ((CustomRecyclerView) binding.collect).setItemAnimator(null);
        ((CustomRecyclerView) binding.collect).setHasFixedSize(true);
        ((CustomRecyclerView) binding.collect).setAdapter(siteAdapter = new CollectAdapter(this));
        ((RecyclerView) binding.recycler).setHasFixedSize(true);
        ((RecyclerView) binding.recycler).addOnScrollListener(scrollListener);
        ((RecyclerView) binding.recycler).setAdapter(resultAdapter = new ResultGridAdapter(this));
        updateLayout(false);
        ((RecyclerView) binding.recycler).post(new CollectRunnable(this, 0));
        CallbackHolder provider = new CallbackHolder(getViewModelStore(), getDefaultViewModelProviderFactory(), getDefaultViewModelCreationExtras());
        KClass kotlinClass = JvmClassMappingKt.getKotlinClass(CollectViewModel.class);
        String qualifiedName = kotlinClass.getQualifiedName();
        if (qualifiedName == null) {
            Checks.fail("Local and anonymous classes can not be ViewModels");
            return;
        }
        // The key is the same default key ViewModelProvider builds, so this returns the
        // CollectViewModel that a default lookup on this fragment's ViewModelStore would return.
        CollectViewModel model = (CollectViewModel) provider.get(kotlinClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
        // The model can outlive the view, so its LiveData values are cleared before observers
        // attach; otherwise they would immediately receive data from an earlier search.
        model.search.setValue(null);
        model.more.setValue(null);
        model.result.setValue(null);
        model.content.setValue(null);
        model.state.setValue(null);
        viewModel = model;
        model.search.observe(this, new CollectObserver(this, 0));
        viewModel.more.observe(this, new CollectObserver(this, 1));
        viewModel.result.observe(this, new CollectObserver(this, 2));
        // With no matching site, both lists stay empty and no "all" entry is added.
        if (sites.isEmpty()) return;

        items.clear();
        loaded.clear();
        items.add(Collect.all());
        siteAdapter.submitList(new ArrayList<>(items), new CollectRunnable(this, 1));
    }

    // 计算当前结果列表列数。
    public final int calculateColumnCount() {
        // Single-column mode always gives 1, and a screen that is not wide always gives 2.
        if (KeywordType.get(1, "search_column", 1, 2) != 2) return 1;
        if (!DisplayUtil.isWideScreen(requireBaseActivity())) return 2;
        int defaultNumColumns = JsonParser2.getColumnCount(requireBaseActivity());
        int minWidthDp = JsonParser2.getColumnSizes(requireBaseActivity(), defaultNumColumns)[0];
        int listWidth = ((RecyclerView) binding.recycler).getWidth();
        // Before layout the grid's width is 0, so screen width minus the site column is used
        // instead.
        if (listWidth <= 0) listWidth = DisplayUtil.getScreenWidth(requireBaseActivity()) - columnWidth;
        listWidth -= (((RecyclerView) binding.recycler).getPaddingStart() + ((RecyclerView) binding.recycler).getPaddingEnd());
        // Counts how many first-size columns fit, then clamps to at least 2 and at most the device
        // default. Example: usable width 1000, first size 300 and default 5 give 1000 / 300 = 3,
        // min(5, 3) = 3, max(2, 3) = 3.
        int auto = minWidthDp > 0 ? listWidth / minWidthDp : 2;
        return Math.max(2, Math.min(defaultNumColumns, auto));
    }

    // 根据列数和列表宽度更新布局。
    public final void updateLayout(boolean reset) {
        // Resizing first keeps columnWidth current for the width fallbacks below.
        resizeSiteList();
        int spanCount = calculateColumnCount();
        ((GridLayoutManager) ((RecyclerView) binding.recycler).getLayoutManager()).setSpanCount(spanCount);
        // Top padding is 8dp only in double-column mode; start, end and bottom padding are kept.
        int verticalPadding = KeywordType.get(1, "search_column", 1, 2) == 2 ? DisplayUtil.dp2px(8) : 0;
        RecyclerView recycler = (RecyclerView) binding.recycler;
        recycler.setPadding(recycler.getPaddingStart(), verticalPadding, recycler.getPaddingEnd(), recycler.getPaddingBottom());

        boolean doubleColumn = KeywordType.get(1, "search_column", 1, 2) == 2;
        int spanCountInner = calculateColumnCount();
        int spacingDp = 4;
        // Adds the list's own padding plus 4dp of spacing on both sides of every column.
        int horizontalPadding = recycler.getPaddingStart() + recycler.getPaddingEnd() + spanCountInner * DisplayUtil.dp2px(spacingDp) * 2;
        int totalWidth = recycler.getWidth();
        if (totalWidth <= 0) totalWidth = DisplayUtil.getScreenWidth(requireBaseActivity()) - columnWidth;
        int minCardWidth = DisplayUtil.dp2px(96);
        int cardWidth = Math.max(minCardWidth, (totalWidth - horizontalPadding) / spanCountInner);
        resultAdapter.grid = doubleColumn;
        // Card width is the remaining width split across the columns, never below 96dp, and height
        // is width / 0.75. Example at 2 px per dp: width 1000, no list padding and 3 columns give
        // 48 px of spacing, (1000 - 48) / 3 = 317, height 422.
        resultAdapter.sizes = new int[]{cardWidth, (int) (cardWidth / 0.75f), DisplayUtil.dp2px(spacingDp)};
        // A full rebind is needed because every visible card's size has changed.
        resultAdapter.notifyDataSetChanged();

        // The column toggle passes true; initData passes false and keeps the position.
        if (reset) recycler.scrollToPosition(0);
    }

    // 按站点名称动态调整站点列表宽度。
    public final void resizeSiteList() {
        int padding = DisplayUtil.dp2px(48);
        // Width is the widest site name measured at size 14 plus 48dp, capped at half the screen
        // minus 40dp, then raised to at least 120dp, so the floor wins even over a smaller cap; an
        // empty site list gives 120dp.
        int maxWidth = DisplayUtil.getScreenWidth(App.instance) / 2 - DisplayUtil.dp2px(40);
        int titleWidth = 0;
        for (int i = 0; i < sites.size(); i++) {
            Site site = (Site) sites.get(i);
            titleWidth = Math.max(titleWidth, DisplayUtil.measureText(14, site.getName()));
        }
        columnWidth = Math.max(DisplayUtil.dp2px(120), Math.min(titleWidth + padding, maxWidth));
        ViewGroup.LayoutParams params = ((CustomRecyclerView) binding.collect).getLayoutParams();
        params.width = columnWidth;
        ((CustomRecyclerView) binding.collect).setLayoutParams(params);
    }

    // 处理搜索列切换和返回。
    @Override
    public final boolean onMenuItemSelected(MenuItem item) {
        // A separate if, so after the back dispatch the column check still runs.
        if (item.getItemId() == android.R.id.home) requireBaseActivity().getOnBackPressedDispatcher().onBackPressed();
        if (item.getItemId() == R.id.action_column) {
            // Toggles between 1 and 2; any stored value other than 1 switches to 1.
            int column = KeywordType.get(1, "search_column", 1, 2) == 1 ? 2 : 1;
            Prefs.put(column, "search_column");
            updateLayout(true);
            // Invalidating the menu makes onPrepareMenu swap the column icon.
            requireBaseActivity().invalidateOptionsMenu();
        }
        // Every item is reported as handled, including items neither branch matched.
        return true;
    }

    // 取消搜索任务、移除回调并移除菜单。
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        viewModel.cancel();
        App.removeCallbacks(KeyParser.task);
        DelayedExecutor.execute(new TaskRunner(18));
        requireBaseActivity().removeMenuProvider(this);
    }

    // 点击结果项后按文件夹或详情页打开。
    public final void onItemClick(Vod item) {
        // Folders open FolderActivity; otherwise a ready TMDB config selects TmdbPlayActivity, and
        // only the VideoActivity fallback uses the pic argument when the item's picture is empty,
        // together with wallPic.
        if (item.isFolder()) {
            FolderActivity.start(requireBaseActivity(), item.getSiteKey(), Result.folder(item));
        } else if (TmdbSettings.getConfig().isReady()) {
            TmdbPlayActivity.launch(requireBaseActivity(), item.getSiteKey(), item, null);
        } else {
            String url = item.getPic().isEmpty() ? requireArguments().getString("pic") : item.getPic();
            VideoActivity.start(requireBaseActivity(), item.getSiteKey(), item.getId(), item.getName(), url, null, true, requireArguments().getString("wallPic"), null, null);
        }
    }

    // 隐藏时移除菜单，重新可见时恢复工具栏。
    @Override
    public final void onHiddenChanged(boolean hidden) {
        // Hiding drops the menu provider; showing reruns initView, which adds it back.
        if (hidden) requireBaseActivity().removeMenuProvider(this);
        else initView();
    }

    // 触底后加载当前站点搜索下一页。
    @Override
    public final boolean loadPage(String page) {
        Collect collect = siteAdapter.getSelectedItem();
        // The "all" entry returns false, so no further page is requested for it.
        if ("all".equals(collect.getSite().getKey())) return false;
        CollectViewModel viewModel = this.viewModel;
        Site site = collect.getSite();
        String keyword = requireArguments().getString("keyword");
        long time = System.currentTimeMillis();
        MutableLiveData<Result> result = viewModel.result;
        SearchTask task = new SearchTask(site, keyword, false, page);
        SearchCallback first = new SearchCallback(site, time, 0);
        SearchCallback second = new SearchCallback(site, time, 1);
        // Both callbacks share the site and the start time and differ only in their last argument;
        // the outcome goes to viewModel.result, which the CollectObserver with mode 2 watches.
        viewModel.execute(ChangeKind.RESULT, result, task, first, second);
        // The page is recorded on the entry only after dispatch, and page must be a decimal
        // integer string for parseInt.
        collect.setPage(Integer.parseInt(page));
        return true;
    }

    // 加载采集页菜单。
    @Override
    public final void onCreateMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_collect, menu);
    }

    // 同步列数菜单图标。
    @Override
    public final void onPrepareMenu(Menu menu) {
        MenuItem column = menu.findItem(R.id.action_column);
        if (column != null) {
            // The icon shows the mode a tap would switch to: double-column while in single-column
            // mode, single-column otherwise.
            Drawable icon = requireContext().getDrawable(KeywordType.get(1, "search_column", 1, 2) == 1 ? R.drawable.ic_site_double_column : R.drawable.ic_site_single_column);
            if (icon != null) {
                // mutate gives this item its own drawable state, so tinting it white leaves other
                // uses of the same resource unchanged.
                icon = icon.mutate();
                icon.setTint(Color.WHITE);
                column.setIcon(icon);
            }
        }
    }
}
