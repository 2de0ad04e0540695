/*
 * Search screen in which the keyword field drives either hot ranking lists (empty text) or online
 * suggestions (non-empty text), and a search adds a CollectFragment on top for results. createView
 * checks and binds the layout, setupListeners hooks the field and the activity's keyword LiveData,
 * initView installs the toolbar and menu, and initData builds the adapters and starts from the
 * keyword argument. requestId rises on each suggestion load, and every suggestion callback
 * receives the id that was current when it was sent, while suggestions and smartBoxWords restart
 * empty for each non-empty query. The menu provider is removed on stop or hide, and initView adds
 * it again when the fragment is shown.
 */
package unnamed;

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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Word;
import com.tornerix.android.tv.ui.activity.SearchActivity;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.lanmo.android.lab.R;

import java.net.URLEncoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class SearchFragment extends BaseFragment implements MenuProvider {

    public FragmentSearchBinding binding;
    public SearchWordAdapter historyAdapter;
    public HotAdapter hotTvAdapter;
    public HotAdapter hotMovieAdapter;
    public HotAdapter hotVarietyAdapter;
    public FragmentHolder suggestAdapter;
    public List suggestions;
    public ArrayList smartBoxWords;
    public int requestId;

    public SearchFragment() {
        suggestions = new ArrayList<>();
        smartBoxWords = new ArrayList<>();
    }

    /**
     * Keeps at most the first ten parsed words: 25 words give 10, and 3 words give all 3. The
     * sublist is copied into a new ArrayList, so the result does not depend on the parsed list.
     */
    public static ArrayList parseWords(String json) {
        List list = Word.objectFrom(json).getData();
        return new ArrayList<>(list.subList(0, Math.min(list.size(), 10)));
    }

    @Override
    public je5 createView(LayoutInflater inflater, ViewGroup container) {
        View view = getLayoutInflater().inflate(R.layout.fragment_search, null, false);
        // id follows the view being checked, so a failure names the first missing child; the
        // binding is built only when all ten children are found.
        int id = R.id.hotGroup;
        LinearLayoutCompat hotGroup = (LinearLayoutCompat) ViewLookup.findChild(view, R.id.hotGroup);
        if (hotGroup != null) {
            id = R.id.hotMovieRecycler;
            RecyclerView hotMovieRecycler = (RecyclerView) ViewLookup.findChild(view, R.id.hotMovieRecycler);
            if (hotMovieRecycler != null) {
                id = R.id.hotTvRecycler;
                RecyclerView hotTvRecycler = (RecyclerView) ViewLookup.findChild(view, R.id.hotTvRecycler);
                if (hotTvRecycler != null) {
                    id = R.id.hotVarietyRecycler;
                    RecyclerView hotVarietyRecycler = (RecyclerView) ViewLookup.findChild(view, R.id.hotVarietyRecycler);
                    if (hotVarietyRecycler != null) {
                        id = R.id.keyword;
                        TextInputEditText keyword = (TextInputEditText) ViewLookup.findChild(view, R.id.keyword);
                        if (keyword != null) {
                            id = R.id.record;
                            MaterialTextView record = (MaterialTextView) ViewLookup.findChild(view, R.id.record);
                            if (record != null) {
                                id = R.id.recordRecycler;
                                RecyclerView recordRecycler = (RecyclerView) ViewLookup.findChild(view, R.id.recordRecycler);
                                if (recordRecycler != null) {
                                    id = R.id.toolbar;
                                    MaterialToolbar toolbar = (MaterialToolbar) ViewLookup.findChild(view, R.id.toolbar);
                                    if (toolbar != null) {
                                        id = R.id.word;
                                        MaterialTextView word = (MaterialTextView) ViewLookup.findChild(view, R.id.word);
                                        if (word != null) {
                                            id = R.id.wordRecycler;
                                            RecyclerView wordRecycler = (RecyclerView) ViewLookup.findChild(view, R.id.wordRecycler);
                                            if (wordRecycler != null) {
                                                return binding = new FragmentSearchBinding((LinearLayoutCompat) view, hotGroup,
                                                        hotMovieRecycler, hotTvRecycler, hotVarietyRecycler, keyword, record,
                                                        recordRecycler, toolbar, word, wordRecycler);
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
        Checks.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public void setupListeners() {
        ((TextInputEditText) binding.keyword).setOnEditorActionListener(new EditorActionHandler(this, 15));
        ((TextInputEditText) binding.keyword).addTextChangedListener(new HostTextWatcher(this, 4));
        // Keywords that the activity posts are observed only for the lifetime of this fragment's
        // view.
        getViewModel().observe(getViewLifecycleOwner(), new MultiTypeCallback(this, 14));
    }

    // A keyword sent to the open search screen (SearchActivity.keyword).
    public MutableLiveData<String> getViewModel() {
        return ((SearchActivity) requireActivity()).keyword;
    }

    @Override
    public void initView() {
        // initView is also called from onHiddenChanged(false), which puts back the toolbar and the
        // menu provider that hiding removed.
        if (isDetached()) return;
        BaseActivity activity = requireBaseActivity();
        activity.setSupportActionBar((MaterialToolbar) binding.toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Tying the provider to the view lifecycle removes it automatically when the view is
        // destroyed.
        activity.addMenuProvider(this, getViewLifecycleOwner());
        activity.setTitle("");
    }

    @Override
    public void initData() {

        historyAdapter = new SearchWordAdapter(this);
        ((RecyclerView) binding.recordRecycler).setHasFixedSize(false);
        ((RecyclerView) binding.recordRecycler).setAdapter(historyAdapter);
        ((RecyclerView) binding.recordRecycler).setLayoutManager(new FlexboxLayoutManager(getContext()));

        hotTvAdapter = new HotAdapter(this);
        hotMovieAdapter = new HotAdapter(this);
        hotVarietyAdapter = new HotAdapter(this);
        setupFlexRecycler((RecyclerView) binding.hotTvRecycler, hotTvAdapter);
        setupFlexRecycler((RecyclerView) binding.hotMovieRecycler, hotMovieAdapter);
        setupFlexRecycler((RecyclerView) binding.hotVarietyRecycler, hotVarietyAdapter);

        ((RecyclerView) binding.wordRecycler).setHasFixedSize(false);
        suggestAdapter = new FragmentHolder(this);
        ((RecyclerView) binding.wordRecycler).setAdapter(suggestAdapter);
        ((RecyclerView) binding.wordRecycler).setLayoutManager(new FlexboxLayoutManager(getContext()));

        // The keyboard opens only when there is no initial keyword and no CollectFragment yet,
        // meaning the user still has to type.
        boolean active = requireBaseActivity().getSupportFragmentManager().findFragmentByTag(CollectFragment.class.getSimpleName()) != null;
        if (TextUtils.isEmpty(requireArguments().getString("keyword")) && !active) {
            PatternHolder.showKeyboard((TextInputEditText) binding.keyword);
        }

        // The cursor is placed after the last character of the prefilled keyword, so typing
        // continues it.
        String keyword = requireArguments().getString("keyword");
        ((TextInputEditText) binding.keyword).setText(keyword);
        ((TextInputEditText) binding.keyword).setSelection(keyword.length());

        // The hot lists or suggestions are shown for the initial keyword first; search() then
        // opens results only if that keyword is not blank.
        loadSuggestions(requireArguments().getString("keyword"));
        search();
    }

    /**
     * Empty text shows the hot group, fills the three adapters at once from the rankings cached in
     * Prefs, and then refreshes each one with its own network request. requestId is raised here
     * too, so suggestion responses still in flight carry an id that no longer matches.
     */
    public void loadSuggestions(String text) {
        if (text.isEmpty()) {
            requestId++;
            showHotGroup(true);
            hotTvAdapter.setItems(parseWords(Prefs.getString("hot_tv", "")));
            hotMovieAdapter.setItems(parseWords(Prefs.getString("hot_movie", "")));
            hotVarietyAdapter.setItems(parseWords(Prefs.getString("hot_variety", "")));

            // All three ranking categories are fetched with the same Referer header, and each
            // result goes to its own adapter.
            ConfigRepository.requestWithHeaders("https://api.web.360kan.com/v1/rank?cat=3", Map.of("Referer", "https://www.360kan.com/rank/general")).enqueue(new StringResponseCallback(this, hotTvAdapter, new Logger2(21)));
            ConfigRepository.requestWithHeaders("https://api.web.360kan.com/v1/rank?cat=2", Map.of("Referer", "https://www.360kan.com/rank/general")).enqueue(new StringResponseCallback(this, hotMovieAdapter, new Logger2(22)));
            ConfigRepository.requestWithHeaders("https://api.web.360kan.com/v1/rank?cat=4", Map.of("Referer", "https://www.360kan.com/rank/general")).enqueue(new StringResponseCallback(this, hotVarietyAdapter, new Logger2(23)));
        } else {
            showHotGroup(false);
            ((MaterialTextView) binding.recordLabel).setText(R.string.search_suggest);
            // Pre-increment makes currentId the new requestId: from 4, both requests carry 5, and
            // the next keystroke moves requestId to 6.
            int currentId = ++requestId;
            suggestions = new ArrayList<>();
            smartBoxWords = new ArrayList<>();
            // Both sources receive the same normalized, URL-encoded text; their callbacks differ
            // only in the last flag, false here and true for the second source.
            ConfigRepository.requestUrl("https://suggest.video.iqiyi.com/?if=mobile&key=" + URLEncoder.encode(Decoder.normalize(text, false))).enqueue(new HistorySyncCallback(this, currentId, false));
            ConfigRepository.requestUrl("https://tv.aiseet.atianqi.com/i-tvbin/qtv_video/search/get_search_smart_box?format=json&page_num=0&page_size=10&key=" + URLEncoder.encode(Decoder.normalize(text, false))).enqueue(new HistorySyncCallback(this, currentId, true));
        }
    }

    /**
     * A count of 0 hides the word label and list, and any other count shows them;
     * ViewPostTask(this, 0) then runs 250 ms later on the list's handler.
     */
    public void setSuggestionsVisible(int count) {
        ((MaterialTextView) binding.wordLabel).setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        ((RecyclerView) binding.wordRecycler).setVisibility(count != 0 ? View.VISIBLE : View.GONE);
        ((RecyclerView) binding.wordRecycler).postDelayed(new ViewPostTask(this, 0), 250L);
    }

    public void setupFlexRecycler(RecyclerView recycler, HotAdapter adapter) {
        recycler.setHasFixedSize(false);
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new FlexboxLayoutManager(getContext()));
    }

    /**
     * The hot group and the record area never show together: true shows only the hot group, and
     * false shows only the record label and list.
     */
    public void showHotGroup(boolean show) {
        ((MaterialTextView) binding.recordLabel).setVisibility(show ? View.GONE : View.VISIBLE);
        ((RecyclerView) binding.recordRecycler).setVisibility(show ? View.GONE : View.VISIBLE);
        ((LinearLayoutCompat) binding.hotGroup).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            requireBaseActivity().getOnBackPressedDispatcher().onBackPressed();
        }
        if (item.getItemId() == R.id.action_reset) {
            ((TextInputEditText) binding.keyword).setText("");
            // Invalidating the menu makes onPrepareMenu re-evaluate whether reset is visible.
            requireBaseActivity().invalidateOptionsMenu();
        }
        if (item.getItemId() == R.id.action_site) {
            // The keyboard is hidden first, and the site action is then posted to run on a later
            // turn of the main thread.
            PatternHolder.hideKeyboard((TextInputEditText) binding.keyword);
            ((TextInputEditText) binding.keyword).post(new ViewPostTask(this, 1));
        }
        // Returns true for every item, including items that are not handled here.
        return true;
    }

    /**
     * Blank or whitespace-only text does nothing. Otherwise a deferred action carrying the keyword
     * runs after 250 ms, the keyboard closes, and a CollectFragment is added unless one already
     * exists.
     */
    public void search() {
        String trimmed = ((TextInputEditText) binding.keyword).getText().toString().trim();
        if (trimmed.isEmpty()) {
            return;
        }
        String keyword = TextUtil.textOf((TextInputEditText) binding.keyword);
        App.post(new DeferredAction2(this, keyword, 12), 250L);
        PatternHolder.hideKeyboard((TextInputEditText) binding.keyword);

        String collectTag = CollectFragment.class.getSimpleName();
        FragmentManager fm = requireBaseActivity().getSupportFragmentManager();
        // When a CollectFragment is already present, no transaction is made.
        if (fm.findFragmentByTag(collectTag) == null) {
            String searchTag = SearchFragment.class.getSimpleName();
            // Add the collect fragment on top of this one and commit
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.add(R.id.container, CollectFragment.newInstance(keyword, requireArguments().getString("siteKey"), requireArguments().getString("pic"), requireArguments().getString("wallPic")), collectTag);
            // A fragment tagged with this class's simple name, if there is one, is passed to
            // RemoveFragmentConsumer inside the same transaction.
            Optional.ofNullable(fm.findFragmentByTag(searchTag)).ifPresent(new RemoveFragmentConsumer(transaction, 1));
            transaction.setReorderingAllowed(true);
            // The back stack entry lets Back undo the add and the removal together.
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // onHiddenChanged(false) calls initView, which registers the provider again.
        requireBaseActivity().removeMenuProvider(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            requireBaseActivity().removeMenuProvider(this);
        } else {
            initView();
        }
    }

    @Override
    public void onCreateMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);
    }

    @Override
    public void onPrepareMenu(Menu menu) {
        // Reset is visible only while the keyword holds non-whitespace text.
        menu.findItem(R.id.action_reset).setVisible(!((TextInputEditText) binding.keyword).getText().toString().trim().isEmpty());
    }
}
