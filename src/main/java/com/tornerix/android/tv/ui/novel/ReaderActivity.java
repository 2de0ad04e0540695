/*
 * Reads a site's book as a novel on a TV. loadBook runs on a background thread: it fetches the
 * details, picks a chapter line, reads the saved "chapter:page" place and loads chapter 0, then
 * hands the results to the UI thread. Later chapters go through openChapter, which fetches text
 * off the UI thread and applies it on the UI thread. ReadView reports page changes and centre
 * clicks back through PageState3. The menu buttons pass this activity and an action number to
 * ReaderMenuClickListener. buildViews must run before anything touches the view fields.
 */
package com.tornerix.android.tv.ui.novel;

import android.graphics.Color;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Episode;
import com.tornerix.android.tv.bean.Flag;
import com.tornerix.android.tv.bean.Result;
import com.tornerix.android.tv.bean.Vod;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;
import unnamed.BaseActivity;
import unnamed.BookmarkStore;
import unnamed.DeferredAction2;
import unnamed.HttpClients;
import unnamed.PageState3;
import unnamed.PlaybackUtils;
import unnamed.Prefs;
import unnamed.ReaderMenuClickListener;
import unnamed.ReaderRestoreTask;
import unnamed.TtsInitListener;

/**
 * The novel reader. It opens a book of a site (extras "siteKey" and "vodId", optionally "flag" for
 * the chapter list and "vodName"), reads chapter by chapter in ReadView and offers to continue
 * where the book was left. The middle of the page opens the menu: chapters, page seek bar,
 * read-aloud, auto reading, text size presets, background and page-turn animation.
 */
public class ReaderActivity extends BaseActivity implements PageState3 {
    // The auto-scroll speed a new reader starts with.
    public static final int DEFAULT_VALUE = 50;

