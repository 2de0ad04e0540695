/*
 * Shows one title's detail and plays its episodes through the bound service's player, and builds
 * the sheets and menus around playback in code. getDetail loads the detail on a worker thread and
 * posts the result back to a PlayerCallback on the main thread; showDetail then restores or
 * creates the History, fills the line and episode lists, and playEpisode asks the site for a play
 * address. Play requests carry a requestId token so only the newest answer is applied, and
 * applyResult then hands it to the player and seeks to the saved or opening position. The
 * change-of-source search and the playlist search use their own searchToken and playlistToken
 * counters the same way. checkTask and pendingTask are main-thread timers that stopTimers removes
 * and onDestroy clears.
 */
package com.tornerix.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.media3.common.Tracks;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.lanmo.android.lab.R;
import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.CastVideo;
import com.tornerix.android.tv.bean.Episode;
import com.tornerix.android.tv.bean.Flag;
import com.tornerix.android.tv.bean.History;
import com.tornerix.android.tv.bean.Keep;
import com.tornerix.android.tv.bean.Parse;
import com.tornerix.android.tv.bean.Result;
import com.tornerix.android.tv.bean.Site;
import com.tornerix.android.tv.bean.Track;
import com.tornerix.android.tv.bean.Vod;
import com.tornerix.android.tv.service.PlaybackService;
import com.tornerix.android.tv.ui.custom.CustomPlayerView;
import com.tornerix.android.tv.ui.custom.LutQuickPanel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.CastFragment;
import unnamed.AdapterHolder;
import unnamed.AppState;
import unnamed.AudioPlaylist;
import unnamed.BaseDialog;
import unnamed.CallbackHolder;
import unnamed.ControlDialogFragment;
import unnamed.DeferredAction2;
import unnamed.DelayedLaunchTask;
import unnamed.DialogCancelListener;
import unnamed.DialogTask;
import unnamed.DisplayUtil;
import unnamed.DispatchTask2;
import unnamed.EpisodeCallback;
import unnamed.FlagAdapter;
import unnamed.Future2;
import unnamed.InputDialog;
import unnamed.PageModel;
import unnamed.InputTextTask;
import unnamed.LutCreateTask;
import unnamed.LutResult;
import unnamed.LutSource;
import unnamed.LyricsItem;
import unnamed.MessageUtil;
import unnamed.NextDrawExecutor;
import unnamed.OsdController;
import unnamed.ParseResult2;
import unnamed.PatternHolder;
import unnamed.PerformanceRating;
import unnamed.PlaySpec;
import unnamed.PlayTask;
import unnamed.PlaybackUtils;
import unnamed.PlayerActivity;
import unnamed.PlayerCallback;
import unnamed.PlayerController;
import unnamed.PlayerState;
import unnamed.PlayerUtils;
import unnamed.PositionListener;
import unnamed.Prefs;
import unnamed.ProgressTracker;
import unnamed.QuickSearchDialog;
import unnamed.SearchEditorActionListener;
import unnamed.SettingsRouter;
import unnamed.SubtitleStyle;
import unnamed.TargetHolder;
import unnamed.TaskExecutor;
import unnamed.TextCallback;
import unnamed.TrackDialog;
import unnamed.VideoActionRunnable;
import unnamed.VideoActivityTask2;
import unnamed.VideoBinding;
import unnamed.VideoContentDialog;
import unnamed.VideoControlClickListener;
import unnamed.VideoLongClickListener;
import unnamed.VideoMenuListener;
import unnamed.VideoPlaybackCallback;
import unnamed.ViewFinder;
import unnamed.ZoomHelper;

/**
 * The detail and playback screen of a title: the detail of the site's vod, its lines (flags) and
 * episodes, and the player above them. Opening an episode asks the site for the play address and
 * hands the result to the service's player; history is saved while playing and on leaving.
 * Extras: key (site), id, name, pic, mark, collect, wallPic, cast, ids, header, agent.
 */
public class VideoActivity extends PlayerActivity implements EpisodeCallback, PlayerController.Callback {
    // The open video screens; the helpers read it under their own names.
    public static final List<Object> ITEMS = new ArrayList<>();
    /**
     * Each of these names holds the same list object as ITEMS, so adding or removing through any
     * one of them changes all; onCreate adds this screen and onDestroy removes it.
     */
    public static final List<Object> items = ITEMS;
    public static final List<Object> entries = ITEMS;
    public static final List<Object> sharedList = ITEMS;
    public static final List<Object> sharedItems = ITEMS;
    public static final List<Object> CACHED_ITEMS = ITEMS;
    public static final List<Object> itemList = ITEMS;
    public static final List<Object> videoList = ITEMS;

    /**
     * Inflated in onCreate; most methods dereference it without a check, so they may only run
     * after onCreate, while refreshControls returns early when it is still null.
     */
    public VideoBinding binding;
    /**
     * Null until a detail arrives; saveHistory, addToPlaylist and hasAudioCover do nothing while
     * it is null, and getVideoName falls back to the "name" extra.
     */
    public Vod vod;
    /**
     * Set by showDetail to the stored record of getHistoryKey, or to a new merged one;
     * playEpisode, applyResult, step and setOpening dereference it, so they need showDetail to
     * have run first.
     */
    public History history;
    /**
     * Holds the title's lines; its selected item is the current line that getCurrentFlag returns.
     */
    public FlagAdapter flagAdapter;
    /**
     * Holds the episodes on screen, in display order; the current episode is the first of them
     * marked selected.
     */
    public AdapterHolder adapterHolder;
    /**
     * Copied from the base class's service when a player is attached in setupPlayer.
     */
    public PlaybackService playbackService;
    // The open dialog of the screen (episodes, playlists); it is closed when a choice is made.
    public BaseDialog dialog;
    /**
     * Only one menu sheet is open at a time: showMenuDialog dismisses the one held here before
     * storing the new one.
     */
    public InputDialog menuDialog;
    public String pendingUrl;
    /**
     * Created in onCreate; it is a field, separate from the refreshState() method of the same
     * name.
     */
    public NextDrawExecutor refreshState;
    public final CallbackHolder switchState = new CallbackHolder(this, 0);
    /**
     * Gets the pinch gestures of the video through a ScaleGestureDetector and relays out the
     * picture on each layout change; getScale reads its scale.
     */
    public final ZoomHelper zoom = new ZoomHelper();
    /**
     * The same object as zoom, under a second name.
     */
    public final ZoomHelper layoutHelper = zoom;
    /**
     * The same view as binding.video, set in onCreate.
     */
    public CustomPlayerView speedView;
    public OsdController osd;
    public SubtitleStyle subtitleStyle = new SubtitleStyle();
    public ProgressTracker progressTracker;

    /**
     * fullscreen and isFullscreen are set together by enterFullscreen and exitFullscreen;
     * refreshLayout and interceptBack read fullscreen.
     */
    public boolean fullscreen;
    public boolean isFullscreen;
    /**
     * Chooses the orientation that exitFullscreen asks for: sensor portrait when true, else
     * unspecified.
     */
    public boolean portrait = true;
    /**
     * While set, interceptBack swallows every back press; lock sets it and unlock clears it.
     */
    public boolean locked;
    public boolean kernelLocked;
    public boolean immersive;
    /**
     * Set by finishPlayback(true) just before finish().
     */
    public boolean finishing;
    public boolean leaving;
    /**
     * Set by onStop and prepareLeave, cleared again by onResume.
     */
    public boolean inBackground;
    /**
     * Taken from the play result's needParse, and set by onParseSelected.
     */
    public boolean useParse;
    public boolean switchingDecode;
    public boolean switchingPlayer;
    public boolean audioMode;
    public boolean audioStage;

    /**
     * Reset with detailReported each time getDetail starts.
     */
    public long detailStartTime;
    public boolean detailReported;
    /**
     * Raised for each play request, openVod and LUT build; getPlayer keeps the value it raised and
     * applies its answer only if no later raise happened, and showRating drops ratings whose token
     * differs.
     */
    public int requestId;
    /**
     * Raised by each startSearch; the worker loop and the posted results stop as soon as it no
     * longer equals the token they captured.
     */
    public int searchToken;
    /**
     * Raised by onDialogDismissed only when the reported token matches, so a dismissal of an older
     * dialog changes nothing.
     */
    public int dismissToken;
    public int panelOffset;
    public int sidePanelMaxHeight;
    public int statusBarInset;
    public int navBottomInset;
    public int navRightInset;
    // Refreshes the control bar every second while the player is attached.
    public Runnable pendingTask;
    // Checks the playback every second while it plays.
    public final Runnable checkTask = new VideoActivityTask2(this, 4);

    // Change of source: the results of the title searched on the other sites.
    public final ArrayList<Vod> searchAdapter = new ArrayList<>();
    /**
     * changeSource returns early while this dialog is still added, so one search dialog shows at a
     * time.
     */
    public QuickSearchDialog searchDialog;
    public String searchKeyword;
    public boolean exactMatch;
    /**
     * Set by startSearch: true when the search was started by a play error; changeSource clears it
     * once it switches, and showError starts no new search while it is set.
     */
    public boolean autoSwitch;
    /**
     * Set to true by each startSearch.
     */
    public boolean awaitingFirstResult;
    /**
     * changeSource adds the id of each result it switches to.
     */
    public final HashSet<String> excludedIds = new HashSet<>();
    /**
     * Hides the loading mark 15 seconds after startSearch posts it.
     */
    public Runnable searchTimeout;

    // Audio playlists shown in a sheet.
    public InputDialog playlistDialog;
    public LinearLayout playlistContainer;
    public TextView playlistStatus;
    /**
     * Raised for each playlist search; showResults drops results carrying an older value.
     */
    public int playlistToken;
    public int playlistRequestId;

    // Lyrics and karaoke.
    public TargetHolder currentLyrics;
    public String overrideLyrics;
    public String lyricsText;
    public List lyricsList;
    /**
     * lyricsLabel marks the item whose lyricsKey equals this value with a check.
     */
    public String selectedLyricsKey;
    /**
     * Starts empty, not null; setLyricsOptions replaces it.
     */
    public String[] lyricsOptions = new String[0];
    public boolean karaokeSuspended;
    // The karaoke scoring page while one is open; reset when karaoke mode is switched off.
    public PageModel pageModel;
    /**
     * While it is set, updateKaraokeState keeps the karaoke button selected even with karaoke mode
     * off.
     */
    public Future2 karaokeTask;
    /**
     * A new flag is made for each startKaraoke.
     */
    public AtomicBoolean karaokeCancelFlag;
    /**
     * stopKaraokeGeneration sets it to true before cancelling generationTask.
     */
    public AtomicBoolean generationCancelled;
    /**
     * dismissProgressDialog closes it and sets it back to null.
     */
    public InputDialog generationDialog;
    public ProgressBar generationProgressBar;
    public TextView generationStatusView;
    /**
     * Cancelled and set to null by stopKaraokeGeneration.
     */
    public Future2 generationTask;

