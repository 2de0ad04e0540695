/*
 * Runs a home screen that shows either a web page in the homeWeb WebView, driven by a LoadTask, or
 * a native layout of category tabs over a pager of folder pages. createView must succeed before
 * setupListeners and initView, because both use binding without a check. initView registers with
 * the EventBus, and onDestroyView unregisters; in between, refresh events choose between a web
 * load and the native reload started by reset. When the web-home fullscreen setting is on, chrome
 * changes go to the HomeActivity's homeCallback; otherwise applyMode toggles immersive mode inside
 * the fragment. The mode field, typeAdapter and webHome are shared by most methods.
 */
package unnamed;

import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.bean.Device;
import com.tornerix.android.tv.bean.Result;
import com.tornerix.android.tv.bean.Site;
import com.tornerix.android.tv.ui.activity.HomeActivity;
import com.tornerix.android.tv.ui.custom.CustomViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.google.gson.JsonObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.lanmo.android.lab.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the listener interfaces so LoadTask, the type adapter and the config loader can call
 * back into this fragment; each overridden callback below is one of those entry points.
 */
public class VodFragment extends BaseFragment implements ConfigSaveListener, SiteListener, VodListener, JsonSink {

    /**
     * Holds every view found by createView and stays null until createView succeeds; most methods
     * below dereference it without a check.
     */
    public FragmentVodBinding binding;
    public FragmentHolder typeAdapter;
    public CollectViewModel viewModel;
    /**
     * Created in initView and released in onDestroyView; it is null-checked wherever it is used,
     * because callbacks may arrive before initView has run.
     */
    public LoadTask webHome;
    /**
     * An empty value is mapped to "normal" by applyMode, and BaseDecoder.isImmersive on this value
     * decides whether the app bar and native controls are hidden.
     */
    public String mode;
    public Device device;
    public Result result;
    /**
     * The WebView's top margin from the inflated layout; applyMode restores it after immersive
     * mode has set the margin to 0.
     */
    public int topMargin;
    /**
     * Registered in the constructor because an activity-result launcher has to be registered while
     * the fragment is being created, not later in its lifecycle.
     */
    public final ActivityResultLauncher resultLauncher;

    public VodFragment() {
        ResultContract contract = new ResultContract(0);
        HomeMenuHandler homeMenuHandler = new HomeMenuHandler(this);
        resultLauncher = registerForActivityResult(contract, homeMenuHandler);
        // Gives isImmersive checks a defined value before applyMode first runs.
        mode = "normal";
    }

    public static Site currentSite() {
        // Read on every call, so it reflects a home set by onSiteSelected through the same
        // AppState instance.
        return AppState.instance.getSite();
    }

    @Override
    public final void onHideProgress() {
        this.hideProgress();
    }

    @Override
    public final void onChromeReset() {
        // With the setting off, the fragment only restores normal mode itself and leaves the
        // activity alone.
        if (!KeywordType.isWebHomeFullscreen()) {
            this.applyMode("normal");
            return;
        }
        // With the setting on, the callback gets a chrome state with no JSON and its own homeMode;
        // the inner !enabled branch is reached only if the second read of the setting returns
        // false.
        HomeActivity activity = this.getHomeActivity();
        if (activity != null) {
            boolean enabled = KeywordType.isWebHomeFullscreen();
            HomeCallback homeCallback = activity.homeCallback;
            if (!enabled) {
                if (homeCallback != null) {
                    homeCallback.apply(ChromeState.of(HomeActivity.getHomeChrome(), homeCallback.mode));
                    return;
                }
            } else if (homeCallback != null) {
                homeCallback.apply(ChromeState.of(null, homeCallback.homeMode));
            }
        }
    }

    @Override
    public final void onConfigSaved(Config config) {
        // The outcome arrives in the ErrorSuccessCallback built around this fragment.
        HistoryRepository.load(config, new ErrorSuccessCallback(this, 6));
    }