    public NovelConfig config;
    public ReadView readView;
    public TextToSpeech tts;
    /**
     * speakCurrentPage does nothing while this is false, so speech waits for the engine to finish
     * starting.
     */
    public boolean ttsReady;
    /**
     * While true, a newly opened chapter is read aloud from its first shown page (see
     * openChapter).
     */
    public boolean ttsSpeaking;
    public boolean favorite;
    public ImageView favoriteButton;
    public View catalogPanel;
    public View settingPanel;
    public View stylePanel;
    public View autoReadBar;
    public View loadingView;
    public SeekBar seekBar;
    /**
     * Filled once by loadBook on its background thread; chapter indexes into it, and it holds a
     * single entry with an empty URL for a book without chapters.
     */
    public final List<Episode> episodes = new ArrayList<>();
    public final BookmarkStore bookmarkStore = new BookmarkStore();
    /**
     * Stays empty until loadBook sets it to "siteKey@vodId"; onPageChanged saves no progress while
     * it is empty.
     */
    public String bookKey = "";
    /**
     * Changes only once a chapter's text has arrived, so a failed load leaves the old chapter
     * current.
     */
    public int chapter;
    private String siteKey;
    private String vodId;
    private String flagName = "";
    /**
     * Blocks overlapping chapter loads: openChapter ignores calls while it is true.
     */
    private boolean loadingChapter;
    private FrameLayout root;
    private View menu;
    private TextView titleView;
    private Button ttsButton;
    private LinearLayout catalogList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        siteKey = getIntent().getStringExtra("siteKey");
        vodId = getIntent().getStringExtra("vodId");
        config = NovelConfig.load();
        // Views come first: applyBackground uses root and readView, and loadBook's posted
        // callbacks use loadingView, seekBar and the catalog.
        buildViews();
        applyBackground();
        tts = new TextToSpeech(this, new TtsInitListener(this, 0));
        // loadBook makes blocking network calls, so it runs on App's executor and posts its UI
        // work with runOnUiThread.
        App.execute(this::loadBook);
    }

    private int dp(int value) {
        // Scales by screen density and truncates. For example, at density 1.5, dp(8) gives 12
        // pixels.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private Button button(ViewGroup parent, String text, int action) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(new ReaderMenuClickListener(this, action));
        parent.addView(button);
        return button;
    }

    private LinearLayout bar(int gravity) {
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(gravity);
        // A dark strip with alpha 230 of 255, so the page behind shows faintly.
        bar.setBackgroundColor(Color.argb(230, 30, 30, 30));
        bar.setPadding(dp(8), dp(4), dp(8), dp(4));
        return bar;
    }

    private void buildViews() {
        root = new FrameLayout(this);
        readView = new ReadView(this);
        readView.config = config;
        readView.listener = this;
        // Passing the last page opens the next chapter at its start. On the last chapter, auto
        // reading stops instead. That end case is skipped while a load runs, because chapter still
        // names the earlier chapter until the text arrives.
        readView.onLastPage = () -> {
            if (chapter + 1 < episodes.size()) {
                openChapter(chapter + 1, 0, 0, null);
            } else if (!loadingChapter) {
                readView.autoScrolling = false;
                readView.scrollHandler.removeCallbacks(readView.autoScrollRunnable);
                autoReadBar.setVisibility(View.GONE);
                Toast.makeText(this, "已是最后一章", Toast.LENGTH_SHORT).show();
            }
        };
        root.addView(readView);
        ProgressBar loading = new ProgressBar(this);
        loadingView = loading;
        root.addView(loading, new FrameLayout.LayoutParams(dp(48), dp(48), Gravity.CENTER));

        // The menu: a dim layer (a click on it closes the menu) with the top and bottom bars.
        FrameLayout menuLayer = new FrameLayout(this);
        menuLayer.setBackgroundColor(Color.argb(60, 0, 0, 0));
        menuLayer.setOnClickListener(new ReaderMenuClickListener(this, 15));
        menuLayer.setVisibility(View.GONE);
        menu = menuLayer;
        LinearLayout top = bar(Gravity.CENTER_VERTICAL);
        button(top, "返回", 0);
        titleView = new TextView(this);
        titleView.setTextColor(Color.WHITE);
        top.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        favoriteButton = new ImageView(this);
        favoriteButton.setImageResource(android.R.drawable.btn_star_big_on);
        favoriteButton.setFocusable(true);
        favoriteButton.setColorFilter(Color.WHITE);
        favoriteButton.setOnClickListener(new ReaderMenuClickListener(this, 2));
        top.addView(favoriteButton, new LinearLayout.LayoutParams(dp(40), dp(40)));
        button(top, "目录", 3);
        button(top, "收起", 18);
        menuLayer.addView(top, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        LinearLayout bottom = new LinearLayout(this);
        bottom.setOrientation(LinearLayout.VERTICAL);
        ScrollView catalog = new ScrollView(this);
        catalog.setBackgroundColor(Color.argb(230, 30, 30, 30));
        catalogList = new LinearLayout(this);
        catalogList.setOrientation(LinearLayout.VERTICAL);
        catalog.addView(catalogList);
        catalog.setVisibility(View.GONE);
        catalogPanel = catalog;
        // The chapter list has a fixed height of 260 dp and scrolls inside it.
        bottom.addView(catalog, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(260)));
        LinearLayout settings = bar(Gravity.CENTER);
        button(settings, "背景", 12);
        button(settings, "翻页方式", 13);
        Button slower = new Button(this);
        slower.setText("自动阅读减速");
        // The speed buttons step by 10 and save at once, instead of going through
        // ReaderMenuClickListener.
        slower.setOnClickListener(v -> changeSpeed(-10));
        settings.addView(slower);
        Button faster = new Button(this);
        faster.setText("自动阅读加速");
        faster.setOnClickListener(v -> changeSpeed(10));
        settings.addView(faster);
        button(settings, "收起", 16);
        settings.setVisibility(View.GONE);
        settingPanel = settings;
        bottom.addView(settings);
        LinearLayout style = bar(Gravity.CENTER);
        button(style, "小字", 8);
        button(style, "中字", 9);
        button(style, "大字", 10);
        button(style, "收起", 16);
        style.setVisibility(View.GONE);
        stylePanel = style;
        bottom.addView(style);
        LinearLayout seek = bar(Gravity.CENTER_VERTICAL);
        seekBar = new SeekBar(this);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // onPageChanged sets the progress itself, which fires this callback with fromUser
                // false. Without the check, every page change would call setPage again.
                if (fromUser) readView.setPage(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        seek.addView(seekBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bottom.addView(seek);
        LinearLayout actions = bar(Gravity.CENTER);
        button(actions, "上一页", 5);
        ttsButton = button(actions, "朗读", 4);
        button(actions, "自动阅读", 7);
        button(actions, "设置", 11);
        button(actions, "字号", 14);
        button(actions, "下一页", 6);
        bottom.addView(actions);
        menuLayer.addView(bottom, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        root.addView(menuLayer);

        // Shown while auto reading runs: turn on by hand, back, stop, or open the menu.
        LinearLayout auto = bar(Gravity.CENTER);
        TextView label = new TextView(this);
        label.setText("自动阅读中");
        label.setTextColor(Color.WHITE);
        auto.addView(label);
        button(auto, "上一页", 19);
        button(auto, "下一页", 1);
        button(auto, "停止", 17);
        Button openMenu = new Button(this);
        openMenu.setText("菜单");
        openMenu.setOnClickListener(v -> showMenu());
        auto.addView(openMenu);
        auto.setVisibility(View.GONE);
        autoReadBar = auto;
        root.addView(auto, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
        readView.requestFocus();
    }

    private void changeSpeed(int delta) {
        config.setAutoScrollSpeed(config.getAutoScrollSpeed() + delta);
        config.save();
        // The toast reads the speed back from config, so it shows whatever value NovelConfig kept
        // after the change.
        Toast.makeText(this, "自动阅读速度：" + config.getAutoScrollSpeed(), Toast.LENGTH_SHORT).show();
    }

    // Loads the chapter list, the first chapter and the saved place, then asks where to start.
    private void loadBook() {
        try {
            Result detail = PlaybackUtils.getDetail(siteKey, vodId);
            Vod vod = detail == null ? null : detail.getVod();
            // A missing detail or vod becomes an exception, so the catch below shows its message.
            if (vod == null) throw new IllegalStateException("详情加载失败");
            Flag flag = null;
            String wanted = getIntent().getStringExtra("flag");
            if (vod.getFlags() != null) {
                for (Flag item : vod.getFlags()) {
                    // The first line is the default. A line whose name equals the "flag" extra
                    // replaces it and ends the search. With lines A, B, C and wanted "B", flag
                    // becomes A, then B, and the loop stops. With no extra, nothing matches and A
                    // stays.
                    if (flag == null || item.getFlag().equals(wanted)) flag = item;
                    if (item.getFlag().equals(wanted)) break;
                }
            }
            // The same key names the bookmark store and the "novel_progress_" preference.
            bookKey = siteKey + "@" + vodId;
            bookmarkStore.prefs = Prefs.get();
            bookmarkStore.key = bookKey;
            // The site's name wins, and the intent's vodName is used only when the site gives
            // none.
            String name = TextUtils.isEmpty(vod.getName()) ? getIntent().getStringExtra("vodName") : vod.getName();
            runOnUiThread(() -> setTitle(name));
            if (flag == null || flag.getEpisodes() == null || flag.getEpisodes().isEmpty()) {
                // A book without chapters shows its description as its only text.
                if (TextUtils.isEmpty(vod.getContent())) throw new IllegalStateException("暂无可阅读章节");
                // A single entry with an empty URL gives the title and the page counter a chapter
                // name.
                episodes.add(new Episode(name, ""));
                // The description goes to the UI thread as the book's whole text.
                runOnUiThread(new DeferredAction2(this, vod.getContent(), 3));
                return;
            }
            flagName = flag.getFlag();
            episodes.addAll(flag.getEpisodes());
            runOnUiThread(this::fillCatalog);
            // The saved place is "chapter:page"; the very first page counts as none.
            int savedChapter = -1;
            int savedPage = 0;
            // For example, "3:12" means chapter 3, page 12. A value that does not split into
            // exactly two parts leaves savedChapter at -1, meaning no saved place.
            String[] saved = Prefs.getString("novel_progress_" + bookKey, "").split(":");
            if (saved.length == 2) {
                savedChapter = Integer.parseInt(saved[0]);
                savedPage = Integer.parseInt(saved[1]);
                if (savedChapter == 0 && savedPage == 0) savedChapter = -1;
            }
            // Chapter 0 is fetched here on the background thread, so ReaderRestoreTask gets the
            // saved place together with text it can show at once.
            String first = loadChapter(0);
            chapter = 0;
            runOnUiThread(new ReaderRestoreTask(this, savedChapter, savedPage, episodes.get(0).getName(), first));
        } catch (Throwable e) {
            runOnUiThread(() -> {
                loadingView.setVisibility(View.GONE);
                Toast.makeText(this, e.getMessage() == null ? "加载失败" : e.getMessage(), Toast.LENGTH_LONG).show();
            });
        }
    }

    // The text of a chapter: the site's player answer is the text itself, a "novel://" payload, or a page to fetch.
    private String loadChapter(int index) throws Exception {
        // This call blocks; callers run it only on background threads (loadBook and openChapter's
        // worker).
        Result result = PlaybackUtils.player(siteKey, flagName, episodes.get(index).getUrl());
        String url = result.getRealUrl();
        if (url.startsWith("novel://")) {
            String payload = url.substring("novel://".length());
            try {
                JsonObject object = JsonParser.parseString(payload).getAsJsonObject();
                if (object.has("content")) return object.get("content").getAsString();
            } catch (Exception ignored) {
                // Not JSON: the payload is the text.
            }
            return payload;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            try (Response response = HttpClients.getInstance().client(true).newCall(new Request.Builder().url(url).build()).execute()) {
                String body = response.body().string();
                // Before the markup is stripped, <br> tags and closing </p> tags, in any letter
                // case, are turned into newlines.
                return Html.fromHtml(body.replaceAll("(?i)<br\\s*/?>|</p>", "\n"), Html.FROM_HTML_MODE_LEGACY).toString();
            }
        }
        // Any other answer is taken as the chapter text itself.
        return url;
    }

    /**
     * Opens the chapter at the page (a page past its end shows its last page) or, with a position,
     * at that character. A failed load keeps the page shown, or shows the fallback text when the
     * reader has none yet.
     */
    public void openChapter(int index, int page, int position, String fallback) {
        // Calls made while a load runs, or with an index outside episodes, are dropped without
        // notice, so quick repeated clicks open only the first chapter.
        if (loadingChapter || index < 0 || index >= episodes.size()) return;
        loadingChapter = true;
        loadingView.setVisibility(View.VISIBLE);
        if (tts != null && ttsSpeaking) tts.stop();
        App.execute(() -> {
            try {
                String text = loadChapter(index);
                runOnUiThread(() -> {
                    chapter = index;
                    new ReaderRestoreTask(this, episodes.get(index).getName(), text, position, page).run();
                    if (ttsSpeaking) speakCurrentPage();
                });
            } catch (Throwable e) {
                runOnUiThread(() -> {
                    loadingView.setVisibility(View.GONE);
                    Toast.makeText(this, "章节加载失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    // The fallback is used only when the reader has never shown content. It is
                    // shown as chapter 0, under that chapter's name.
                    if (!readView.contentReady && fallback != null) {
                        chapter = 0;
                        readView.setContent(episodes.get(0).getName(), fallback);
                    }
                });
            } finally {
                // This is cleared on the worker thread, even after a failure, so it can be false
                // before the posted UI update has run.
                loadingChapter = false;
            }
        });
    }

    // Shows a text that came without chapters.
    public void loadText(String text) {
        loadingView.setVisibility(View.GONE);
        chapter = 0;
        readView.setContent(getTitle().toString(), text);
        // Bookmarks are looked up for chapter 0, the only chapter such a text has.
        readView.setBookmarks(bookmarkStore.forChapter(chapter));
        // The seek bar covers pages 0 to total-1. Five pages give a maximum of 4, and an empty
        // text gives 0.
        seekBar.setMax(Math.max(0, readView.getTotalPage() - 1));
    }

    private void fillCatalog() {
        catalogList.removeAllViews();
        for (int i = 0; i < episodes.size(); i++) {
            // The loop index is copied so that each click lambda captures its own chapter number.
            int index = i;
            Button item = new Button(this);
            item.setText(episodes.get(i).getName());
            item.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            item.setOnClickListener(v -> {
                hideMenu();
                openChapter(index, 0, 0, null);
            });
            catalogList.addView(item);
        }
    }

    // Shows the page after a restore; a page past the end shows the last one.
    public void restorePage(int page) {
        // Without pages there is nothing to show. Otherwise the page is clamped: with 10 pages,
        // Integer.MAX_VALUE becomes 9 and -1 becomes 0.
        if (readView.getTotalPage() == 0) return;
        readView.setPage(Math.max(0, Math.min(page, readView.getTotalPage() - 1)));
    }

    @Override
    public void onPageChanged(int page, int total) {
        seekBar.setMax(Math.max(0, total - 1));
        seekBar.setProgress(page);
        // Before loadBook fills episodes, chapter can be outside the list, so the name falls back
        // to empty.
        String name = chapter < episodes.size() ? episodes.get(chapter).getName() : "";
        titleView.setText(name + "  " + (page + 1) + "/" + total);
        // The place is stored as "chapter:page" on every page change, in the form loadBook parses.
        // Page 0 of chapter 2 is stored as "2:0".
        if (!TextUtils.isEmpty(bookKey)) Prefs.put(chapter + ":" + page, "novel_progress_" + bookKey);
    }

    @Override
    public void onCenterClick() {
        showMenu();
    }

    @Override
    public void onPrevChapter() {
        // Integer.MAX_VALUE asks for a page past the end, which opens the previous chapter at its
        // last page.
        if (chapter > 0) openChapter(chapter - 1, Integer.MAX_VALUE, 0, null);
        else Toast.makeText(this, "已是第一章", Toast.LENGTH_SHORT).show();
    }

    public void showMenu() {
        menu.setVisibility(View.VISIBLE);
        // Focus starts on the read-aloud button, so the D-pad begins in the bottom bar.
        ttsButton.requestFocus();
    }

    public void hideMenu() {
        menu.setVisibility(View.GONE);
        catalogPanel.setVisibility(View.GONE);
        settingPanel.setVisibility(View.GONE);
        stylePanel.setVisibility(View.GONE);
        // Focus goes back to ReadView, so keys reach the page again once the menu is gone.
        readView.requestFocus();
    }

    // Shows one panel of the menu and hides the others; the one shown closes again.
    public void togglePanel(View panel) {
        // Visibility is read before all panels are hidden; reading it afterwards would always show
        // the panel.
        boolean show = panel.getVisibility() != View.VISIBLE;
        catalogPanel.setVisibility(View.GONE);
        settingPanel.setVisibility(View.GONE);
        stylePanel.setVisibility(View.GONE);
        panel.setVisibility(show ? View.VISIBLE : View.GONE);
        // The catalog opens focused on the current chapter's row. The bound check covers a list
        // with fewer rows than the chapter index.
        if (show && panel == catalogPanel && chapter < catalogList.getChildCount()) catalogList.getChildAt(chapter).requestFocus();
    }

    // Text size presets 0 to 2 (small, medium, large); the page keeps its place.
    public void applyPreset(int preset) {
        // The preset indexes both arrays, so only 0 to 2 are valid. For example, preset 1 gives
        // size 22 and spacing 1.6.
        float[] sizes = {18f, 22f, 27f};
        float[] spacings = {1.5f, 1.6f, 1.75f};
        config.textSize = sizes[preset];
        config.lineSpacing = spacings[preset];
        config.save();
        // The text is laid out again from the current character position, so the same text stays
        // in view although page numbers change.
        readView.reload(readView.currentPosition());
    }

    public void applyBackground() {
        root.setBackgroundColor(config.bgMode().background);
        // The redraw lets ReadView paint with the new background mode.
        readView.invalidate();
    }

    public void speakCurrentPage() {
        if (!ttsReady) return;
        // QUEUE_FLUSH drops any speech still queued. The utterance id carries the page, for
        // example "page3".
        tts.speak(readView.pageText(readView.currentPage), TextToSpeech.QUEUE_FLUSH, null, "page" + readView.currentPage);
    }

    public void updateTtsButton() {
        ttsButton.setText(ttsSpeaking ? "停止朗读" : "朗读");
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-up events act. With the menu closed, Back falls through to the default
        // handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && menu.getVisibility() == View.VISIBLE) {
            hideMenu();
            return true;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_UP) {
            showMenu();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        // Auto reading is switched off and the speech engine is released before the activity goes.
        readView.autoScrolling = false;
        if (tts != null) tts.shutdown();
        super.onDestroy();
    }
}