    // LUT files and karaoke tracks are picked through these launchers.
    public boolean pendingLutImport;
    /**
     * Registered in onCreate, because the Activity Result API needs a launcher registered before
     * the activity is started.
     */
    public ActivityResultLauncher lutDirLauncher;
    public ActivityResultLauncher fileLauncher;
    public ActivityResultLauncher trackPickerLauncher;

    // Colours of the sheets the screen builds.
    public int baseColor = Color.WHITE;
    /**
     * createTextView colours every text it builds with this.
     */
    public int primaryTextColor = Color.WHITE;
    public int secondaryTextColor = 0xB3FFFFFF;
    /**
     * styleInputLayout uses it as the hint colour.
     */
    public int hintBaseColor = Color.WHITE;
    /**
     * createOptionGrid draws checked choices with this fill and selectedStrokeColor as a 1 dp
     * border; styleInputLayout also uses the stroke colour for the input box.
     */
    public int selectedFillColor = 0x3326A69A;
    public int selectedStrokeColor = 0xFF26A69A;
    public int enabledColor = 0xFF26A69A;
    public int disabledColor = 0x80FFFFFF;

    /**
     * Unseeded; nextSeed draws new background seeds from it.
     */
    public final Random random = new Random();
    // What the picture-in-picture and notification buttons ask of the screen.
    public final VideoPlaybackCallback controls = new VideoPlaybackCallback(this);

    /**
     * A pushed address opens under the site key "push_agent", with the address as both id and
     * name, no picture and no collect.
     */
    public static void start(Activity activity, String url) {
        start(activity, "push_agent", url, url, null, null, false, null, null, null);
    }

    /**
     * ids goes in only when non-null, so the screen sees no "ids" extra otherwise.
     */
    public static void start(Activity activity, String key, String id, String name, String pic, String mark, boolean collect, String wallPic, String cast, ArrayList<String> ids) {
        Intent intent = new Intent(activity, VideoActivity.class);
        intent.putExtra("key", key).putExtra("id", id).putExtra("name", name).putExtra("pic", pic);
        intent.putExtra("mark", mark).putExtra("collect", collect).putExtra("wallPic", wallPic).putExtra("cast", cast);
        if (ids != null) intent.putStringArrayListExtra("ids", ids);
        activity.startActivity(intent);
    }

    // Plays a pushed address: its title, the site it came from, and the request header and agent.
    public static void launch(Activity activity, String key, String name, String url, String source, String pic, boolean collect, String header, String agent, ArrayList<String> ids) {
        Intent intent = new Intent(activity, VideoActivity.class);
        intent.putExtra("key", key).putExtra("id", url).putExtra("name", TextUtils.isEmpty(name) ? url : name).putExtra("pic", pic);
        intent.putExtra("source", source).putExtra("collect", collect).putExtra("header", header).putExtra("agent", agent);
        if (ids != null) intent.putStringArrayListExtra("ids", ids);
        activity.startActivity(intent);
    }

    // One step of the lyrics or mic offset: delay ms is added to what first reads, target stores
    // it, the label shows the stored value and action applies it.
    public static void launchDelayed(SettingsRouter first, SettingsRouter target, long startTime, long offset, long delay, TextView label, Runnable action) {
        target.setPlaybackOffset(first.currentOffset() + delay);
        label.setText(String.format(Locale.ROOT, "%+d ms", first.currentOffset()));
        if (action != null) action.run();
    }

    // Episode addresses keep only their play part: "name$url" gives url.
    public static String convertUrl(String url) {
        if (url == null) return "";
        int index = url.indexOf('$');
        return index >= 0 ? url.substring(index + 1) : url;
    }