    @Override
    public final boolean onBackPressed() {
        FolderFragment fragment;
        if (this.webHome != null && this.webHome.goBack()) {
            return false;
        }
        if (BaseDecoder.isImmersive(this.mode)) {
            this.refreshChrome();
            return false;
        }
        PagerAdapterBase adapter = ((CustomViewPager) this.binding.pager).getAdapter();
        // A pager with no adapter counts as zero pages, so currentFragment is not consulted.
        int n = adapter == null ? 0 : adapter.getCount();
        if (n != 0 && (fragment = this.currentFragment()) != null && fragment.hasBackStack()) {
            fragment.getChildFragmentManager().popBackStack();
            return false;
        }
        return true;
    }

    @Override
    public final LayoutBinding createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_vod, container, false);
        int id = R.id.appBar;
        AppBarLayout appBar = (AppBarLayout) ViewFinder.find(view, id);
        if (appBar != null) {
            FloatingActionButton filter;
            if ((filter = (FloatingActionButton) ViewFinder.find(view, id = R.id.filter)) != null) {
                WebView homeWeb;
                if ((homeWeb = (WebView) ViewFinder.find(view, id = R.id.homeWeb)) != null) {
                    FloatingActionButton link;
                    if ((link = (FloatingActionButton) ViewFinder.find(view, id = R.id.link)) != null) {
                        AppCompatImageView logo;
                        if ((logo = (AppCompatImageView) ViewFinder.find(view, id = R.id.logo)) != null) {
                            CustomViewPager pager;
                            if ((pager = (CustomViewPager) ViewFinder.find(view, id = R.id.pager)) != null) {
                                View progress;
                                if ((progress = ViewFinder.find(view, id = R.id.progress)) != null) {
                                    // The progress view is an included layout, so it gets its own
                                    // binding.
                                    ProgressBinding appBinding = ProgressBinding.bind(progress);
                                    AppCompatTextView scriptOutput;
                                    if ((scriptOutput = (AppCompatTextView) ViewFinder.find(view, id = R.id.scriptOutput)) != null) {
                                        NestedScrollView scriptOutputScroll;
                                        if ((scriptOutputScroll = (NestedScrollView) ViewFinder.find(view, id = R.id.scriptOutputScroll)) != null) {
                                            MaterialTextView title;
                                            if ((title = (MaterialTextView) ViewFinder.find(view, id = R.id.title)) != null) {
                                                MaterialToolbar toolbar;
                                                if ((toolbar = (MaterialToolbar) ViewFinder.find(view, id = R.id.toolbar)) != null) {
                                                    FloatingActionButton top;
                                                    if ((top = (FloatingActionButton) ViewFinder.find(view, id = R.id.top)) != null) {
                                                        RecyclerView type;
                                                        if ((type = (RecyclerView) ViewFinder.find(view, id = R.id.type)) != null) {
                                                            LinearLayoutCompat typeBar;
                                                            if ((typeBar = (LinearLayoutCompat) ViewFinder.find(view, id = R.id.typeBar)) != null) {
                                                                AppCompatImageView typeMore;
                                                                if ((typeMore = (AppCompatImageView) ViewFinder.find(view, id = R.id.typeMore)) != null) {
                                                                    // The root is cast to CoordinatorLayout, so the
                                                                    // layout's root element must be one.
                                                                    this.binding = new FragmentVodBinding((CoordinatorLayout) view, appBar, filter, homeWeb, link, logo, pager, appBinding, scriptOutput, scriptOutputScroll, title, toolbar, top, type, typeBar, typeMore);
                                                                    return this.binding;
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
        // Reached only when a lookup above returned null; if fail returns, the method returns null
        // and binding stays unset.
        ErrorReporter2.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void setupListeners() {
        ((FloatingActionButton) this.binding.top).setOnClickListener(new ClickListener(this, 3));
        ((AppCompatImageView) this.binding.logo).setOnClickListener(new ClickListener(this, 4));
        ((AppCompatImageView) this.binding.logo).setOnLongClickListener(new LongClickListener(this, 2));
        ((FloatingActionButton) this.binding.link).setOnClickListener(new ClickListener(this, 5));
        this.binding.title.setOnClickListener(new ClickListener(this, 0));
        this.binding.title.setOnLongClickListener(new LongClickListener(this, 2));
        ((AppCompatImageView) this.binding.typeMore).setOnTouchListener(new TouchListener(this, 3));
        ((AppCompatImageView) this.binding.typeMore).setOnClickListener(new ClickListener(this, 1));
        ((FloatingActionButton) this.binding.filter).setOnClickListener(new ClickListener(this, 2));
        ((FloatingActionButton) this.binding.filter).setOnLongClickListener(new LongClickListener(this, 0));
        ((MaterialToolbar) this.binding.toolbar).setOnMenuItemClickListener(new HomeMenuHandler(this));
        ((MaterialToolbar) this.binding.toolbar).post(new ScrollRunnable(this, 2));
        AppBarLayout appBar = (AppBarLayout) this.binding.appBar;
        OffsetListener offsetListener = new OffsetListener(this);
        appBar.addOnOffsetChangedListener(offsetListener);
        // The pager listener has no duplicate check, so every call to setupListeners adds another
        // one.
        PagerView pager = (CustomViewPager) this.binding.pager;
        PagerListener pagerListener = new PagerListener(this);
        pager.addOnPageChangeListener(pagerListener);
    }

    @Override
    public final void initView() {
        // Registration lasts for the view's lifetime and is matched by the unregister call in
        // onDestroyView.
        EventBus.getDefault().register(this);
        this.binding.title.setSelected(true);
        // Read before applyMode runs below; reading it afterward in immersive mode would store 0
        // and lose the real margin.
        this.topMargin = ((ViewGroup.MarginLayoutParams) ((WebView) this.binding.homeWeb).getLayoutParams()).topMargin;
        ((RecyclerView) this.binding.type).setHasFixedSize(true);
        ((RecyclerView) this.binding.type).setItemAnimator(null);
        ((RecyclerView) this.binding.type).setAdapter(this.typeAdapter = new FragmentHolder(this));
        ((CustomViewPager) this.binding.pager).setAdapter(new StatePagerAdapter(this, this.getChildFragmentManager()));
        this.webHome = new LoadTask(this.requireContext(), (WebView) this.binding.homeWeb, this, false);
        HomeActivity homeActivity = this.getHomeActivity();
        if (homeActivity != null) {
            ChromeSource chrome;
            HomeCallback homeCallback = homeActivity.homeCallback;
            // Uses the activity callback's mode when there is one, otherwise "normal".
            String string = homeCallback == null ? "normal" : homeCallback.mode;
            this.applyMode(string);
            // Falls back to ChromeSource.DEFAULT both when there is no callback and when the
            // callback's chrome is null.
            chrome = (homeCallback = homeActivity.homeCallback) == null ? ChromeSource.DEFAULT : homeCallback.chrome;
            LoadTask loadTask = this.webHome;
            if (loadTask != null) {
                if (chrome == null) {
                    chrome = ChromeSource.DEFAULT;
                }
                loadTask.chrome = chrome;
                loadTask.applyChrome();
            }
        }
        // Builds the key ViewModelProvider uses by default, the DefaultKey prefix plus the class's
        // qualified name, so this lookup returns the same CollectViewModel instance a plain
        // provider get on this store would.
        CallbackHolder holder = new CallbackHolder(this.getViewModelStore(), this.getDefaultViewModelProviderFactory(), this.getDefaultViewModelCreationExtras());
        KClass kotlinClass = JvmClassMappingKt.getKotlinClass(CollectViewModel.class);
        String qualifiedName = kotlinClass.getQualifiedName();
        if (qualifiedName != null) {
            (this.viewModel = (CollectViewModel) holder.get(kotlinClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName))).result
                    .observe(this.getViewLifecycleOwner(), new HomeMenuHandler(this));
            this.showProgress();
            this.updateTitle();
            this.loadLogo();
            this.updateFullscreenMenu();
            // The stored config loads once the page hears its events; home then shows its home site.
            if (!AppState.instance.isCached()) this.onConfigSaved(Config.vod());
            return;
        }
        // A null qualified name means a local or anonymous class, which cannot be keyed as a
        // ViewModel.
        ErrorHelper.raise("Local and anonymous classes can not be ViewModels");
    }

    public final void applyMode(String mode) {
        // Example: applyMode("") stores "normal". A non-immersive mode shows the app bar (0 is
        // VISIBLE) and restores topMargin, while an immersive mode hides it (8 is GONE) and sets
        // the margin to 0. Native controls are hidden only in the immersive case; showing them
        // again is left to showContent, showFallback and updateButtons.
        this.mode = BaseDecoder.ifEmpty(mode, "normal");
        boolean immersive = BaseDecoder.isImmersive(this.mode);
        ((AppBarLayout) this.binding.appBar).setExpanded(true, false);
        ((AppBarLayout) this.binding.appBar).setVisibility(immersive ? 8 : 0);
        // setLayoutParams is called only when the margin actually changes, which avoids an extra
        // layout request.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ((WebView) this.binding.homeWeb).getLayoutParams();
        int top = immersive ? 0 : this.topMargin;
        if (params.topMargin != top) {
            params.topMargin = top;
            ((WebView) this.binding.homeWeb).setLayoutParams(params);
        }
        this.updateFullscreenMenu();
        if (immersive) {
            ((RecyclerView) this.binding.type).setVisibility(8);
            ((AppCompatImageView) this.binding.typeMore).setVisibility(8);
            ((CustomViewPager) this.binding.pager).setVisibility(8);
            ((FloatingActionButton) this.binding.filter).setVisibility(8);
            ((FloatingActionButton) this.binding.link).setVisibility(8);
            ((FloatingActionButton) this.binding.top).setVisibility(8);
        }
    }

    public final FolderFragment currentFragment() {
        // Clamps the pager position into range; for example, with 3 pages a current item of 5
        // becomes 2 and -1 becomes 0. The page is looked up first by the
        // "android:switcher:<pagerId>:<index>" tag that FragmentPagerAdapter uses, then through
        // the adapter's instantiateItem. Any exception or non-FolderFragment result yields null.
        try {
            PagerAdapterBase adapter;
            int count = (adapter = ((CustomViewPager) this.binding.pager).getAdapter()) == null ? 0 : adapter.getCount();
            if (count > 0) {
                count = Math.max(0, Math.min(((CustomViewPager) this.binding.pager).getCurrentItem(), count - 1));
                Fragment fragment = this.getChildFragmentManager().findFragmentByTag("android:switcher:" + ((CustomViewPager) this.binding.pager).getId() + ":" + count);
                if (fragment instanceof FolderFragment) {
                    return (FolderFragment) fragment;
                }
                Fragment fragment2 = adapter.instantiateItem((CustomViewPager) this.binding.pager, count);
                if (fragment2 instanceof FolderFragment) {
                    return (FolderFragment) fragment2;
                }
            }
        } catch (Throwable throwable) {}
        return null;
    }

    public final void hideProgress() {
        ((ProgressBinding) this.binding.progress).root.setVisibility(8);
    }

    public final HomeActivity getHomeActivity() {
        return this.getActivity() instanceof HomeActivity ? (HomeActivity) this.getActivity() : null;
    }

    /**
     * Clears the native home and starts a fresh load: it hides the script output and web view,
     * restores chrome, shows progress, empties the type list, gives the pager a new adapter so old
     * pages are dropped, sets buttons for index 0 and finally asks the view model to run
     * SiteHomeLoader.
     */
    public final void reset() {
        FragmentVodBinding binding = this.binding;
        if (binding != null) {
            ((NestedScrollView) binding.scriptOutputScroll).setVisibility(8);
        }
        this.refreshChrome();
        this.showProgress();
        ((WebView) this.binding.homeWeb).setVisibility(8);
        this.updateFullscreenMenu();
        ((ArrayList) this.typeAdapter.items).clear();
        this.typeAdapter.notifyDataSetChanged();
        ((AppCompatImageView) this.binding.typeMore).setVisibility(8);
        // The old adapter is notified after the type list is emptied, so its observers refresh
        // before the pager receives the new adapter.
        this.notifyAdapterChanged();
        ((CustomViewPager) this.binding.pager).setAdapter(new StatePagerAdapter(this, this.getChildFragmentManager()));
        // With the list just emptied, index 0 is out of range, so updateButtons shows link, hides
        // filter and leaves top INVISIBLE.
        this.updateButtons(0);
        CollectViewModel viewModel = this.viewModel;
        viewModel.execute(ChangeKind.RESULT, viewModel.result, new SiteHomeLoader(0), null, null);
    }

    /**
     * Tells the pager and every other observer of its adapter that the pages changed.
     */
    public final void notifyAdapterChanged() {
        PagerAdapterBase pagerAdapterBase = ((CustomViewPager) this.binding.pager).getAdapter();
        if (pagerAdapterBase != null) {
            pagerAdapterBase.notifyDataSetChanged();
        }
    }

    public final void refreshChrome() {
        // Without a HomeActivity, only local normal mode is restored. With one, the setting on
        // sends the default chrome state and the setting off sends the home chrome with the
        // callback's mode; a missing callback changes nothing.
        HomeActivity activity = this.getHomeActivity();
        if (activity != null) {
            boolean enabled = KeywordType.isWebHomeFullscreen();
            HomeCallback editWebHomeCallback = activity.homeCallback;
            if (!enabled) {
                if (editWebHomeCallback != null) {
                    editWebHomeCallback.apply(ChromeState.of(HomeActivity.getHomeChrome(), editWebHomeCallback.mode));
                    return;
                }
            } else if (editWebHomeCallback != null) {
                editWebHomeCallback.apply(ChromeState.defaults());
            }
            return;
        }
        this.applyMode("normal");
    }

    public final void updateButtons(int n) {
        // n is an index into the type list. 0, 4 and 8 are VISIBLE, INVISIBLE and GONE. Example:
        // with 3 types, n = 3 is out of range, so link shows and filter goes. With n = 1 and a
        // type that has filters, filter shows and link goes. On every non-immersive path top stays
        // INVISIBLE, so it keeps its layout space.
        if (BaseDecoder.isImmersive(this.mode)) {
            ((FloatingActionButton) this.binding.top).setVisibility(8);
            ((FloatingActionButton) this.binding.link).setVisibility(8);
            ((FloatingActionButton) this.binding.filter).setVisibility(8);
            return;
        }
        int n2 = ((ArrayList) this.typeAdapter.items).size();
        if (n2 == 0 || (n < 0 || n >= n2)) {
            ((FloatingActionButton) this.binding.top).setVisibility(4);
            ((FloatingActionButton) this.binding.link).setVisibility(0);
            ((FloatingActionButton) this.binding.filter).setVisibility(8);
            return;
        }
        com.tornerix.android.tv.bean.Class currentType = this.typeAdapter.getClassAt(n);
        if (currentType != null && !currentType.getFilters().isEmpty()) {
            ((FloatingActionButton) this.binding.top).setVisibility(4);
            ((FloatingActionButton) this.binding.link).setVisibility(8);
            ((FloatingActionButton) this.binding.filter).show();
        } else {
            ((FloatingActionButton) this.binding.top).setVisibility(4);
            ((FloatingActionButton) this.binding.filter).setVisibility(8);
            ((FloatingActionButton) this.binding.link).show();
        }
    }

    public final void loadLogo() {
        AppCompatImageView appCompatImageView = (AppCompatImageView) this.binding.logo;
        try {
            // Loads the config's logo at its original size without an animation and falls back to
            // ic_logo if the load fails; an exception thrown while building the request is
            // printed, not propagated.
            Glide.with(appCompatImageView).load(ConfigRepository.resolveUrl(AppState.instance.getConfig().getLogo())).dontAnimate()
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).error(R.drawable.ic_logo).into(appCompatImageView);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * If all three candidates are filtered out, ifPresent does nothing and the title keeps its old
     * text.
     */
    public final void updateTitle() {
        // First non-empty of site name, config name and app name
        Arrays.asList(new String[]{currentSite().getName(), AppState.instance.getConfig().getName(), this.getString(R.string.app_name)})
                .stream().filter(new NodeFilter(11)).findFirst().ifPresent(new ActionConsumer(this, 28));
    }

    /**
     * Reveals the native tabs and pager; the arrow check sits between them because it depends on
     * the type list's measured width.
     */
    public final void showContent() {
        ((RecyclerView) this.binding.type).setVisibility(0);
        this.updateFilterArrow();
        ((CustomViewPager) this.binding.pager).setVisibility(0);
    }

    /**
     * Switches from the web home to the native layout and restores the chrome before the native
     * views appear.
     */
    public final void showFallback() {
        this.refreshChrome();
        ((RecyclerView) this.binding.type).setVisibility(0);
        this.updateFilterArrow();
        ((CustomViewPager) this.binding.pager).setVisibility(0);
        ((WebView) this.binding.homeWeb).setVisibility(8);
        this.updateFullscreenMenu();
    }

    public final void showProgress() {
        ((ProgressBinding) this.binding.progress).root.setVisibility(0);
    }

    public final void updateFullscreenMenu() {
        MenuItem item = ((MaterialToolbar) this.binding.toolbar).getMenu().findItem(R.id.web_home_fullscreen);
        if (item != null) {
            // Visible only when the setting is on and a web home exists and is active, so the item
            // hides whenever the native layout is showing.
            boolean visible = KeywordType.isWebHomeFullscreen() && this.webHome != null && this.webHome.isActive();
            item.setVisible(visible);
        }
    }

    @Override
    public final void onSiteChanged(Site site) {
        String chrome;
        JsonObject jsonObject;
        if (!KeywordType.isWebHomeFullscreen()) {
            this.applyMode("normal");
            return;
        }
        HomeActivity activity = this.getHomeActivity();
        if (activity != null) {
            boolean enabled = KeywordType.isWebHomeFullscreen();
            HomeCallback webHome = activity.homeCallback;
            if (!enabled) {
                if (webHome != null) {
                    webHome.apply(ChromeState.of(HomeActivity.getHomeChrome(), webHome.mode));
                    return;
                }
            } else if (webHome != null) {
                Config config = AppState.instance.getConfig();
                // Reachable only if the setting reads false here after reading true above.
                if (!KeywordType.isWebHomeFullscreen()) {
                    JsonObject editObject = new JsonObject();
                    editObject.addProperty("mode", "normal");
                    jsonObject = editObject;
                } else if (site == null) {
                    jsonObject = new JsonObject();
                } else if (DialogUtils.isCustom(config) && DialogUtils.getBoolean("web_home_startup_user_chrome", false)) {
                    jsonObject = DialogUtils.parse(DialogUtils.getString("web_home_startup_chrome", ""));
                } else {
                    jsonObject = site.getWebHomeChrome();
                    chrome = BaseDecoder.ifEmpty(site.getChromeMode(), "edge");
                    if (!jsonObject.has("mode")) {
                        jsonObject.addProperty("mode", chrome);
                    }
                }
                webHome.apply(ChromeState.of(jsonObject, "edge"));
            }
        }
    }

    public final void updateFilterArrow() {
        // The widths are 0 until layout has run, and the arrow decision below needs real widths.
        if (((RecyclerView) this.binding.type).getWidth() == 0 || this.binding.typeBar.getWidth() == 0) {
            // Not measured yet, retry after layout
            ((RecyclerView) this.binding.type).post(new ScrollRunnable(this, 0));
            return;
        }
        // Available width is the bar minus its start and end padding; for example, a 400 px bar
        // with 16 px on each side leaves 368, so a scroll range of 500 shows the arrow and 300
        // hides it.
        int n = this.binding.typeBar.getWidth() - this.binding.typeBar.getPaddingStart() - this.binding.typeBar.getPaddingEnd();
        boolean bl = ((ArrayList) this.typeAdapter.items).size() > 0 && ((RecyclerView) this.binding.type).computeHorizontalScrollRange() > n;
        ((AppCompatImageView) this.binding.typeMore).setVisibility(bl ? 0 : 8);
    }

    @Override
    public final void onChromeChanged(JsonObject navigation) {
        if (!KeywordType.isWebHomeFullscreen()) {
            this.applyMode("normal");
            return;
        }
        HomeActivity activity = this.getHomeActivity();
        if (activity != null) {
            activity.applyChrome(navigation);
        }
    }

    @Override
    public final void onSwitchTab() {
        // Asks the host activity to select tab index 1.
        if (this.getActivity() instanceof HomeActivity) {
            ((HomeActivity) this.getActivity()).switchTab(1);
        }
    }

    @Override
    public final void onDestroyView() {
        // Chrome is restored before the web view is released, so the activity is not left with
        // web-home chrome after this view is gone; unregistering comes before super so no event
        // reaches a destroyed view.
        this.refreshChrome();
        if (this.webHome != null) {
            this.webHome.release();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public final void onHomeSelected() {
        HomeActivity homeActivity = this.getHomeActivity();
        if (homeActivity != null) {
            HomeCallback homeCallback = homeActivity.homeCallback;
            if (homeCallback != null) {
                homeCallback.apply(ChromeState.defaults());
            }
            homeActivity.prepareHome();
            ((BottomNavigationView) homeActivity.binding.navigation).setSelectedItemId(R.id.vod);
            VodFragment vodFragment = (VodFragment) homeActivity.pagerAdapter.getItem(0);
            if (vodFragment != null) {
                vodFragment.reset();
            }
        }
    }

    @Override
    public final void onTypeSelected(int position, com.tornerix.android.tv.bean.Class type) {
        ((CustomViewPager) this.binding.pager).setCurrentItem(position);
        this.typeAdapter.setSelectedIndex(position);
    }

    @Override
    public final void onSiteSelected(Site site) {
        HistoryRepository repository = AppState.instance;
        repository.setHome(repository.getConfig(), site, true);
        PlayerEvent.postReload();
    }

    @Override
    public final void onPause() {
        if (this.webHome != null) {
            this.webHome.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.webHome != null) {
            this.webHome.resume();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCastEvent(ReceiveViewModel event) {
        ReceiveDialog dialog = new ReceiveDialog();
        dialog.model = event;
        for (Fragment fragment : this.getChildFragmentManager().getFragments()) {
            if (fragment instanceof ReceiveDialog) {
                return;
            }
        }
        dialog.show(this.getChildFragmentManager(), null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfigEvent(PlayerPerformanceEvent event) {
        if (event.type == EventType.VOD) {
            this.loadLogo();
        }
    }

    /**
     * Branches on ViewUtil.kindOf. Kind 0 reloads the home for the current site, kind 1 reloads
     * the current folder's category page, and kind 4 resets the native home. Any other kind is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(PlayerEvent event) {
        int type = ViewUtil.kindOf(event.type);
        if (type != 0) {
            if (type != 1) {
                // A kind 4 reset is ignored while the web home is active.
                if (type == 4 && (this.webHome == null || !this.webHome.isActive())) {
                    this.reset();
                    return;
                }
            } else {
                // A kind 1 refresh is ignored while the web home is active, when there is no
                // current folder, or when that folder's container holds no TypeFragment.
                if (this.webHome != null && this.webHome.isActive()) {
                    return;
                }
                FolderFragment folderFragment = this.currentFragment();
                if (folderFragment == null) {
                    return;
                }
                Optional.ofNullable((TypeFragment) folderFragment.getChildFragmentManager().findFragmentById(R.id.container)).ifPresent(new PreferenceApplier(9));
                return;
            }
        } else {
            // Kind 0 with no active web home saves the site as home, updates the title and tries a
            // web load. On success it clears the native content and lays out the screen as
            // applyMode would, but it hides the native controls even when the mode is not
            // immersive. On failure it falls back to the native layout and reloads it through
            // reset.
            if (this.webHome == null || !this.webHome.isActive()) {
                Site currentSite = currentSite();
                DialogUtils.saveHome(AppState.instance.getConfig(), currentSite);
                this.updateTitle();
                LoadTask webHome = this.webHome;
                if (webHome != null && webHome.load(currentSite, false)) {
                    ((ArrayList) this.typeAdapter.items).clear();
                    this.typeAdapter.notifyDataSetChanged();
                    ((AppCompatImageView) this.binding.typeMore).setVisibility(8);
                    this.notifyAdapterChanged();
                    this.hideProgress();
                    ((AppBarLayout) this.binding.appBar).setExpanded(true, false);
                    boolean bl = BaseDecoder.isImmersive(this.mode);
                    ((AppBarLayout) this.binding.appBar).setVisibility(bl ? 8 : 0);
                    int webViewTopMargin = bl ? 0 : this.topMargin;
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ((WebView) this.binding.homeWeb).getLayoutParams();
                    if (params.topMargin != webViewTopMargin) {
                        params.topMargin = webViewTopMargin;
                        ((WebView) this.binding.homeWeb).setLayoutParams(params);
                    }
                    ((RecyclerView) this.binding.type).setVisibility(8);
                    ((AppCompatImageView) this.binding.typeMore).setVisibility(8);
                    ((CustomViewPager) this.binding.pager).setVisibility(8);
                    ((FloatingActionButton) this.binding.filter).setVisibility(8);
                    ((FloatingActionButton) this.binding.link).setVisibility(8);
                    ((FloatingActionButton) this.binding.top).setVisibility(8);
                    this.updateFullscreenMenu();
                    return;
                }
                this.showFallback();
                this.reset();
                return;
            }
            // Kind 0 with the web home already active: chrome is restored first, then the page
            // reloads with the flag true, and a failed load falls back to the native home.
            Site currentSite = currentSite();
            DialogUtils.saveHome(AppState.instance.getConfig(), currentSite);
            this.refreshChrome();
            this.updateTitle();
            // webHome is non-null here because this branch is reached only when it exists and is
            // active.
            if (!this.webHome.load(currentSite, true)) {
                this.showFallback();
                this.reset();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateEvent(StateEvent event) {
        // Any StateEvent hides the progress bar, whatever it carries.
        this.hideProgress();
    }

    @Override
    public final void onEmpty() {
        this.refreshChrome();
        this.showFallback();
        this.reset();
    }

    @Override
    public final void onImmersiveChanged(boolean immersive) {
        String mode = "normal";
        if (!KeywordType.isWebHomeFullscreen()) {
            this.applyMode("normal");
            return;
        }
        HomeActivity activity = this.getHomeActivity();
        if (activity != null) {
            boolean enabled = KeywordType.isWebHomeFullscreen();
            HomeCallback webHome = activity.homeCallback;
            if (!enabled) {
                if (webHome != null) {
                    webHome.apply(ChromeState.of(HomeActivity.getHomeChrome(), webHome.mode));
                    return;
                }
            } else if (webHome != null) {
                webHome.apply(immersive ? ChromeState.defaults() : new ChromeState(0, 0, "immersive", "auto", "auto", "native"));
            }
            return;
        }
        this.applyMode(!immersive ? "immersive" : mode);
    }

    @Override
    public final void onLoadStart() {
        // Progress is shown at the start of every load and hidden by hideProgress, onHideProgress
        // and any StateEvent.
        this.showProgress();
    }
}