    /**
     * Full width (-1, MATCH_PARENT) and wrapped height (-2, WRAP_CONTENT), with a top margin given
     * in dp.
     */
    public static LinearLayout.LayoutParams menuLayoutParams(int top) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.topMargin = DisplayUtil.dp(top);
        return params;
    }

    /**
     * Full width with a fixed height; both height and top margin are in dp and converted by
     * DisplayUtil.dp.
     */
    public static LinearLayout.LayoutParams rowParams(int top, int height) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, DisplayUtil.dp(height));
        params.topMargin = DisplayUtil.dp(top);
        return params;
    }

    /**
     * Same params as menuLayoutParams.
     */
    public static LinearLayout.LayoutParams sectionParams(int top) {
        return menuLayoutParams(top);
    }

    /**
     * Same params as rowParams.
     */
    public static LinearLayout.LayoutParams createLayoutParams(int top, int height) {
        return rowParams(top, height);
    }

    /**
     * With fill the button gets width 0 and weight 1 so buttons share the row equally; otherwise
     * it wraps its text. Both are 40 dp tall with an 8 dp start margin.
     */
    public static LinearLayout.LayoutParams buttonParams(boolean fill) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(fill ? 0 : -2, DisplayUtil.dp(40), fill ? 1 : 0);
        params.setMarginStart(DisplayUtil.dp(8));
        return params;
    }

    // A rounded row background: fill colour, corner radius in dp, stroke width in dp and colour.
    public static GradientDrawable roundedBackground(int fill, int radius, int stroke, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fill);
        drawable.setCornerRadius(DisplayUtil.dp(radius));
        // A stroke of 0 or less draws no border; createOptionGrid passes radius 6 and stroke 1.
        if (stroke > 0) drawable.setStroke(DisplayUtil.dp(stroke), strokeColor);
        return drawable;
    }

    public static String lyricsKey(LyricsItem item) {
        // The key joins source and id with "|": source "net" and id "7" give "net|7"; a null item
        // gives "".
        return item == null ? "" : item.source + "|" + item.id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the binding must exist before the launchers, views and listeners use
        // it, and getDetail runs last, after connect() from the base class.
        super.onCreate(savedInstanceState);
        // onDestroy takes this screen out of the list again.
        ITEMS.add(this);
        binding = VideoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        refreshState = new NextDrawExecutor(this);
        pendingTask = new VideoActivityTask2(this, 3);
        speedView = binding.video;
        osd = new OsdController(this);
        // The three launchers differ only in the PlayerCallback kind (10, 11, 12) that receives
        // their result.
        lutDirLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (ActivityResultCallback) new PlayerCallback(this, 10));
        fileLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (ActivityResultCallback) new PlayerCallback(this, 11));
        trackPickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (ActivityResultCallback) new PlayerCallback(this, 12));
        initView();
        initEvent();
        connect();
        getDetail();
    }

    public void initView() {
        // Lines scroll in a horizontal row; episodes sit in a four-column grid.
        flagAdapter = new FlagAdapter(this);
        binding.flag.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.flag.setAdapter(flagAdapter);
        // The episode adapter starts with an empty list that updateEpisodes fills once a line is
        // chosen.
        adapterHolder = new AdapterHolder(this, new ArrayList());
        adapterHolder.host = this;
        binding.episode.setLayoutManager(new GridLayoutManager(this, 4));
        binding.episode.setAdapter(adapterHolder);
        binding.name.setText(getIntent().getStringExtra("name"));
        binding.control.title.setText(getIntent().getStringExtra("name"));
        // The title's selected state follows the stored compact-title setting.
        binding.episodeTitle.setSelected(unnamed.EpisodeSetting.isCompactTitle());
        binding.control.danmaku.setImageResource(unnamed.PlaybackUtils2.isDanmakuShowEnabled() ? R.drawable.ic_control_danmaku_on : R.drawable.ic_control_danmaku_off);
        // Before a player is attached refreshControls sets only the texts that need no service.
        refreshControls();
        updateLockIcon();
        applyButtonOrder();
    }

    // The action row in the order the player's button settings keep, without the buttons hidden
    // there (ListStore).
    public void applyButtonOrder() {
        // Removing and re-adding each stored button moves it to the end, so after the loop the
        // stored ones stand in stored order behind any button the list does not name: stored [b,
        // a] ends the row with b then a. Each lookup takes the id named by the entry's label.
        ViewGroup row = findViewById(R.id.action);
        for (unnamed.LabelledKey entry : unnamed.ListStore.loadDefaults()) {
            View button = row.findViewById(getResources().getIdentifier(entry.label, "id", getPackageName()));
            row.removeView(button);
            row.addView(button);
            if (!entry.enabled) button.setVisibility(View.GONE);
        }
    }

    // Shows a button of the action row when it has something to do and is not hidden.
    public void showButton(View button, boolean shown) {
        // The button shows only if the caller asks and its resource entry name is not in the
        // hidden set: an audio button with tracks but hidden in the settings stays GONE.
        shown &= !unnamed.ListStore.loadHidden().contains(getResources().getResourceEntryName(button.getId()));
        button.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    // Each control reports to the listener kind that does its job.
    public void initEvent() {
        // One listener class serves most controls, told apart by its kind number; the full button
        // starts on kind 1 and enterFullscreen and exitFullscreen swap it between kinds 2 and 1.
        binding.control.back.setOnClickListener(new VideoControlClickListener(this, 0));
        binding.control.full.setOnClickListener(new VideoControlClickListener(this, 1));
        binding.control.binding.episode.setOnClickListener(new VideoControlClickListener(this, 3));
        binding.control.next.setOnClickListener(new VideoControlClickListener(this, 4));
        binding.control.prev.setOnClickListener(new VideoControlClickListener(this, 5));
        binding.control.rotate.setOnClickListener(new VideoControlClickListener(this, 6));
        binding.control.lock.setOnClickListener(new VideoControlClickListener(this, 7));
        binding.control.danmaku.setOnClickListener(new VideoControlClickListener(this, 8));
        // The text, audio and video track buttons share kind 9; the listener is told which view
        // was clicked, as showTrackDialog relies on.
        binding.control.binding.text.setOnClickListener(new VideoControlClickListener(this, 9));
        binding.control.binding.audio.setOnClickListener(new VideoControlClickListener(this, 9));
        binding.control.binding.video.setOnClickListener(new VideoControlClickListener(this, 9));
        binding.control.binding.scale.setOnClickListener(new VideoControlClickListener(this, 10));
        binding.episodeTitle.setOnClickListener(new VideoControlClickListener(this, 11));
        binding.keep.setOnClickListener(new VideoControlClickListener(this, 12));
        binding.control.setting.setOnClickListener(new VideoControlClickListener(this, 13));
        binding.control.binding.speed.setOnClickListener(new VideoControlClickListener(this, 14));
        binding.control.binding.reset.setOnClickListener(new VideoControlClickListener(this, 15));
        binding.control.binding.title.setOnClickListener(new VideoControlClickListener(this, 16));
        binding.control.binding.player.setOnClickListener(new VideoControlClickListener(this, 17));
        binding.control.play.setOnClickListener(new VideoControlClickListener(this, 18));
        binding.control.binding.decode.setOnClickListener(new VideoControlClickListener(this, 21));
        binding.retry.setOnClickListener(new VideoControlClickListener(this, 22));
        // The danmaku sheet of what plays: the site's danmaku, a file or a search.
        binding.control.binding.danmaku.setOnClickListener(view -> {
            // Without a bound service there is no player to give the sheet, so the click does
            // nothing.
            if (service == null) return;
            unnamed.DanmakuDialogFragment sheet = new unnamed.DanmakuDialogFragment();
            sheet.viewModel = service.player;
            sheet.show(this);
        });
        binding.control.binding.ending.setOnClickListener(new VideoControlClickListener(this, 24));
        binding.cast.setOnClickListener(new VideoControlClickListener(this, 25));
        binding.control.binding.opening.setOnClickListener(new VideoControlClickListener(this, 26));
        binding.more.setOnClickListener(new VideoControlClickListener(this, 28));
        // The button only flips the panel's shown state.
        binding.control.binding.lut.setOnClickListener(view -> binding.lutPanel.setShown(!binding.lutPanel.shown));
        binding.control.binding.repeat.setOnClickListener(view -> toggleRepeat());
        binding.control.title.setOnClickListener(new VideoMenuListener(this, 24));
        // Returning true consumes the long press so the ordinary click of the settings button does
        // not follow.
        binding.control.setting.setOnLongClickListener(view -> {
            new VideoMenuListener(this, 11).onClick(view);
            return true;
        });
        binding.name.setOnClickListener(new VideoMenuListener(this, 17));
        binding.contentText.setOnClickListener(new VideoMenuListener(this, 18));
        binding.reverse.setOnClickListener(new VideoMenuListener(this, 19));
        binding.remarkText.setOnClickListener(new VideoMenuListener(this, 20));
        binding.name.setOnLongClickListener(new VideoLongClickListener(this, 3));
        binding.contentText.setOnLongClickListener(new VideoLongClickListener(this, 0));
        binding.control.play.setOnLongClickListener(new VideoLongClickListener(this, 1));
        binding.control.binding.player.setOnLongClickListener(new VideoLongClickListener(this, 4));
        binding.control.binding.speed.setOnLongClickListener(new VideoLongClickListener(this, 5));
        binding.control.binding.reset.setOnLongClickListener(new VideoLongClickListener(this, 6));
        binding.control.prev.setOnLongClickListener(new VideoLongClickListener(this, 7));
        binding.control.next.setOnLongClickListener(new VideoLongClickListener(this, 8));
        // Pulling the swipe layout calls onBack of a kind-1 PlayerCallback.
        binding.swipeLayout.setOnRefreshListener(new PlayerCallback(this, 1)::onBack);
        binding.video.setOnClickListener(view -> toggleControls());
        android.view.ScaleGestureDetector pinch = new android.view.ScaleGestureDetector(this, zoom);
        // The touch is consumed only when the detector handled it and more than one finger is
        // down, so a single-finger tap still reaches the click listener that toggles the controls.
        binding.video.setOnTouchListener((view, event) -> pinch.onTouchEvent(event) && event.getPointerCount() > 1);
        // Every layout change of the video lets the zoom helper lay the picture out again for the
        // new size.
        binding.video.addOnLayoutChangeListener((view, l, t, r, b, ol, ot, or, ob) -> zoom.onLayout(this, view));
        // Window insets go to a kind-1 PlayerCallback wrapped in InsetsCompat, and its underlying
        // insets are returned to the framework.
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), (view, insets) -> new PlayerCallback(this, 1).onApplyWindowInsets(view, new unnamed.InsetsCompat(insets)).impl);
    }

    public String getStringExtra(String name) {
        // Missing extras come back as "", so getKey, getVodId and the history key built on them
        // contain no "null".
        String value = getIntent().getStringExtra(name);
        return value == null ? "" : value;
    }

    @Override
    public String getKey() {
        return getStringExtra("key");
    }

    public String getVodId() {
        return getStringExtra("id");
    }

    public Site getSite() {
        return AppState.instance.getSite(getKey());
    }

    public String getVideoName() {
        // Once the detail has arrived the site's name wins over the name the screen was opened
        // with.
        return vod != null ? vod.getName() : getStringExtra("name");
    }

    @Override
    public CustomPlayerView getPlayerView() {
        return binding.video;
    }

    // The service's player is attached: the controls follow it and the history goes on playing.
    @Override
    public void setupPlayer(PlayerController controller) {
        // The base class runs first; the fields of this screen are set up after it.
        super.setupPlayer(controller);
        playbackService = service;
        binding.lutPanel.controller = controller;
        binding.lutPanel.callback = this::applySelectedLut;
        // The danmaku chosen for the player is drawn over this screen's video.
        controller.emitter = new unnamed.Emitter(controller, binding.danmakuView);
        controller.setDanmakuVisible(unnamed.PlaybackUtils2.isDanmakuShowEnabled());
        // What the player cannot play is shown on this screen.
        controller.callback = this;
        // Removing before posting keeps a single chain of the control refresh running when a
        // player is attached again.
        App.removeCallbacks(pendingTask);
        App.post(pendingTask);
        // Starts playback when the detail and its episode were ready but the player had no address
        // yet, as happens when the detail arrived before the service was connected.
        if (history != null && getCurrentEpisode() != null && TextUtils.isEmpty(controller.getUrl())) startPlayer();
    }

    // History is kept under "siteKey@@@vodId@@@config".
    public String getHistoryKey() {
        // Key "s1", id "42" and config id 3 give "s1@@@42@@@3"; playNextAudio cuts the part after
        // the last "@@@" to compare titles.
        return getKey() + "@@@" + getVodId() + "@@@" + com.tornerix.android.tv.bean.Config.vod().getId();
    }

    public void getDetail() {
        // The start time and the reported flag are reset for each load.
        detailStartTime = System.currentTimeMillis();
        detailReported = false;
        showProgress(true);
        // Key and id are read on the main thread before the worker starts, so a later change of
        // the extras does not change this request.
        String key = getKey();
        String id = getVodId();
        TaskExecutor.execute(() -> {
            Result result;
            try {
                result = PlaybackUtils.getDetail(key, id);
            } catch (Throwable e) {
                // Any Throwable becomes an error Result, so the posted callback runs for every
                // load.
                result = Result.error(MessageUtil.errorMessage(e, R.string.error_detail));
            }
            Result loaded = result;
            // The result is posted to the main thread because its handler updates views.
            App.post(() -> new PlayerCallback(this, 16).onDataLoaded(loaded));
        });
    }

    public void showEmpty(boolean error) {
        // State 3 is the same error state that showError sets; the retry button is enabled so
        // checkRetry can load again.
        hideProgress();
        ((MaterialTextView) binding.error.text).setVisibility(View.VISIBLE);
        ((MaterialTextView) binding.error.text).setText(error ? R.string.error_detail : R.string.video_empty);
        binding.retry.setEnabled(true);
        binding.state.setState(3);
    }

    public void showDetail(Vod vod) {
        this.vod = vod;
        hideProgress();
        binding.name.setText(vod.getName());
        binding.control.title.setText(vod.getName());
        binding.remarkText.setText(vod.getRemarks());
        binding.remarkText.setVisibility(TextUtils.isEmpty(vod.getRemarks()) ? View.GONE : View.VISIBLE);
        binding.contentText.setText(vod.getContent());
        // The keep button shows whether the title is stored among the kept ones.
        binding.keep.setSelected(Keep.exist(getHistoryKey()));
        history = History.find(getHistoryKey());
        // A first visit creates the record and merges it, with the title's picture or, when it has
        // none, the "pic" extra.
        if (history == null) {
            history = new History();
            history.setKey(getHistoryKey());
            history.vodName = vod.getName();
            history.vodPic = TextUtils.isEmpty(vod.getPic()) ? getStringExtra("pic") : vod.getPic();
            history.merge();
        }
        // Lines come from the detail; a history line that no longer exists means nothing plays
        // until the user picks one.
        flagAdapter.setItems(vod.getFlags());
        Flag flag = flagAdapter.find(history.getVodFlag());
        if (flag == null) return;
        setFlag(flag);
        // The episode of the history plays again when its address is still on the line, else the
        // line's first: history at "EP 5" with "EP 5" present plays EP 5; a line without it starts
        // at its first episode.
        Episode episode = flag.find(history.getEpisode() == null ? "" : history.getEpisode().getUrl(), false);
        if (episode == null && !flag.getEpisodes().isEmpty()) episode = flag.getEpisodes().get(0);
        if (episode != null) playEpisode(episode);
    }

    // A result of another site replaces the current title (change of source).
    public void showVod(Vod vod, boolean auto) {
        if (vod == null || vod.getFlags().isEmpty()) return;
        // The old title's history is saved before the extras change, so its position is kept under
        // its own record.
        saveHistory(false);
        // The key and id extras now name the new site and title, so getKey and getHistoryKey
        // follow the switch.
        getIntent().putExtra("key", vod.getSiteKey()).putExtra("id", vod.getId());
        if (auto) MessageUtil.showToast(getString(R.string.video_switch_source, vod.getSiteName()));
        showDetail(vod);
    }

    // Opens a title picked in the source search on this screen.
    public void openVod(Vod vod) {
        saveHistory(false);
        getIntent().putExtra("key", vod.getSiteKey()).putExtra("id", vod.getId()).putExtra("name", vod.getName());
        // Raising the counter makes any play answer still on its way for the old title count as
        // stale.
        ++requestId;
        getDetail();
    }

    public Flag getCurrentFlag() {
        // Null before initView or while no line is selected.
        return flagAdapter == null ? null : flagAdapter.getSelected();
    }

    public Episode getCurrentEpisode() {
        // The first selected item in display order wins; null when none is selected.
        for (Object item : (ArrayList) adapterHolder.items) if (((Episode) item).isSelected()) return (Episode) item;
        return null;
    }

    public void setFlag(Flag flag) {
        flagAdapter.select(flag);
        // The history remembers the line, so the next visit opens on it.
        history.vodFlag = flag.getFlag();
        updateEpisodes(flag.getEpisodes());
    }

    // Another line: the episode of the same name plays on it, else its first one.
    public void onFlagClick(Flag flag) {
        // Clicking the line already selected does nothing.
        if (flag.equals(getCurrentFlag())) return;
        Episode current = getCurrentEpisode();
        setFlag(flag);
        // Episodes are matched by name across lines: "EP 3" on line A plays "EP 3" on line B, or
        // B's first episode when it has none of that name.
        Episode episode = current == null ? null : flag.find(current.getName(), false);
        if (episode == null && !flag.getEpisodes().isEmpty()) episode = flag.getEpisodes().get(0);
        if (episode != null) playEpisode(episode);
    }

    public void scrollToFlag(Flag flag) {
        if (flag == null) return;
        // Not found gives -1 and the list does not move.
        int position = ((ArrayList) flagAdapter.items).indexOf(flag);
        if (position >= 0) binding.flag.scrollToPosition(position);
    }

    // The episode list shows the line's episodes, reversed when the history says so.
    public void updateEpisodes(List<Episode> episodes) {
        // The list is copied before reversing so the line's own list keeps its order, which step
        // relies on.
        ArrayList<Episode> list = new ArrayList<>(episodes);
        if (history != null && history.isRevSort()) java.util.Collections.reverse(list);
        ((ArrayList) adapterHolder.items).clear();
        ((ArrayList) adapterHolder.items).addAll(list);
        // The adapter's selected position is refreshed after the new items are in.
        adapterHolder.selectedPosition = adapterHolder.getPosition();
        adapterHolder.notifyDataSetChanged();
        // The episode button shows only when the line has more than one episode.
        showButton(binding.control.binding.episode, list.size() > 1);
    }

    public void refreshEpisodes() {
        refreshEpisodes(true);
    }

    // Draws the episodes again; scroll moves the list to the selected one.
    public void refreshEpisodes(boolean scroll) {
        Flag flag = getCurrentFlag();
        // Without a current line the list stays as it is; scrolling still goes to the adapter's
        // position.
        if (flag != null) updateEpisodes(flag.getEpisodes());
        if (scroll) binding.episode.scrollToPosition(adapterHolder.getPosition());
    }

    public void selectEpisode(Episode episode) {
        Flag flag = getCurrentFlag();
        if (flag == null) return;
        // Every episode of the line is marked, only the equal one as selected, so exactly one
        // stays selected when the episode is on the line.
        for (Episode item : flag.getEpisodes()) item.setSelected(item.equals(episode));
        // Redraws without scrolling, so the list stays where the user tapped.
        refreshEpisodes(false);
    }

    @Override
    public void onEpisodeSelected(Episode episode) {
        playEpisode(episode);
    }

    // Plays the episode from its saved position when it is the one of the history.
    public void playEpisode(Episode episode) {
        Flag flag = getCurrentFlag();
        if (flag == null || episode == null) return;
        // Another episode starts from 0; the same address keeps the saved position for applyResult
        // to seek to.
        boolean same = history.getEpisode() != null && TextUtils.equals(history.getEpisode().getUrl(), episode.getUrl());
        if (!same) history.setPosition(0);
        selectEpisode(episode);
        // The history takes the episode's name as its remark and its address, so it is saved with
        // what is about to play.
        history.setVodRemarks(episode.getName());
        history.setEpisodeUrl(episode.getUrl());
        binding.control.title.setText(getPlayTitle());
        getPlayer(flag, episode);
    }

    public void onEpisodeLongClick(Episode episode) {
        // Only the play part after '$' is copied.
        PatternHolder.copy(convertUrl(episode.getUrl()));
        MessageUtil.showToastResource(R.string.video_copied);
    }

    // Asks the site for the play address of the episode; the answer comes to applyResult.
    public void getPlayer(Flag flag, Episode episode) {
        showProgress(true);
        String key = getKey();
        // Tapping episode 2 and then episode 3 quickly gives tokens 5 and 6; when the answer for 5
        // arrives requestId is already 6, so it is dropped.
        int token = ++requestId;
        TaskExecutor.execute(() -> {
            Result result;
            try {
                result = PlaybackUtils.player(key, flag.getFlag(), episode.getUrl());
            } catch (Throwable e) {
                // A failed request becomes an error Result with the play-address message, so the
                // posted check still runs.
                result = Result.error(MessageUtil.errorMessage(e, R.string.error_play_url));
            }
            Result loaded = result;
            App.post(() -> {
                if (token == requestId) new PlayerCallback(this, 17).onDataLoaded(loaded);
            });
        });
    }

    public void applyResult(Result result) {
        hideProgress();
        // Without a bound service the answer cannot play; the error shows instead.
        if (service == null) {
            showError(getString(R.string.video_no_player));
            return;
        }
        useParse = result.needParse();
        new PlayTask(service.player, result, getKey(), getPlayContext()).run();
        // The saved position wins, but never before the opening mark: position 30 000 with opening
        // 90 000 seeks to 90 000, position 0 with opening 90 000 seeks to 90 000, and both 0 seek
        // nowhere.
        if (history.getPosition() > 0) service.player.seekTo(Math.max(history.getPosition(), history.opening));
        else if (history.opening > 0) service.player.seekTo(history.opening);
        // A speed other than 1.0 stored in the history is restored.
        if (history.getSpeed() != 1.0f) service.player.setSpeed(history.getSpeed());
        refreshControls();
    }

    @Override
    public void showError(String text) {
        ((MaterialTextView) binding.error.text).setVisibility(View.VISIBLE);
        ((MaterialTextView) binding.error.text).setText(text);
        binding.retry.setEnabled(true);
        binding.state.setState(3);
        // With auto change of source on, the title is searched on the other sites and the first
        // match plays instead (PlayerCallback kind 0 calls changeSource).
        if (PlayerUtils.isPlayerAutoChange() && !autoSwitch) startSearch(getVideoName(), true);
    }

    public String getPlayKey() {
        return getKey();
    }

    // The title of what plays: the name, and the episode when it differs.
    public String getPlayTitle() {
        Episode episode = getCurrentEpisode();
        String name = getVideoName();
        // Name "Show" with episode "EP 2" gives "Show EP 2"; an episode also named "Show", or
        // none, gives "Show".
        if (episode == null || TextUtils.equals(name, episode.getName())) return name;
        return name + " " + episode.getName();
    }

    public String getTrackTitle() {
        return getPlayTitle();
    }

    public String getTrackArtist(String title) {
        // Returns the title's actors, or "" when there is no title or no actors.
        return vod == null ? "" : vod.vodActor == null ? "" : vod.vodActor;
    }

    // The media metadata of what plays: title and artwork.
    public PlaySpec getPlayContext() {
        unnamed.MetadataBuilder builder = new unnamed.MetadataBuilder();
        builder.title = getPlayTitle();
        // No artwork while the detail is missing.
        builder.artworkUri = vod == null ? null : vod.getPic();
        return new PlaySpec(builder);
    }

    public PlaySpec captureState() {
        return getPlayContext();
    }

    public int getCurrentPlayer() {
        // Before a service is bound the stored kernel choice answers.
        return service == null ? PlayerUtils.getPlayerType() : service.player.playerType;
    }

    // Plays the current episode again from where it stood.
    public void startPlayer() {
        Flag flag = getCurrentFlag();
        Episode episode = getCurrentEpisode();
        // getPlayer is called directly, not playEpisode, so the saved position is not reset to 0.
        if (flag != null && episode != null) getPlayer(flag, episode);
    }

    public void startPlayer(int position, int player, boolean auto) {
        // The kernel changes only when it differs; a position above 0 replaces the saved one
        // before the replay.
        if (service != null && service.player.playerType != player) service.player.setPlayer(player);
        if (position > 0) history.setPosition(position);
        startPlayer();
    }

    public void resetPlayer() {
        // Stops the player and the timers but keeps this screen registered with the service,
        // unlike releasePlayer.
        stopTimers();
        if (service != null) service.player.stop();
    }

    public void releasePlayer() {
        stopTimers();
        if (service != null) {
            service.player.stop();
            // Removes this screen from the service's listeners after stopping.
            service.listeners.remove(this);
        }
    }

    public void onPlay() {
        if (service == null) return;
        // Pausing goes through pausePlayback so the position is saved.
        if (service.player.isPlaying()) pausePlayback();
        else service.player.play();
        refreshState();
    }

    public void pausePlayback() {
        if (service != null) service.player.pause();
        saveHistory(false);
        refreshState();
    }

    public void onNext() {
        // Both next entries end in step(1, false); onPrev steps by -1.
        onNext(0);
    }

    public void onNext(int from) {
        playNext(false);
    }

    public void onPrev() {
        onPrev(0);
    }

    public void onPrev(int from) {
        step(-1, false);
    }

    // The next episode; auto is true when playback reached the end of the last one.
    public void playNext(boolean auto) {
        step(1, auto);
    }

    public void step(int direction, boolean auto) {
        Flag flag = getCurrentFlag();
        Episode episode = getCurrentEpisode();
        if (flag == null || episode == null) return;
        List<Episode> episodes = flag.getEpisodes();
        // With reversed sort the display runs against the line's order, so the step is inverted:
        // on line [E1, E2, E3] shown reversed, next from E2 (index 1) goes to index 0, E1.
        int index = episodes.indexOf(episode) + (history.isRevSort() ? -direction : direction);
        // Past either end a toast says first or last; an automatic next past the last saves and
        // pauses through finishPlayback(false).
        if (index < 0 || index >= episodes.size()) {
            MessageUtil.showToastResource(direction > 0 ? R.string.video_last : R.string.video_first);
            if (auto) finishPlayback(false);
            return;
        }
        // The position is cleared so the new episode starts at 0.
        history.setPosition(0);
        playEpisode(episodes.get(index));
    }

    // In audio mode the next item of the current audio playlist plays; false when there is none.
    public boolean playNextAudio() {
        AudioPlaylist playlist = AudioPlaylist.getCurrent();
        String current = history == null ? "" : history.getKey();
        for (int i = 0; i < playlist.items.size() - 1; i++) {
            Vod item = playlist.items.get(i);
            // The history key minus its last "@@@" part is compared with "siteKey@@@id":
            // "s@@@42@@@3" gives "s@@@42", and item i matching it opens item i + 1. The loop stops
            // before the last item, so a match on the last returns false.
            if (TextUtils.equals(item.getSiteKey() + "@@@" + item.getId(), current.substring(0, Math.max(0, current.lastIndexOf("@@@"))))) {
                openVod(playlist.items.get(i + 1));
                return true;
            }
        }
        return false;
    }

    // Reads the player's state while the screen shows, and ends with an error or the next episode.
    public void checkPlayback() {
        if (service == null || isFinishing()) return;
        // A finished player moves on as an automatic next.
        if (service.player.getPlaybackState() == androidx.media3.common.Player.STATE_ENDED) playNext(true);
        history.setPosition(service.player.getCurrentPosition());
        // The duration is clamped to 0 because media3 reports an unknown duration as a negative
        // value.
        history.setDuration(Math.max(0, service.player.getDuration()));
        // The ending mark skips to the next episode.
        if (history.ending > 0 && history.getDuration() > 0 && history.getPosition() >= history.getDuration() - history.ending) playNext(true);
        // Removed before any new post, so a single check chain runs; it is posted again only while
        // playing.
        App.removeCallbacks(checkTask);
        if (service.player.isPlaying()) App.post(checkTask, 1000);
    }

    // While the error shows, the retry button loads the detail again; true when it did.
    public boolean checkRetry() {
        // Once a title is loaded and retry is disabled, there is nothing to retry.
        if (vod != null && binding.retry.isEnabled() == false) return false;
        // Disabling retry first stops a second tap from starting a second load.
        binding.retry.setEnabled(false);
        ((MaterialTextView) binding.error.text).setVisibility(View.GONE);
        // Without a detail the detail is loaded again; otherwise the current episode is replayed.
        if (vod == null) getDetail();
        else startPlayer();
        return true;
    }

    // Builds the LUT picked in the panel for the kernel (mpv takes a shader) at the stored strength;
    // the player gets it on the main thread.
    public void applySelectedLut() {
        String name = Prefs.getString("lut_selected", "");
        // No service or no picked LUT means nothing is built.
        if (service == null || TextUtils.isEmpty(name)) return;
        java.io.File file = new java.io.File(LutQuickPanel.localDir(this), name);
        // A picked file that is missing from the local folder gives an empty path.
        LutSource source = new LutSource(name, "cube", file.exists() ? file.getPath() : "");
        // Kernel type 2 selects shader output (1); the other kernels get 0. The stored strength
        // defaults to 100.
        TaskExecutor.execute(new LutCreateTask(service.player, source, Prefs.getInt("lut_strength", 100), false, 0, ++requestId, true, service.player.playerType == 2 ? 1 : 0));
    }

    // An imported LUT becomes the picked one and is applied.
    public void applyLut(LutResult result) {
        // The value comes first and the key second in Prefs.put, as in setScale.
        Prefs.put(result.name, "lut_selected");
        applySelectedLut();
    }

    // Plays the item over and over, or once.
    public void toggleRepeat() {
        // The repeat state lives in the button's selected flag; the player repeats the one item or
        // not at all.
        boolean repeat = !binding.control.binding.repeat.isSelected();
        binding.control.binding.repeat.setSelected(repeat);
        if (service != null) service.player.setRepeatMode(repeat ? androidx.media3.common.Player.REPEAT_MODE_ONE : androidx.media3.common.Player.REPEAT_MODE_OFF);
    }

    public void seekTo(int position) {
        // Without a bound service the seek is dropped.
        if (service != null) service.player.seekTo(position);
    }

    public void onSpeed() {
        new VideoControlClickListener(this, 27).onClick(binding.control.binding.speed);
    }

    public void onScale() {
        new VideoControlClickListener(this, 10).onClick(binding.control.binding.scale);
    }

    public int getScaleIndex() {
        // The site's own choice under "scale_" + key wins over the global "scale", default 0: key
        // "s1" reads "scale_s1". Before the history exists only the global one is read.
        return history == null ? Prefs.getInt("scale", 0) : Prefs.getInt("scale_" + getKey(), Prefs.getInt("scale", 0));
    }

    public float getScale() {
        return zoom.scale;
    }

    // The picture scale (fit, fill, zoom, 16:9, 4:3) for this site.
    public void setScale(int index) {
        // The scale is stored per site, so other sites keep their own.
        Prefs.put(index, "scale_" + getKey());
        if (service != null) service.player.setScale(index);
        binding.control.binding.scale.setText(DisplayUtil.getStringArray(R.array.select_scale)[index]);
    }

    public void onDecode() {
        new VideoControlClickListener(this, 21).onClick(binding.control.binding.decode);
    }

    public void updateDecodeView() {
        if (service == null) return;
        // Index 0 of the decode names is hard decoding, 1 is soft.
        binding.control.binding.decode.setText(DisplayUtil.getStringArray(R.array.select_decode)[service.player.decode.isHard() ? 0 : 1]);
    }

    public void onOpening() {
        new VideoControlClickListener(this, 26).onClick(binding.control.binding.opening);
    }

    public void setOpening(long position) {
        // Milliseconds from the start; applyResult seeks to it when the saved position lies before
        // it.
        history.opening = position;
        binding.control.binding.opening.setText(PatternHolder.formatTime(position));
        saveHistory(false);
    }

    public void setEnding(long remaining) {
        // Milliseconds before the end; checkPlayback moves to the next episode once that much is
        // left.
        history.ending = remaining;
        binding.control.binding.ending.setText(PatternHolder.formatTime(remaining));
        // saveHistory(false) stores only when the player reports a duration; otherwise the mark
        // stays in memory until the next save.
        saveHistory(false);
    }

    public void onKeep() {
        String key = getHistoryKey();
        // The keep state is toggled under the history key, and the button then shows what the
        // store holds.
        if (Keep.exist(key)) {
            Keep.delete(key);
            MessageUtil.showToastResource(R.string.video_keep_removed);
        } else {
            Keep keep = new Keep();
            keep.setKey(key);
            keep.siteName = getSite().getName();
            keep.vodName = getVideoName();
            // Before the history exists the "pic" extra is the kept picture.
            keep.vodPic = history == null ? getStringExtra("pic") : history.getVodPic();
            keep.save();
            MessageUtil.showToastResource(R.string.video_keep_added);
        }
        binding.keep.setSelected(Keep.exist(key));
    }

    // Hands what plays to a device on the network (see the cast screens).
    public void onCast() {
        // Nothing plays, so there is nothing to hand over.
        if (service == null || TextUtils.isEmpty(service.player.getUrl())) return;
        // DLNA renderers get the video; other devices get the history, which they open as a cast.
        CastFragment cast = new CastFragment();
        cast.castVideo = new CastVideo(getPlayTitle(), service.player.getUrl(), service.player.getHeaders());
        if (history != null) {
            // The history goes in as JSON under the form field "history".
            cast.formBuilder.add("history", App.instance.gson.toJson(history));
            cast.httpReady = true;
        }
        cast.attachTo(this);
    }

    // The control sheet of the player settings.
    public void showSettings(int page) {
        // The controls are hidden before the sheet opens over the video.
        hideControls();
        new ControlDialogFragment().show(getSupportFragmentManager(), null);
    }

    // The detail text of the title; force shows it even when the text fits.
    public void showInfo(boolean force) {
        CharSequence text = binding.contentText.getText();
        // Without force an empty text opens nothing.
        if (!force && TextUtils.isEmpty(text)) return;
        VideoContentDialog dialog = new VideoContentDialog();
        // The dialog shows the name on the first line and the text below.
        dialog.title = getVideoName() + "\n" + text;
        dialog.show(getSupportFragmentManager(), null);
    }

    public void showTrackDialog(int type) {
        // Type 1 opens the audio tracks; any other type opens the subtitles.
        View view = type == 1 ? binding.control.binding.audio : binding.control.binding.text;
        new VideoControlClickListener(this, 9).onClick(view);
    }

    // Plays the player track of the choice's type whose label is its name; a disabled choice
    // with no such track turns the type off.
    public void selectTrack(Track track) {
        if (service == null) return;
        TrackDialog dialog = new TrackDialog();
        dialog.controller = service.player;
        // number counts every track of the matching groups in order, so the label is built with
        // the running index across groups: with two audio groups of two tracks each, the second
        // group's first track is number 2.
        int number = 0;
        for (Tracks.Group group : service.player.getCurrentTracks().getGroups()) {
            if (group.getType() != track.getType()) continue;
            for (int i = 0; i < group.length; i++, number++) {
                if (!TrackDialog.label(group.getTrackFormat(i), number).equals(track.getName())) continue;
                dialog.select(track.getType(), group, i);
                return;
            }
        }
        // Reached only when no label matched: a disabled choice selects no track of its type.
        if (track.isDisabled()) dialog.select(track.getType(), null, 0);
    }

    public void showTracks(ParseResult2 result) {
        // A failed parse shows its message; the track buttons are refreshed either way.
        if (!result.success) MessageUtil.showToast(result.message);
        refreshTracks();
    }

    // A parse picked in the control sheet plays the episode again through it.
    public void onParseSelected(Parse parse) {
        AppState.instance.parse = parse;
        // Every parse is told which one is selected.
        for (Parse item : AppState.instance.parses) item.setSelected(parse);
        useParse = true;
        // Replays without resetting the saved position.
        startPlayer();
    }

    // Leaves playback: saves, and finishes the screen when close is set.
    public void finishPlayback(boolean close) {
        // The position is saved and the player paused before the optional finish.
        saveHistory(false);
        if (service != null) service.player.pause();
        if (close) {
            finishing = true;
            finish();
        }
    }

    public void saveHistory() {
        saveHistory(false);
    }

    // Stores the history: position, duration and speed of what plays; force also when nothing played.
    public void saveHistory(boolean force) {
        // Without a detail or history there is nothing to store.
        if (history == null || vod == null) return;
        // Only a player with a known duration updates position, duration and speed; without it,
        // force saves the record as it stands and no force saves nothing.
        if (service != null && service.player.getDuration() > 0) {
            history.setPosition(service.player.getCurrentPosition());
            history.setDuration(service.player.getDuration());
            history.setSpeed(service.player.speed);
        } else if (!force) {
            return;
        }
        history.save();
    }

    public void stopTimers() {
        // Stops both the control refresh and the playback check.
        App.removeCallbacks(pendingTask);
        App.removeCallbacks(checkTask);
    }

    // The controls hide five seconds after the last touch.
    public void restartHideTimer() {
        // The pending hide is removed first, so only the last touch counts.
        binding.control.root.removeCallbacks(hideTask);
        binding.control.root.postDelayed(hideTask, 5000);
    }

    /**
     * One Runnable instance, so removeCallbacks finds the one postDelayed queued.
     */
    public final Runnable hideTask = this::hideControls;

    public void hideControls() {
        binding.control.root.setVisibility(View.GONE);
        controlsHidden = true;
    }

    public void showControls() {
        binding.control.root.setVisibility(View.VISIBLE);
        controlsHidden = false;
        restartHideTimer();
    }

    public void toggleControls() {
        if (controlsHidden) showControls();
        else hideControls();
    }

    @Override
    public void updateControls(boolean animate) {
        // Applies the current visibility again; showing also restarts the hide timer.
        if (controlsHidden) hideControls();
        else showControls();
    }

    public void updateControls() {
        refreshControls();
    }

    public void showProgress(boolean show) {
        // State 1 while loading, 2 once done; the error screens use 3.
        binding.state.setState(show ? 1 : 2);
    }

    public void hideProgress() {
        binding.state.setState(2);
    }

    public void showLoading(boolean show) {
        binding.loading.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    // Lays out the video for the screen mode: full screen fills the window, else a 16:9 frame.
    public void refreshLayout() {
        ViewGroup.LayoutParams params = binding.video.getLayoutParams();
        // Outside full screen the video is 16:9 of the root's width: 1080 wide gives 1080 * 9 / 16
        // = 607 in integer division.
        params.height = fullscreen ? ViewGroup.LayoutParams.MATCH_PARENT : binding.getRoot().getWidth() * 9 / 16;
        binding.video.setLayoutParams(params);
        // The detail under the video is hidden in full screen.
        binding.swipeLayout.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
        // Posted to the video so it runs after the new height is laid out.
        binding.video.post(new VideoActivityTask2(this, 0));
    }

    public void applyState(PlayerState state) {
        // A detached player shows the loading state; any other state refreshes the play button.
        if (state == PlayerState.DETACHED) showProgress(true);
        else refreshState();
    }

    public void refreshState() {
        boolean playing = service != null && service.player.isPlaying();
        binding.control.play.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        // The screen is kept on only while playing.
        if (playing) getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        else getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void updateUi() {
        refreshState();
        refreshControls();
    }

    // The texts of the action row follow the player: speed, scale, kernel, decode and skip marks.
    public void refreshControls() {
        if (binding == null) return;
        // The index is capped at 4, the last of the scale names: a stored 7 shows entry 4.
        binding.control.binding.scale.setText(DisplayUtil.getStringArray(R.array.select_scale)[Math.min(getScaleIndex(), 4)]);
        binding.control.binding.reset.setText(DisplayUtil.getStringArray(R.array.select_reset)[Prefs.getInt("reset", 0)]);
        // The opening and ending buttons show the mark's time, or their own name when no mark is
        // set.
        if (history != null) {
            binding.control.binding.opening.setText(history.opening > 0 ? PatternHolder.formatTime(history.opening) : getString(R.string.video_opening));
            binding.control.binding.ending.setText(history.ending > 0 ? PatternHolder.formatTime(history.ending) : getString(R.string.video_ending));
        }
        // Speed, kernel and decode need the player, so they wait for a service.
        if (service == null) return;
        binding.control.binding.speed.setText(service.player.formatSpeed(service.player.speed));
        // The kernel type is clamped by PlayerUtils before it indexes the kernel names.
        binding.control.binding.player.setText(DisplayUtil.getStringArray(R.array.select_player_kernel)[PlayerUtils.clampPlayerType(service.player.playerType)]);
        updateDecodeView();
    }

    public void refreshPlayerUi() {
        // Layout first, then the texts of the controls.
        refreshLayout();
        refreshControls();
    }

    public void refreshPlayer() {
        refreshPlayerUi();
        refreshState();
    }

    @Override
    public void refreshPlayback() {
        refreshState();
    }

    @Override
    public void refreshTracks() {
        if (service == null) return;
        // Types 1, 2 and 3 map to the audio, video and text buttons; each shows only when the
        // player has such a track and the settings do not hide it.
        showButton(binding.control.binding.audio, service.player.tracks.hasTrack(1));
        showButton(binding.control.binding.video, service.player.tracks.hasTrack(2));
        showButton(binding.control.binding.text, service.player.tracks.hasTrack(3));
    }

    @Override
    public void refreshProgress() {
        // Each progress report runs the playback check.
        checkPlayback();
    }

    // Progress of a karaoke pitch generation: percent, bytes and the time left.
    public void runTask(int percent, int total, long etaMs) {
        updateGenerationProgress(percent, total, etaMs);
    }

    public void lock() {
        locked = true;
        // The controls hide but the lock button stays visible, so it can be tapped to unlock.
        hideControls();
        binding.control.lock.setVisibility(View.VISIBLE);
    }

    public void unlock() {
        locked = false;
        // Unlocking shows the controls, which restarts their hide timer.
        showControls();
    }

    public void onLock() {
        new VideoControlClickListener(this, 7).onClick(binding.control.lock);
    }

    public void updateLockIcon() {
        binding.control.lock.setImageResource(locked ? android.R.drawable.ic_lock_lock : android.R.drawable.ic_lock_idle_lock);
    }

    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }

    public boolean isLand() {
        return getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
    }

    public void enterFullscreen(boolean rotate) {
        fullscreen = isFullscreen = true;
        // Only a rotating entry forces landscape; the full-screen flag is set either way.
        if (rotate) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The full button now leaves full screen.
        binding.control.full.setOnClickListener(new VideoControlClickListener(this, 2));
        refreshLayout();
    }

    public void exitFullscreen() {
        fullscreen = isFullscreen = false;
        // Portrait forces sensor portrait; otherwise the orientation is left to the system.
        setRequestedOrientation(portrait ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The full button enters full screen again.
        binding.control.full.setOnClickListener(new VideoControlClickListener(this, 1));
        refreshLayout();
    }

    // Back closes what is open before the screen: the lock, a sheet, then the controls; true when
    // it closed something.
    public boolean interceptBack(int level) {
        // While locked every back press is swallowed.
        if (locked) return true;
        if (BottomSheetBehavior.from(binding.sheet).getState() == BottomSheetBehavior.STATE_EXPANDED) {
            hideSheet();
            return true;
        }
        // Levels above 2 also hide the controls, and only in full screen.
        if (level > 2 && !controlsHidden && fullscreen) {
            hideControls();
            return true;
        }
        return false;
    }

    // The buttons of picture-in-picture: previous, play or pause, next (the next audio item in
    // audio mode).
    @Override
    public void handleAction(String action) {
        // Next goes through the controls object, which moves to the next audio item in audio mode;
        // any action other than next and prev toggles play.
        if (ACTION_NEXT.equals(action)) controls.onAudioNext();
        else if (ACTION_PREV.equals(action)) onPrev();
        else onPlay();
        // After the action enterPip(false) of the base class is called.
        enterPip(false);
    }

    // The notification's buttons: close, pause, restart, leave.
    @Override
    public void handleAlternateAction(String action) {
        // Actions not in the list are ignored.
        if (ACTION_CLOSE.equals(action)) controls.onExit();
        else if ("pause".equals(action)) controls.onPause();
        else if ("restart".equals(action)) controls.onRestart();
        else if ("leave".equals(action)) controls.onLeave();
    }

    public void onBack() {
        // The back press goes to the menu listener of kind 16, clicked on the back control.
        new VideoMenuListener(this, 16).onClick(binding.control.back);
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    public void hideSheet() {
        BottomSheetBehavior.from(binding.sheet).setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    public void refresh() {
        // The swipe spinner shows while the detail reloads.
        binding.swipeLayout.setRefreshing(true);
        getDetail();
    }

    public void onRefresh() {
        // The position is saved before the reload replaces the detail.
        saveHistory(false);
        refresh();
    }

    // Leaving the screen keeps the player running in the background.
    public void prepareLeave() {
        // force stores the record even when the player has no duration yet.
        saveHistory(true);
        inBackground = true;
    }

    public void updateOsd() {
        osd.refresh();
    }

    public void onDialogDismissed(int token) {
        // Only the current token advances, so a late dismissal of an older dialog changes nothing.
        if (token == dismissToken) dismissToken++;
    }

    // A rating of the playback performance from the diagnostics; an old one is dropped.
    public void showRating(PerformanceRating rating, int token) {
        if (token != requestId) return;
        MessageUtil.showToast(rating.grade + " " + rating.label);
    }

    public boolean hasAudioCover() {
        // True only for an audio-only player showing a title that has a picture.
        return vod != null && !TextUtils.isEmpty(vod.getPic()) && service != null && service.player.isAudioOnly();
    }

    // Audio mode plays only the sound, over a generated background.
    public void toggleAudioMode() {
        audioMode = !audioMode;
        // audioStage follows the mode each time it toggles.
        audioStage = audioMode;
        // The player is told to drop or restore the picture.
        if (service != null) service.player.setAudioOnly(audioMode);
        applyAudioBackground();
        refreshPlayerUi();
    }

    public void applyAudioBackground() {
        boolean decorated = Prefs.getBoolean("audio_background_decorated", true);
        boolean light = Prefs.getBoolean("audio_background_light_effect", false);
        // The decorated style and the plain style keep separate seeds.
        int seed = Prefs.getInt(decorated ? "audio_background_decoration_seed" : "audio_background_seed", 5904307);
        // A seeded Random gives the same two colours for the same seed, so the background stays
        // the same until the seed changes.
        Random colors = new Random(seed);
        // OR-ing 0xFF000000 makes both gradient colours opaque; transparency comes only from the
        // drawable's alpha below.
        GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{0xFF000000 | colors.nextInt(0xFFFFFF), 0xFF000000 | colors.nextInt(0xFFFFFF)});
        // The light effect draws the gradient at full alpha, 255; otherwise at 160.
        background.setAlpha(light ? 255 : 160);
        // Outside audio mode the video's background is cleared.
        binding.video.setBackground(audioMode ? background : null);
    }

    // The labels of the audio background menu follow the stored choices.
    // The two toggles stand in the grid's first row.
    public void updateAudioBackgroundMenu(LinearLayout grid) {
        LinearLayout menu = grid == null ? null : (LinearLayout) grid.getChildAt(0);
        // A grid without a first row of at least two items is left alone.
        if (menu == null || menu.getChildCount() < 2) return;
        ((TextView) menu.getChildAt(0)).setText(Prefs.getBoolean("audio_background_decorated", true) ? R.string.player_audio_background_decorated_turn_off : R.string.player_audio_background_decorated_turn_on);
        ((TextView) menu.getChildAt(1)).setText(Prefs.getBoolean("audio_background_light_effect", false) ? R.string.player_audio_background_light_effect_on : R.string.player_audio_background_light_effect_off);
    }

    // A new seed that differs from seed; kind mixes into it.
    public int nextSeed(int kind, int seed) {
        int next;
        do {
            // nextInt(Integer.MAX_VALUE) is never negative and the XOR only touches low bits, so
            // the seed stays non-negative; kind 1 XORs with 31.
            next = random.nextInt(Integer.MAX_VALUE) ^ (kind * 31);
        } while (next == seed);
        return next;
    }

    public int newDecorationSeed() {
        // The stored decoration seed defaults to 0 when none is saved.
        return nextSeed(1, Prefs.getInt("audio_background_decoration_seed", 0));
    }

    public int randomDecorationSeed() {
        return newDecorationSeed();
    }

    public void showAudioModeMenu() {
        InputDialog dialog = createSheetDialog();
        ViewGroup content = createSheetContent();
        content.addView(createTitleView(getString(R.string.player_audio_more)), new LinearLayout.LayoutParams(-1, DisplayUtil.dp(32)));
        // Labels and actions pair by index; the first label names the mode change the click will
        // make.
        String[] labels = {getString(audioMode ? R.string.video_audio_mode_off : R.string.video_audio_mode_on), getString(R.string.player_audio_background)};
        Runnable[] actions = {new VideoActionRunnable(this, 21), new VideoActionRunnable(this, 17)};
        // close is true, so the sheet closes before the chosen action runs.
        content.addView(createMenuList(dialog, labels, actions, null, 1, true), menuLayoutParams(10));
        dialog.setContentView(content);
        showMenuDialog(dialog);
    }

    public void showAudioEffectMenu() {
        new VideoControlClickListener(this, 27).onClick(binding.control.binding.speed);
    }

    // Adds the title to the current audio playlist.
    public void addToPlaylist() {
        if (vod == null) return;
        AudioPlaylist playlist = AudioPlaylist.getCurrent();
        // The site key is stamped on the title, so playNextAudio and openVod can find its site
        // later.
        vod.setSiteKey(getKey());
        playlist.add(vod);
        MessageUtil.showToast(getString(R.string.player_audio_playlist_adding, vod.getName()));
    }

    public void showPlaylistMenu(int type) {
        new VideoActionRunnable(this, type == 1 ? 24 : 25).run();
    }

    public void refreshAudioPlaylists() {
        // Redraws the current playlist only while the sheet shows.
        if (playlistDialog != null && playlistDialog.isShowing()) showPlaylists(0, "", false);
    }

    // The playlists sheet: the items of the current playlist, or the results of a search.
    public void showPlaylists(int type, String keyword, boolean search) {
        // A sheet already open is closed, and the field then holds the new one.
        if (playlistDialog != null) playlistDialog.dismiss();
        InputDialog sheet = playlistDialog = createSheetDialog();
        ViewGroup content = createSheetContent();
        AudioPlaylist current = AudioPlaylist.getCurrent();
        content.addView(createTitleView(current.name), new LinearLayout.LayoutParams(-1, DisplayUtil.dp(32)));
        content.addView(playlistStatus = createTextView(13, "", false), rowParams(4, 24));
        playlistContainer = new LinearLayout(this);
        playlistContainer.setOrientation(LinearLayout.VERTICAL);
        content.addView(playlistContainer, menuLayoutParams(8));
        sheet.setContentView(content);
        showDialog(sheet);
        if (search && !TextUtils.isEmpty(keyword)) {
            setStatus(getString(R.string.video_searching));
            // Each search raises playlistToken; results arrive through showResults, which drops
            // those of older tokens.
            TaskExecutor.execute(new unnamed.DispatchTask6(this, ++playlistToken, keyword, 14));
            // A search fills the list only from its results, not from the playlist.
            return;
        }
        for (int i = 0; i < current.items.size(); i++) {
            Vod item = current.items.get(i);
            // The first row gets a 4 dp top margin; each row opens its own title on the screen.
            playlistContainer.addView(createItemView(() -> openVod(item), item.getName()), createLayoutParams(i == 0 ? 4 : 0, 50));
        }
        setStatus(getString(R.string.player_audio_playlist_result_count, current.items.size()));
    }

    public void setStatus(String text) {
        if (playlistStatus != null) playlistStatus.setText(text);
    }

    public void showStatus(String text) {
        setStatus(text);
    }

    public TextView createItemView(Runnable action, String text) {
        return createListItem(action, text);
    }

    // Results of a search of the playlist sheet: the titles found on one site.
    public void showResults(int token, String keyword, List list, boolean done) {
        // Results of an older search, or arriving before a sheet exists, are dropped.
        if (token != playlistToken || playlistContainer == null) return;
        for (Object item : list) {
            Vod found = (Vod) item;
            // Results are appended as each site answers, so the list grows during the search.
            playlistContainer.addView(createItemView(new DeferredAction2(this, found, 29), found.getName()), createLayoutParams(0, 50));
        }
        // The final count is every row in the container, the rows of all sites together.
        if (done) setStatus(getString(R.string.player_audio_playlist_result_count, playlistContainer.getChildCount()));
    }

    public void handleQuery(String query) {
        showPlaylists(0, query, true);
    }

    // Creates a playlist named by the input.
    public void submitInput(InputDialog input, TextInputEditText text) {
        String name = text.getText() == null ? "" : text.getText().toString().trim();
        // A blank or spaces-only name is ignored and the input stays open.
        if (TextUtils.isEmpty(name)) return;
        AudioPlaylist.create(name);
        // The keyboard is hidden while the input still has focus, before the sheet is dismissed.
        hideInput();
        input.dismiss();
        refreshAudioPlaylists();
    }

    // Searches the playlist sheet for the typed keyword.
    public void submitSearch(InputDialog input, TextInputEditText text) {
        String keyword = text.getText() == null ? "" : text.getText().toString().trim();
        input.dismiss();
        // An empty keyword fails the check in showPlaylists, so it shows the current playlist
        // instead of searching.
        handleQuery(keyword);
    }

    public void onInputConfirmed() {
        hideInput();
    }

    public void hideInput() {
        android.view.inputmethod.InputMethodManager manager = (android.view.inputmethod.InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token to hide the keyboard from.
        if (manager != null && getCurrentFocus() != null) manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    public void focusInput(TextInputEditText input) {
        input.requestFocus();
        // Focus is requested first so the keyboard opens for this field.
        PatternHolder.showKeyboard(input);
    }

    public void refreshDialog(int type, String keyword, boolean search) {
        showPlaylists(type, keyword, search);
    }

    public void refresh(int type, String keyword, boolean search) {
        refreshDialog(type, keyword, search);
    }

    // Searches the title on the other sites; results come to PlayerCallback kind 0.
    public void startSearch(String keyword, boolean auto) {
        searchKeyword = keyword;
        autoSwitch = auto;
        awaitingFirstResult = true;
        // Results of an earlier search are cleared before the new one starts.
        searchAdapter.clear();
        showLoading(true);
        int token = ++searchToken;
        // The site list is read on the main thread before the worker starts.
        List<Site> sites = AppState.instance.getSites();
        TaskExecutor.execute(() -> {
            for (Site site : sites) {
                if (token != searchToken) return;
                // The current site and sites that cannot be searched are skipped.
                if (!site.isSearchable() || TextUtils.equals(site.getKey(), getKey())) continue;
                try {
                    // Each site is asked for page "1" of its results.
                    Result result = PlaybackUtils.search(site, keyword, false, "1");
                    // The site key is stamped on each result before posting, so openVod can open
                    // it.
                    for (Vod item : result.getList()) item.setSiteKey(site.getKey());
                    App.post(() -> {
                        // Each site's result is posted on its own and checked against the token
                        // again, since a new search may have started meanwhile.
                        if (token == searchToken) new PlayerCallback(this, 0).onDataLoaded(result);
                    });
                } catch (Throwable ignored) {
                }
            }
        });
        searchTimeout = () -> showLoading(false);
        // The loading mark hides after 15 seconds even if sites are still answering.
        App.post(searchTimeout, 15000);
    }

    // Change of source: the search dialog for the title, or the next result when switching alone.
    public void changeSource() {
        if (autoSwitch && !searchAdapter.isEmpty()) {
            // The first result is taken out, its id kept in excludedIds, and the automatic switch
            // is turned off before the title opens.
            Vod next = searchAdapter.remove(0);
            excludedIds.add(next.getId());
            autoSwitch = false;
            openVod(next);
            return;
        }
        if (searchDialog != null && searchDialog.isAdded()) return;
        searchDialog = new QuickSearchDialog();
        searchDialog.activity = this;
        searchDialog.presenter = new PlayerCallback(this, 0);
        searchDialog.keyword = getVideoName();
        searchDialog.title = getString(R.string.detail_search, getVideoName());
        // Results found so far prefill the dialog.
        searchDialog.pendingItems.addAll(searchAdapter);
        searchDialog.show(getSupportFragmentManager(), null);
        // A new search starts only when no results are held yet.
        if (searchAdapter.isEmpty()) startSearch(getVideoName(), false);
    }

    // Sheets and menus built in code.
    public InputDialog createSheetDialog() {
        // Each sheet and menu is a new InputDialog bound to this screen.
        return new InputDialog(this);
    }

    public LinearLayout createSheetContent() {
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = DisplayUtil.dp(16);
        // 16 dp padding on every side.
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(0xF0202020);
        return content;
    }

    public InputDialog createMenuDialog() {
        return createSheetDialog();
    }

    public LinearLayout createMenuContainer() {
        return createSheetContent();
    }

    public TextView createMenuTitle(String title) {
        return createTitleView(title);
    }

    public TextView createTitleView(String title) {
        return createTextView(16, title, true);
    }

    public TextView createTextView(int size, String text, boolean bold) {
        // setTextSize takes the size in sp.
        TextView view = new MaterialTextView(this);
        view.setTextSize(size);
        view.setText(text);
        view.setTextColor(primaryTextColor);
        view.setGravity(Gravity.CENTER_VERTICAL);
        // Bold keeps the current typeface family and only adds the bold style.
        if (bold) view.setTypeface(view.getTypeface(), android.graphics.Typeface.BOLD);
        return view;
    }

    public MaterialButton createButton(String text, boolean primary, Runnable action) {
        MaterialButton button = new MaterialButton(this);
        button.setText(text);
        // A secondary button gets a translucent tint instead of the default fill.
        if (!primary) button.setBackgroundTintList(ColorStateList.valueOf(0x33FFFFFF));
        button.setOnClickListener(view -> action.run());
        return button;
    }

    public TextView createListItem(Runnable action, String text) {
        TextView item = createTextView(14, text, false);
        int padding = DisplayUtil.dp(12);
        item.setPadding(padding, 0, padding, 0);
        // Focusable so the rows can be reached with key navigation.
        item.setFocusable(true);
        item.setOnClickListener(view -> action.run());
        return item;
    }

    // A list of choices; each runs its action and closes the dialog. checked marks one of them.
    public LinearLayout createMenuList(InputDialog dialog, String[] labels, Runnable[] actions, boolean[] checked, int columns, boolean close) {
        // Built as a single-column grid by createOptionGrid.
        return createOptionGrid(dialog, labels, actions, checked, 1, close);
    }

    public LinearLayout createOptionGrid(InputDialog dialog, String[] labels, Runnable[] actions, boolean[] checked, int columns, boolean close) {
        LinearLayout grid = new LinearLayout(this);
        grid.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = null;
        for (int i = 0; i < labels.length; i++) {
            // A new row starts every columns items, and a columns of 0 or less counts as 1: 5
            // labels in 2 columns give rows [0, 1], [2, 3] and [4].
            if (i % Math.max(1, columns) == 0) {
                row = new LinearLayout(this);
                grid.addView(row, new LinearLayout.LayoutParams(-1, DisplayUtil.dp(44)));
            }
            int index = i;
            TextView item = createListItem(() -> {
                // The dialog is dismissed before the action runs, so the action may open another
                // sheet.
                if (close) dialog.dismiss();
                actions[index].run();
            }, labels[i]);
            // checked, when given, must have an entry for each label.
            if (checked != null && checked[i]) item.setBackground(roundedBackground(selectedFillColor, 6, 1, selectedStrokeColor));
            // Width 0 and weight 1 share each row equally among its cells.
            row.addView(item, new LinearLayout.LayoutParams(0, -1, 1));
        }
        return grid;
    }

    public void showMenuDialog(InputDialog dialog) {
        if (menuDialog != null) menuDialog.dismiss();
        menuDialog = dialog;
        showSheetDialog(dialog, true, true);
    }

    // Shows a sheet fully expanded; dim leaves the video behind it darkened.
    public void showSheetDialog(InputDialog dialog, boolean expanded, boolean dim) {
        // Showing a dialog for an activity that is finishing or destroyed fails, so nothing shows
        // then.
        if (isFinishing() || isDestroyed()) return;
        if (expanded) dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        if (!dim && dialog.getWindow() != null) dialog.getWindow().setDimAmount(0f);
        dialog.show();
    }

    public void showDialog(InputDialog dialog) {
        showSheetDialog(dialog, true, true);
    }

    public void styleInputLayout(TextInputLayout layout, String hint) {
        layout.setHint(hint);
        layout.setHintTextColor(ColorStateList.valueOf(hintBaseColor));
        layout.setBoxStrokeColor(selectedStrokeColor);
    }

    // A single choice sheet; the picked index goes to listener.
    public void showSingleChoiceDialog(String title, String[] labels, int checked, PositionListener listener, int kind) {
        InputDialog dialog = createSheetDialog();
        LinearLayout content = createSheetContent();
        content.addView(createTitleView(title), new LinearLayout.LayoutParams(-1, DisplayUtil.dp(32)));
        Runnable[] actions = new Runnable[labels.length];
        boolean[] marks = new boolean[labels.length];
        for (int i = 0; i < labels.length; i++) {
            int index = i;
            // Each choice gives its own index to the listener.
            actions[i] = () -> listener.onPositionChanged(index);
            marks[i] = i == checked;
        }
        content.addView(createOptionGrid(dialog, labels, actions, marks, 1, true), menuLayoutParams(8));
        dialog.setContentView(content);
        showMenuDialog(dialog);
    }

    // A text input sheet; the confirmed text goes to callback. inputType and imeAction set the keyboard.
    public void showInputDialog(int title, int hint, String text, boolean multiLine, int kind, int inputType, int imeAction, TextCallback callback) {
        InputDialog dialog = createSheetDialog();
        LinearLayout content = createSheetContent();
        content.addView(createTitleView(getString(title)), new LinearLayout.LayoutParams(-1, DisplayUtil.dp(32)));
        TextInputLayout layout = new TextInputLayout(this);
        styleInputLayout(layout, getString(hint));
        TextInputEditText input = new TextInputEditText(layout.getContext());
        input.setText(text);
        input.setInputType(inputType);
        input.setImeOptions(imeAction);
        // Single line unless multiLine; the box is 120 dp tall for multiple lines, else 62 dp.
        if (!multiLine) input.setSingleLine(true);
        layout.addView(input, new LinearLayout.LayoutParams(-1, -2));
        content.addView(layout, rowParams(12, multiLine ? 120 : 62));
        LinearLayout buttons = new LinearLayout(this);
        buttons.setGravity(Gravity.END);
        // The positive button hands the input, dialog and callback to DispatchTask2 of kind 7.
        buttons.addView(createButton(getString(R.string.dialog_positive), true, new DispatchTask2(7, input, dialog, callback)), buttonParams(false));
        content.addView(buttons, rowParams(12, 44));
        dialog.setContentView(content);
        showDialog(dialog);
        // Posted to the input so it runs once the field is attached and laid out.
        input.post(new InputTextTask(kind, input));
    }

    public void reopenMenu(int page) {
        // Page 2 reopens the track menu; any other page the main karaoke menu.
        if (page == 2) showKaraokeTrackMenu();
        else openKaraokeMenu();
    }

    public void dismissProgressDialog() {
        // The field is cleared afterwards, so a second call finds nothing to close.
        if (generationDialog != null) generationDialog.dismiss();
        generationDialog = null;
    }

    // Karaoke and lyrics menus.
    public void openKaraokeMenu() {
        InputDialog dialog = createMenuDialog();
        ViewGroup content = createMenuContainer();
        content.addView(createMenuTitle(getString(R.string.video_karaoke)), new LinearLayout.LayoutParams(-1, DisplayUtil.dp(32)));
        // Eight labels pair by index with the eight actions below.
        String[] labels = {getString(R.string.player_karaoke_difficulty), getString(R.string.player_lyrics_source), getString(R.string.video_lyrics_search), getString(R.string.player_lyrics_rows), getString(R.string.player_lyrics_size), getString(R.string.video_lyrics_style), getString(R.string.video_lyrics_offset), getString(R.string.video_karaoke_track)};
        Runnable[] actions = {new VideoActionRunnable(this, 1), new VideoActionRunnable(this, 2), new VideoActionRunnable(this, 3), new VideoActionRunnable(this, 12), new VideoActionRunnable(this, 13), new VideoActionRunnable(this, 14), new VideoActionRunnable(this, 15), new VideoActionRunnable(this, 16)};
        content.addView(createMenuList(dialog, labels, actions, null, 1, true), menuLayoutParams(10));
        dialog.setContentView(content);
        showMenuDialog(dialog);
    }

    public void showKaraokeTrackMenu() {
        InputDialog dialog = createMenuDialog();
        ViewGroup content = createMenuContainer();
        content.addView(createMenuTitle(getString(R.string.video_karaoke_track)), new LinearLayout.LayoutParams(-1, DisplayUtil.dp(32)));
        // Six labels pair by index with the six actions below.
        String[] labels = {getString(R.string.video_karaoke_generate), getString(R.string.player_karaoke_track_search), getString(R.string.video_karaoke_import), getString(R.string.player_karaoke_track_import_url), getString(R.string.player_karaoke_track_sources), getString(R.string.video_karaoke_clear)};
        Runnable[] actions = {new VideoActionRunnable(this, 5), new VideoActionRunnable(this, 7), new VideoActionRunnable(this, 8), new VideoActionRunnable(this, 9), new VideoActionRunnable(this, 10), new VideoActionRunnable(this, 6)};
        content.addView(createMenuList(dialog, labels, actions, null, 1, true), menuLayoutParams(10));
        dialog.setContentView(content);
        showMenuDialog(dialog);
    }

    public void showLyricsStyleMenu() {
        // The stored lyrics size is marked as the current choice; the pick goes to a kind-6
        // PlayerCallback.
        showSingleChoiceDialog(getString(R.string.player_lyrics_size), DisplayUtil.getStringArray(R.array.select_lyrics_size), PlayerUtils.getLyricsTextSize(), new PlayerCallback(this, 6), 0);
    }

    // Moves the lyrics half a second earlier or later.
    public void showLyricsOffsetMenu() {
        InputDialog dialog = createMenuDialog();
        LinearLayout content = createMenuContainer();
        content.addView(createMenuTitle(getString(R.string.video_lyrics_offset)), new LinearLayout.LayoutParams(-1, DisplayUtil.dp(32)));
        // The label starts at the stored lyrics offset.
        TextView label = createTextView(15, String.format(Locale.ROOT, "%+d ms", PlayerUtils.getLyricsTimeOffset()), false);
        content.addView(label, rowParams(8, 36));
        LinearLayout row = new LinearLayout(this);
        long now = System.currentTimeMillis();
        SettingsRouter router = SettingsRouter.LYRICS_SECTION;
        // Both buttons use the same router as reader and store and the same 500 ms step; only the
        // last argument differs, 0 for the minus button and 1 for plus.
        row.addView(createButton("-0.5s", false, new DelayedLaunchTask(this, router, router, now, 0, 500, label, null, 0)), buttonParams(true));
        row.addView(createButton("+0.5s", false, new DelayedLaunchTask(this, router, router, now, 0, 500, label, null, 1)), buttonParams(true));
        content.addView(row, rowParams(8, 44));
        dialog.setContentView(content);
        showMenuDialog(dialog);
    }

    // Stops playback after the chosen minutes.
    public void showSleepTimerMenu() {
        String[] labels = DisplayUtil.getStringArray(R.array.select_sleep_timer);
        // minutes pairs by index with the timer labels.
        int[] minutes = {0, 15, 30, 60, 90};
        // No entry is marked, as -1 matches none.
        showSingleChoiceDialog(getString(R.string.video_timer), labels, -1, new PositionListener() {
            @Override
            public void onPositionChanged(int index) {
                // Index 0 or one outside the table gives 0, which only stops a running timer;
                // index 2 starts a 30-minute timer.
                startSleepTimer(index <= 0 || index >= minutes.length ? 0 : minutes[index]);
            }
        }, 0);
    }

    // Pauses and leaves after minutes; 0 only stops a running timer.
    public void startSleepTimer(int minutes) {
        // The timer is kept in ViewFinder.timerTask, so a new one replaces the running one.
        CountDownTimer running = (CountDownTimer) ViewFinder.timerTask.timer;
        if (running != null) running.cancel();
        ViewFinder.timerTask.timer = null;
        if (minutes <= 0) return;
        // Minutes are multiplied as a long: 30 gives 1 800 000 ms, with a tick each minute.
        CountDownTimer timer = new CountDownTimer(minutes * 60000L, 60000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // The shared reference is cleared before the screen saves, pauses and finishes.
                ViewFinder.timerTask.timer = null;
                finishPlayback(true);
            }
        };
        ViewFinder.timerTask.timer = timer;
        timer.start();
    }

    // Looks up the lyrics of what plays among the stored ones; false when there are none.
    public boolean searchLyrics() {
        String title = getTrackTitle();
        // An empty title gives false without a search.
        if (TextUtils.isEmpty(title)) return false;
        // The title goes to a kind-5 PlayerCallback as text.
        new PlayerCallback(this, 5).onText(title);
        return true;
    }

    public void setLyricsOptions(String[] options) {
        lyricsOptions = options;
    }

    public String lyricsLabel(LyricsItem item) {
        // Name "Song" and artist "A" give "Song - A", prefixed with "✓ " when it is the selected
        // lyrics; without an artist only the name shows.
        String label = item.name + (TextUtils.isEmpty(item.artist) ? "" : " - " + item.artist);
        return TextUtils.equals(lyricsKey(item), selectedLyricsKey) ? "✓ " + label : label;
    }

    public void refreshKaraokeTrack(boolean enable) {
        // The setting is stored first, then the karaoke button follows.
        setKaraokeTrackEnabled(enable);
        updateKaraokeState();
    }

    public void stopKaraokeGeneration(boolean notify) {
        // The cancel flag is set before the task is cancelled, and the progress sheet closes
        // either way.
        if (generationCancelled != null) generationCancelled.set(true);
        if (generationTask != null) generationTask.cancel(true);
        generationTask = null;
        dismissProgressDialog();
        if (notify) MessageUtil.showToastResource(R.string.video_karaoke_stopped);
    }

    // The progress sheet of a pitch generation: percent and the time left.
    public void updateGenerationProgress(int percent, int total, long etaMs) {
        if (generationProgressBar != null) generationProgressBar.setProgress(percent);
        // A negative time left shows the percent alone, as "42%"; otherwise the time is added
        // after two spaces.
        if (generationStatusView != null) generationStatusView.setText(etaMs < 0 ? percent + "%" : percent + "%  " + PatternHolder.formatTime(etaMs));
    }

    public void updateKaraokeState() {
        binding.control.binding.title.setSelected(karaokeTask != null || PlayerUtils.isKaraokeMode());
    }

    public void setKaraokeTrackEnabled(boolean enabled) {
        Prefs.putBoolean(enabled, "karaoke_track_enabled");
    }

    public void applyKaraokeMode() {
        // Karaoke stays suspended whenever karaoke mode is off, and startKaraoke then does
        // nothing.
        karaokeSuspended = !PlayerUtils.isKaraokeMode();
        updateKaraokeState();
    }

    // Starts scoring the karaoke of what plays.
    public void startKaraoke() {
        if (karaokeSuspended || service == null) return;
        // Each start gets a new cancel flag.
        karaokeCancelFlag = new AtomicBoolean(false);
        updateKaraokeState();
    }

    public void updateKaraokeButton(FrameLayout button, boolean enabled) {
        // A disabled button is hidden and unselected.
        button.setVisibility(enabled ? View.VISIBLE : View.GONE);
        button.setSelected(enabled);
    }

    public void showKaraokeResult(int title, String message) {
        MessageUtil.showToast(getString(title) + "\n" + message);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The position is saved each time the screen pauses.
        saveHistory(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Marked as in the background before the pause rule below.
        inBackground = true;
        // With background play off, leaving the screen pauses (picture-in-picture plays on).
        if (PlayerUtils.getBackground() == 0 && service != null && !isInPictureInPictureMode()) service.player.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared each time the screen returns.
        inBackground = false;
    }

    @Override
    protected void onDestroy() {
        // The screen leaves the list before anything else is released.
        ITEMS.remove(this);
        // The player's callback is cleared only while it still points at this screen, so another
        // screen that took the player keeps its own.
        if (service != null && service.player.callback == this) service.player.callback = null;
        // Both timers are removed so none runs against the destroyed screen.
        stopTimers();
        super.onDestroy();
    }
}
