/*
 * Shows a detail page for a Vod: a full-screen hero image, title, meta line, chips, overview, and
 * blocks for cast, related titles and stills. launch either hands the Vod to ExternalPlayRouter or
 * starts this activity with Intent extras, which onCreate reads into fields. onCreate then gates
 * on TmdbSettings and starts a worker thread. loadDetails gathers TMDB data through TmdbApi into
 * plain lists and posts them to the main thread through TmdbPlayUiUpdater. showDetails fills the
 * page from the Vod alone. The hero slideshow keeps backdropUrls, backdropDrawables, currentIndex
 * and currentDrawable together by index and is driven by slideshowTask on the main-thread handler
 * between onResume and onPause.
 */
package com.tornerix.android.tv.ui.activity;

import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tornerix.android.tv.bean.TmdbConfig;
import com.tornerix.android.tv.bean.TmdbItem;
import com.tornerix.android.tv.bean.TmdbPerson;
import com.tornerix.android.tv.bean.Vod;
import com.github.catvod.crawler.SpiderDebug;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanmo.android.lab.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;

import unnamed.AsfGuids;
import unnamed.BaseActivity;
import unnamed.BackdropImageTarget;
import unnamed.BackdropLoadCallback;
import unnamed.CastMember;
import unnamed.DisplayUtil;
import unnamed.ExternalPlayRouter;
import unnamed.GenreMap;
import unnamed.GlideRequest;
import unnamed.ImageItem;
import unnamed.InfoChip;
import unnamed.JsonParser2;
import unnamed.Orientation;
import unnamed.RelatedItem;
import unnamed.SlideshowTask;
import unnamed.TmdbApi;
import unnamed.TmdbImageUtil;
import unnamed.TmdbPlayClickListener;
import unnamed.TmdbPlayTask;
import unnamed.TmdbPlayUiUpdater;
import unnamed.TmdbSettings;
import unnamed.ViewerDismissListener;

public class TmdbPlayActivity extends BaseActivity {

    /**
     * Consulted only by loadDetails, and only when the detail JSON yields no named "genres"
     * entries; keys are the numeric values found in "genre_ids".
     */
    public static final GenreMap GENRE_NAMES = new GenreMap(); // 常见类型映射
// 静态代码块初始化GENRE_NAMES
    static {
        GENRE_NAMES.put(28, "动作"); GENRE_NAMES.put(12, "冒险"); GENRE_NAMES.put(16, "动画");
        GENRE_NAMES.put(35, "喜剧"); GENRE_NAMES.put(80, "犯罪"); GENRE_NAMES.put(99, "纪录");
        GENRE_NAMES.put(18, "剧情"); GENRE_NAMES.put(10751, "家庭"); GENRE_NAMES.put(14, "奇幻");
        GENRE_NAMES.put(36, "历史"); GENRE_NAMES.put(27, "恐怖"); GENRE_NAMES.put(10402, "音乐");
        GENRE_NAMES.put(9648, "悬疑"); GENRE_NAMES.put(10749, "爱情"); GENRE_NAMES.put(878, "科幻");
        GENRE_NAMES.put(10770, "电视电影"); GENRE_NAMES.put(53, "惊悚"); GENRE_NAMES.put(10752, "战争");
        GENRE_NAMES.put(37, "西部"); GENRE_NAMES.put(10759, "动作冒险"); GENRE_NAMES.put(10762, "儿童");
        GENRE_NAMES.put(10763, "新闻"); GENRE_NAMES.put(10764, "真人秀"); GENRE_NAMES.put(10765, "科幻奇幻");
        GENRE_NAMES.put(10766, "肥皂剧"); GENRE_NAMES.put(10767, "脱口秀"); GENRE_NAMES.put(10768, "战争政治");
    }

    /**
     * These fields are filled from the launch Intent in onCreate; fromSearch is false for anything
     * started through launch, because launch always writes false for "search".
     */
    public String key;
    public String vodId;
    public String vodName;
    public String picUrl;
    public boolean fromSearch;
    public Vod vod;
    /**
     * Null both when the caller passed null and when it passed an empty list, since launch only
     * adds the extra for a non-empty list.
     */
    public ArrayList<String> listIds;

    public ImageView heroBgView;
    public TextView titleView;
    public TextView metaView;
    public ImageView logoView;
    public TextView overviewView;
    public TextView playView;
    public TextView emptyView;
    public LinearLayout castBlock;
    public LinearLayout actorWorksBlock;
    public TextView actorWorksTitleView;
    public LinearLayout similarBlock;
    public LinearLayout stillsBlock;
    public RecyclerView stillsView;
    public FrameLayout stillViewer;
    public ImageView stillImageView;
    public ProgressBar loadingView;
    public View contentView;
    public View heroSpacer;
    public View heroFadeView;
    public RecyclerView castView;
    public RecyclerView actorWorksView;
    public RecyclerView similarView;
    public LinearLayout chipsContainer;
    /**
     * Reset to false together with setMaxLines(3) in showDetails, so each fresh fill starts
     * collapsed.
     */
    public boolean overviewExpanded = false;

    // 背景图轮播相关
    public final ArrayList<String> backdropUrls = new ArrayList<>();
    /**
     * Grown with null padding by loadBackdrop, so a null slot means that URL has not been loaded
     * yet, and the list can be shorter than backdropUrls.
     */
    public final ArrayList<Drawable> backdropDrawables = new ArrayList<>(); // 缓存已加载的 Drawable
    /**
     * Written by switchBackdrop even when the image for that index is not cached yet.
     */
    public int currentIndex = 0;
    /**
     * Bound to the main looper, so slideshowTask runs on the UI thread and can touch views; it is
     * posted in onResume and removed in onPause and onDestroy.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final SlideshowTask slideshowTask = new SlideshowTask(this, 25);
    /**
     * Becomes the first layer of the cross-fade in showBackdrop; null until the first backdrop is
     * shown, which forces a plain swap.
     */
    public Drawable currentDrawable; // 当前正在显示的背景图

    /**
     * Returns early without starting anything when ExternalPlayRouter.tryOpen reports true; vod
     * must be non-null because its getters are called before any check.
     */
    public static void launch(BaseActivity activity, String key, Vod vod, ArrayList<String> listIds) {
        if (ExternalPlayRouter.tryOpen(activity, key, vod.getId(), vod.getName(), vod.getPic(), null)) {
            return;
        }
        Intent intent = new Intent(activity, TmdbPlayActivity.class);
        intent.putExtra("key", key);
        intent.putExtra("id", vod.getId());
        intent.putExtra("name", vod.getName());
        intent.putExtra("pic", vod.getPic());
        intent.putExtra("vod", vod);
        intent.putExtra("search", false);
        if (listIds != null && !listIds.isEmpty()) {
            intent.putStringArrayListExtra("listIds", listIds);
        }
        activity.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Draws behind the status and navigation bars with sticky immersive mode;
        // onWindowFocusChanged reapplies the same flags when the window regains focus.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().getDecorView().setSystemUiVisibility(
                android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
                        | android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
        // Views must be looked up after setContentView; every findViewById below depends on this
        // layout.
        setContentView(R.layout.activity_tmdb_play);
        key = getIntent().getStringExtra("key");
        vodId = getIntent().getStringExtra("id");
        vodName = getIntent().getStringExtra("name");
        picUrl = getIntent().getStringExtra("pic");
        fromSearch = getIntent().getBooleanExtra("search", false);
        vod = getIntent().getParcelableExtra("vod");
        listIds = getIntent().getStringArrayListExtra("listIds");

        heroBgView = findViewById(R.id.heroBg);
        titleView = findViewById(R.id.title);
        metaView = findViewById(R.id.titleMeta);
        logoView = findViewById(R.id.logo);
        overviewView = findViewById(R.id.overview);
        playView = findViewById(R.id.play);
        emptyView = findViewById(R.id.empty);
        castBlock = findViewById(R.id.castBlock);
        actorWorksBlock = findViewById(R.id.actorWorksBlock);
        actorWorksTitleView = findViewById(R.id.actorWorksTitle);
        similarBlock = findViewById(R.id.similarBlock);
        stillsBlock = findViewById(R.id.stillsBlock);
        stillsView = findViewById(R.id.stills);
        stillViewer = findViewById(R.id.stillViewer);
        stillImageView = findViewById(R.id.stillImage);
        loadingView = findViewById(R.id.loading);
        contentView = findViewById(R.id.content);
        heroSpacer = findViewById(R.id.heroSpacer);
        heroFadeView = findViewById(R.id.heroFade);
        castView = findViewById(R.id.cast);
        actorWorksView = findViewById(R.id.actorWorks);
        similarView = findViewById(R.id.similar);
        chipsContainer = findViewById(R.id.chips);
        HorizontalScrollView chipsScroll = findViewById(R.id.chipsScroll);

        playView.setOnClickListener(new TmdbPlayClickListener(this, 0));
        overviewView.setOnClickListener(new TmdbPlayClickListener(this, 1));
        stillViewer.setOnClickListener(new TmdbPlayClickListener(this, 2));
        stillImageView.setOnClickListener(new ViewerDismissListener());

        // Hero区域巨幕化布局
        float screenHeight = DisplayUtil.getScreenHeight(this);
        int heroGap = 60; // Hero和Content之间的间隙
        int heroHeight = Math.round(screenHeight * 0.58f) - heroGap; // 高度减去间隙
        ViewGroup.LayoutParams heroLp = heroSpacer.getLayoutParams();
        heroLp.height = Math.max(260, heroHeight);
        heroSpacer.requestLayout();

        // 设置Hero底部渐变效果 (更自然的过渡)
        float[] positions = {0.0f, 0.4f, 0.62f, 0.78f, 1.0f};
        int[] colors = {0x00141414, 0x00141414, 0x99141414, 0xEB141414, 0xFF141414};
        LinearGradient gradient = new LinearGradient(0f, 0f, 0f, screenHeight,
                colors, positions, Shader.TileMode.CLAMP);
        ShapeDrawable shape = new ShapeDrawable(new RectShape());
        shape.getPaint().setShader(gradient);
        heroFadeView.setBackground(shape);

        // 初始状态：隐藏整个内容区域，等待数据加载
        contentView.setVisibility(View.GONE);

        // Without a ready config no thread is started and the page stays on the message, so
        // nothing below calls TmdbApi.
        boolean canRequestApi = TmdbSettings.getConfig().isReady();
        if (!canRequestApi) {
            loadingView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText("未配置 TMDB API，请在设置中配置");
            contentView.setVisibility(View.GONE);
        } else {
            loadingView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);  // 初始隐藏
            // A plain Thread rather than an executor; the work it runs is kept off the main
            // thread.
            new Thread(new TmdbPlayTask(this, 0)).start();
        }
    }

    /**
     * Builds every TMDB-derived value as local lists and strings, touching no views, then posts
     * them together to the main thread. It calls TmdbApi.fetchDetail and may issue a second images
     * request, so it belongs on a worker thread such as the one onCreate starts. The seed supplies
     * media type, id, rating and the movie/TV choice; config supplies language, image bases and
     * the API base.
     */
    public final void loadDetails(TmdbItem seed, TmdbApi client, TmdbConfig config) {
        JsonObject detail = TmdbApi.fetchDetail(seed, config, true);
        String overview = TmdbApi.getString(detail, "overview");
        // Overview fallback order: detail text, then translations for the full language, its part
        // before the dash, "zh-CN", "zh" and "en". Example: "pt-BR" tries "pt-BR", "pt", then the
        // fixed codes.
        if (TextUtils.isEmpty(overview)) {
            JsonArray translations = TmdbApi.getArray(detail, "translations", "translations");
            overview = TmdbApi.findTranslation(translations, config.getLanguage());
            if (TextUtils.isEmpty(overview)) {
                String shortLang = config.getLanguage();
                if (TextUtils.isEmpty(shortLang)) {
                    shortLang = "";
                } else {
                    int dash = shortLang.indexOf('-');
                    // dash > 0 keeps the whole code when there is no dash or the dash comes first.
                    if (dash > 0) shortLang = shortLang.substring(0, dash);
                }
                overview = TmdbApi.findTranslation(translations, shortLang);
                if (TextUtils.isEmpty(overview)) overview = TmdbApi.findTranslation(translations, "zh-CN");
                if (TextUtils.isEmpty(overview)) overview = TmdbApi.findTranslation(translations, "zh");
                if (TextUtils.isEmpty(overview)) overview = TmdbApi.findTranslation(translations, "en");
            }
        }

        // 解析海报图列表 - 使用统一的图片解析逻辑
        String imageBase = config.getImageBase();
        ArrayList<ImageItem> tmpPosters = new ArrayList<>();
        TmdbImageUtil.addImages(tmpPosters, detail, "posters", imageBase, Orientation.PORTRAIT);
        // 确保至少有一张海报
        String primaryPosterUrl = TmdbImageUtil.buildUrl(imageBase, TmdbImageUtil.getString(detail, "poster_path"));
        // The primary poster_path is appended after the gallery entries, so the list has at least
        // one poster whenever poster_path is set.
        if (!TmdbImageUtil.isBlank(primaryPosterUrl)) {
            tmpPosters.add(new ImageItem(primaryPosterUrl, Orientation.PORTRAIT, 0L, 0.0, 0, 1));
        }
        ArrayList<String> posters = TmdbImageUtil.toUrlList(tmpPosters);

        // 解析背景图列表 - 使用统一的图片解析逻辑
        String backdropBase = config.getBackdropBase();
        ArrayList<ImageItem> tmpBackdrops = new ArrayList<>();
        TmdbImageUtil.addImages(tmpBackdrops, detail, "backdrops", backdropBase, Orientation.LANDSCAPE);
        String primaryBackdropUrl = TmdbImageUtil.buildUrl(backdropBase, TmdbImageUtil.getString(detail, "backdrop_path"));
        // Same pattern as posters but with the backdrop base and landscape orientation.
        if (!TmdbImageUtil.isBlank(primaryBackdropUrl)) {
            tmpBackdrops.add(new ImageItem(primaryBackdropUrl, Orientation.LANDSCAPE, 0L, 0.0, 0, 1));
        }
        ArrayList<String> backdrops = TmdbImageUtil.toUrlList(tmpBackdrops);

        // 解析演员表 - 优先使用 aggregate_credits，fallback 到 credits
        // 包裹在 try-catch 中，防止解析问题导致整个方法失败
        ArrayList<TmdbPerson> castList = new ArrayList<>();
        try {
            JsonArray aggCast = TmdbApi.getArray(detail, "aggregate_credits", "cast");
            // aggregate_credits wins whenever it has at least one entry; the credits list is read
            // only when it is empty.
            if (aggCast.size() > 0) {
                castList = TmdbApi.parseCast(aggCast, config);
            } else {
                // fallback to credits
                JsonArray stdCast = TmdbApi.getArray(detail, "credits", "cast");
                for (JsonElement el : stdCast) {
                    try {
                        if (!el.isJsonObject()) continue;
                        JsonObject item = el.getAsJsonObject();
                        // Entries without a usable numeric id are skipped, since the id becomes
                        // the person's key.
                        if (!item.has("id") || item.get("id").isJsonNull()) continue;
                        int personId = item.get("id").getAsInt();
                        String name = TmdbApi.getString(item, "name");
                        String subtitle = TmdbApi.getString(item, "character", "known_for_department");
                        String profileUrl = TmdbApi.buildImageUrl(config.getImageBase(), TmdbApi.getString(item, "profile_path"));
                        String knownFor = TmdbApi.getString(item, "known_for_department");
                        castList.add(new TmdbPerson(personId, name, subtitle, profileUrl, knownFor, ""));
                        // The size check runs after the add, so the fallback list stops at exactly
                        // 18 entries.
                        if (castList.size() >= 18) break;
                    } catch (ClassCastException e) {
                        SpiderDebug.log("TmdbService", "ClassCastException in cast parsing: " + e.getMessage());
                    } catch (Throwable e) {
                        SpiderDebug.log("TmdbService", "Error parsing cast item: " + e.getMessage());
                    }
                }
            }
        } catch (Throwable e) {
            SpiderDebug.log("TmdbService", "Error in cast method: " + e.getMessage());
            // A failure outside the per-item catches, including one inside parseCast, discards any
            // partial list, leaving the cast empty rather than half-filled.
            castList = new ArrayList<>();
        }

        // 解析推荐和相似影视
        ArrayList<TmdbItem> recommendations = TmdbApi.parseItems(
                TmdbApi.getArray(detail, "recommendations", "results"), config, TmdbApi.getMediaType(detail));
        ArrayList<TmdbItem> similarItems = TmdbApi.parseItems(
                TmdbApi.getArray(detail, "similar", "results"), config, TmdbApi.getMediaType(detail));

        // 构建元信息
        ArrayList<String> metaParts = new ArrayList<>();
        double rating = seed.getRating();
        // The seed's rating is kept when positive; vote_average from detail is used only when the
        // seed has none.
        if (rating <= 0 && detail.has("vote_average") && !detail.get("vote_average").isJsonNull()) {
            rating = detail.get("vote_average").getAsDouble();
        }
        if (rating > 0) {
            // Locale.US forces a dot decimal; 7.26 becomes "7.3分". The rating goes into the meta
            // line, so no mode 0 chip is built in this method.
            metaParts.add(String.format(Locale.US, "%.1f分", rating));
        }
        // Anything not TV is labelled as a movie.
        if (seed.isTv()) {
            metaParts.add("剧集");
        } else {
            metaParts.add("电影");
        }
        // 添加status字段显示（更详细的信息）
        String status = optTrimmedString(detail, "status");
        if (!TextUtils.isEmpty(status)) {
            // 简化状态显示，避免太长
            String lowerStatus = status.toLowerCase(Locale.ROOT);
            // Matching is by substring on lowercase text and the first hit wins; "Returning
            // Series" maps to 连载中, and an unrecognised status is shown as TMDB returned it.
            if (lowerStatus.contains("released")) {
                status = "已上映";
            } else if (lowerStatus.contains("post production")) {
                status = "后期制作";
            } else if (lowerStatus.contains("in production")) {
                status = "制作中";
            } else if (lowerStatus.contains("planned")) {
                status = "计划中";
            } else if (lowerStatus.contains("canceled")) {
                status = "已取消";
            } else if (lowerStatus.contains("returning") || lowerStatus.contains("ongoing")) {
                status = "连载中";
            } else if (lowerStatus.contains("ended")) {
                status = "已完结";
            } else if (lowerStatus.contains("pilot")) {
                status = "试播";
            }
            if (!TextUtils.isEmpty(status)) {
                metaParts.add(status);
            }
        }
        String meta = TextUtils.join(" · ", metaParts);

        // 构建信息标签
        ArrayList<InfoChip> chips = new ArrayList<>();
        // 上映日期
        String releaseDate = optTrimmedString(detail, seed.isMovie() ? "release_date" : "first_air_date");
        if (!TextUtils.isEmpty(releaseDate)) {
            chips.add(new InfoChip(releaseDate, 1)); // mode 1 = year
        }
        // 时长
        int runtime = 0;
        if (seed.isMovie() && detail.has("runtime") && !detail.get("runtime").isJsonNull()) {
            runtime = detail.get("runtime").getAsInt();
        } else if (seed.isTv() && detail.has("episode_run_time") && detail.get("episode_run_time").isJsonArray()) {
            for (JsonElement el : detail.getAsJsonArray("episode_run_time")) {
                try {
                    runtime = el.getAsInt();
                    if (runtime > 0) break;
                } catch (Exception ignored) {}
            }
        }
        if (runtime > 0) {
            chips.add(new InfoChip(runtime + "分钟", 2)); // mode 2 = runtime
        }
        // 类型
        ArrayList<String> names = new ArrayList<>();
        if (detail.has("genres") && detail.get("genres").isJsonArray()) {
            for (JsonElement el : detail.getAsJsonArray("genres")) {
                if (!el.isJsonObject()) continue;
                JsonObject g = el.getAsJsonObject();
                String name = optTrimmedString(g, "name");
                if (!TextUtils.isEmpty(name)) names.add(name);
            }
        }
        // Numeric ids are used only when no named genre was found; ids missing from GENRE_NAMES
        // give an empty value and are dropped.
        if (names.isEmpty()) {
            JsonArray ids = detail.has("genre_ids") ? detail.getAsJsonArray("genre_ids") : null;
            if (ids != null) {
                for (JsonElement id : ids) {
                    try {
                        String value = (String) GENRE_NAMES.get(id.getAsInt());
                        if (!TextUtils.isEmpty(value)) names.add(value);
                    } catch (Exception ignored) {}
                }
            }
        }
        for (String label : names) {
            chips.add(new InfoChip(label, 3)); // mode 3 = genre
        }

        // 从 images 对象中获取 logos
        String logo = "";
        // The logo is chosen from images.logos in the detail first; the separate images request
        // below runs only when that gives an empty string.
        if (detail.has("images")) {
            JsonObject images = detail.getAsJsonObject("images");
            if (images.has("logos")) {
                JsonElement logosEl = images.get("logos");
                if (logosEl != null && logosEl.isJsonArray()) {
                    logo = pickBestLogo(logosEl.getAsJsonArray(), config);
                }
            }
        }
        if (TextUtils.isEmpty(logo)) {
            JsonArray logos = null;
            try {
                TmdbApi.checkConfig(config);
                // The URL and cache key are built from the same media type and TMDB id; 604800000L
                // equals seven days in milliseconds.
                String imagesUrl = TmdbApi.urlBuilder(config.getApiBase() + "/" + seed.getMediaType() + "/" + seed.getTmdbId() + "/images", config).build().toString();
                String imagesKey = TmdbApi.cacheKey("images", seed.getMediaType(), seed.getTmdbId());
                long defaultTtl = TmdbApi.DEFAULT_TTL;
                JsonObject images = TmdbApi.requestJson(imagesUrl, config, "images", imagesKey, Collections.emptyList(), 604800000L, "TMDB 图片返回为空", "TMDB 图片失败: HTTP ");
                if (images != null && images.has("logos")) {
                    JsonElement el = images.get("logos");
                    if (el != null && el.isJsonArray()) logos = el.getAsJsonArray();
                }
            } catch (Exception e) {
                SpiderDebug.log("tmdb", "logos fallback failed: %s", e.getMessage());
            }
            logo = pickBestLogo(logos, config);
        }

        // Maps each TmdbPerson onto the view model; knownFor is not carried over.
        ArrayList<CastMember> castItems = new ArrayList<>();
        for (TmdbPerson item : castList) {
            int cmPersonId = item.getPersonId();
            String cmProfile = item.getProfileUrl();
            String cmName = item.getName();
            String cmSub = item.getSubtitle();
            CastMember member = new CastMember();
            member.id = cmPersonId;
            member.avatar = cmProfile;
            member.name = cmName;
            member.role = cmSub;
            castItems.add(member);
        }

        String seedType = seed.getMediaType();
        ArrayList<RelatedItem> relatedItems = new ArrayList<>();
        HashSet<Integer> relatedIds = new HashSet<>();
        ArrayList<TmdbItem> mergedRelated = new ArrayList<>();
        mergedRelated.addAll(recommendations);
        mergedRelated.addAll(similarItems);
        // Recommendations come first, so on a duplicate id the recommended copy is kept. Example
        // ids [5, 7, 5, 0, 0] keep 5, 7, 0, 0: ids of 0 or less never enter the set and are never
        // treated as duplicates. Dedup runs before the type filter, so an id is recorded even when
        // that item is then dropped.
        for (TmdbItem item : mergedRelated) {
            if (item.getTmdbId() > 0 && !relatedIds.add(item.getTmdbId())) continue;
            // When the seed has a media type, only related items of the same type (ignoring case)
            // are kept.
            if (!TextUtils.isEmpty(seedType) && !seedType.equalsIgnoreCase(item.getMediaType())) continue;
            String riPic = item.getPosterUrl();
            String riTitle = item.getTitle();
            String riSubtitle = item.getSubtitle();
            RelatedItem ri = new RelatedItem(riPic, riTitle, riSubtitle);
            relatedItems.add(ri);
        }

        // 最终数据包
        ArrayList<String> finalPosters = new ArrayList<>(posters);
        ArrayList<String> finalBackdrops = new ArrayList<>(backdrops);

        // The only step that touches the UI; all values were finished above, so the updater
        // receives complete lists.
        runOnUiThread(new TmdbPlayUiUpdater(this, seed, overview, chips, meta, finalPosters, castItems, relatedItems, finalBackdrops, logo));
    }

    /**
     * Appends one pill to chipsContainer without clearing it, so callers such as showDetails must
     * call removeAllViews first. Size 12 is in sp; padding is 8 by 4 dp with a 6 dp right gap
     * between pills. Any mode outside 0 to 2 falls through to the genre style.
     */
    public final void addChip(InfoChip chipInfo) {
        TextView chip = new TextView(this);
        chip.setText(chipInfo.text);
        chip.setTextSize(12);
        chip.setPadding(DisplayUtil.dp2px(8), DisplayUtil.dp2px(4), DisplayUtil.dp2px(8), DisplayUtil.dp2px(4));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        lp.setMargins(0, 0, DisplayUtil.dp2px(6), 0);
        chip.setLayoutParams(lp);
        // mode: 0=评分, 1=年份, 2=时长, 3=流派
        int mode = chipInfo.mode;
        switch (mode) {
            case 0: // 评分 - 橙色
                chip.setTextColor(0xFFFBBF24);
                chip.setBackgroundResource(R.drawable.bg_tmdb_pill_score);
                break;
            case 1: // 年份 - 蓝色
                chip.setTextColor(0xFF67B5F5);
                chip.setBackgroundResource(R.drawable.bg_tmdb_pill_year);
                break;
            case 2: // 时长 - 绿色
                chip.setTextColor(0xFF6EE7B7);
                chip.setBackgroundResource(R.drawable.bg_tmdb_pill_runtime);
                break;
            case 3: // 流派 - 紫色
            default:
                chip.setTextColor(0xFFC4B5FD);
                chip.setBackgroundResource(R.drawable.bg_tmdb_pill_genre);
                break;
        }
        chipsContainer.addView(chip);
    }

    /**
     * 从 logos 数组中选择最合适的 Logo
     * 优先级：中文 > 英文 > 其他语言，然后按评分和尺寸筛选
     */
    public static String pickBestLogo(JsonArray logos, TmdbConfig config) {
        // Returns "" for a null or empty array, which the images fallback relies on when its
        // request fails.
        if (logos == null || logos.size() == 0) return "";

        String bestPath = "";
        double bestScore = -1;

        for (JsonElement el : logos) {
            if (!el.isJsonObject()) continue;
            JsonObject logo = el.getAsJsonObject();

            if (!logo.has("file_path")) continue;
            String filePath = logo.get("file_path").getAsString();
            if (TextUtils.isEmpty(filePath)) continue;

            String lang = "";
            if (logo.has("iso_639_1") && !logo.get("iso_639_1").isJsonNull()) {
                lang = logo.get("iso_639_1").getAsString();
            }

            // 计算语言分数：中文 > 英文 > 其他 > 无语言
            int langScore;
            // "zh" is matched case-sensitively as a prefix, so "zh" and "zh-TW" style values score
            // alike, while "en" matches in any case.
            if (lang.startsWith("zh")) {
                langScore = 4;
            } else if ("en".equalsIgnoreCase(lang)) {
                langScore = 3;
            } else if (lang.isEmpty()) {
                langScore = 1;
            } else {
                langScore = 2;
            }

            double voteAvg = 0;
            if (logo.has("vote_average") && !logo.get("vote_average").isJsonNull()) {
                voteAvg = logo.get("vote_average").getAsDouble();
            }

            double width = 0;
            if (logo.has("width") && !logo.get("width").isJsonNull()) {
                width = logo.get("width").getAsDouble();
            }

            // 综合评分：语言权重 * 1000 + 评价权重 * 10 + 尺寸权重
            double score = langScore * 1000 + voteAvg * 10 + width / 1000.0;

            if (score > bestScore) {
                bestScore = score;
                bestPath = filePath;
            }
        }

        if (!TextUtils.isEmpty(bestPath)) {
            // Strips a trailing size segment such as "/w342" or "/original" from the configured
            // base and forces w500; "base/w342" plus "/abc.png" becomes "base/w500/abc.png".
            String base = config.getImageBase().replaceAll("/(w\\d+|original)$", "");
            return base + "/w500" + bestPath;
        }

        return "";
    }

    /**
     * 加载指定索引的背景图
     */
    public final void loadBackdrop(int index) {
        // Also refuses to start a load once the activity is finishing or destroyed, so no new
        // Glide request is made then.
        if (index < 0 || index >= backdropUrls.size() || isFinishing() || isDestroyed()) return;
        // 确保列表大小足够
        while (backdropDrawables.size() <= index) backdropDrawables.add(null);
        if (backdropDrawables.get(index) != null) return; // 已加载
        String url = backdropUrls.get(index);
        if (TextUtils.isEmpty(url)) return;
        // The load is asynchronous; this method only starts it, and the slot stays null until the
        // result is stored.
        Glide.with(this).load(url).into(new BackdropLoadCallback(this, index));
    }

    /**
     * 显示背景图（带切换动画）
     */
    public final void showBackdrop(Drawable newDrawable, boolean animate) {
        heroBgView.setVisibility(View.VISIBLE);
        heroBgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // With the pivot at the top, the 6% zoom keeps the top edge fixed and pushes the overflow
        // to the sides and bottom, where CENTER_CROP and the fade hide it.
        heroBgView.setPivotY(0.0f);  // 从顶部开始缩放
        heroBgView.setScaleX(1.06f);
        heroBgView.setScaleY(1.06f);

        // Cross-fades over 400 ms only when asked, when something is already shown and when the
        // image differs; the first image or a repeat of the same one is set directly.
        if (animate && currentDrawable != null && currentDrawable != newDrawable) {
            TransitionDrawable transition = new TransitionDrawable(new Drawable[]{currentDrawable, newDrawable});
            heroBgView.setImageDrawable(transition);
            transition.startTransition(400);
        } else {
            heroBgView.setImageDrawable(newDrawable);
        }
        // Updated on both paths so the next transition starts from what is now on screen.
        currentDrawable = newDrawable;
    }

    /**
     * 切换到指定索引的背景图
     */
    public final void switchBackdrop(int index, boolean animate) {
        if (index < 0 || index >= backdropUrls.size()) return;
        // currentIndex moves even when the image is not cached, so the slideshow position advances
        // while the load is still pending; this method itself shows nothing in that case.
        currentIndex = index;
        Drawable drawable = index < backdropDrawables.size() ? backdropDrawables.get(index) : null;
        if (drawable != null) {
            showBackdrop(drawable, animate);
        } else {
            loadBackdrop(index);
        }
        // 预加载下一张
        if (backdropUrls.size() > 1) {
            // Preloads the next slot with wrap-around; with 3 URLs and index 2 it loads index 0.
            loadBackdrop((index + 1) % backdropUrls.size());
        }
    }

    /**
     * 显示详情（先显示文字，背景图延迟加载）
     */
    public final void showDetails() {
        // Fills the page from the Vod passed in the Intent alone. Cast, actor works, similar and
        // stills blocks are hidden here, and the hero uses picUrl instead of TMDB backdrops.
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);

        titleView.setText(vodName);
        overviewExpanded = false;
        overviewView.setMaxLines(3);

        if (vod != null) {
            ArrayList<String> metaParts = new ArrayList<>();
            if (!TextUtils.isEmpty(vod.getTypeName())) {
                metaParts.add(vod.getTypeName());
            }
            if (!TextUtils.isEmpty(vod.getYear())) {
                metaParts.add(vod.getYear());
            }
            if (!TextUtils.isEmpty(vod.getArea())) {
                metaParts.add(vod.getArea());
            }
            if (!TextUtils.isEmpty(vod.getRemarks())) {
                metaParts.add(vod.getRemarks());
            }
            // Type, year, area and remarks are joined with " · ", skipping empty ones; the same
            // four values also become chips below.
            String meta = TextUtils.join(" · ", metaParts);
            metaView.setText(meta);
            overviewView.setVisibility(View.VISIBLE);
            overviewView.setText(TextUtils.isEmpty(vod.getContent()) ? "暂无简介" : vod.getContent().trim());

            // 创建chip标签（全局变量chipsContainer引用）
            chipsContainer.removeAllViews();
            if (!TextUtils.isEmpty(vod.getYear())) {
                addChip(new InfoChip(vod.getYear(), 1)); // 年份
            }
            if (!TextUtils.isEmpty(vod.getTypeName())) {
                addChip(new InfoChip(vod.getTypeName(), 3)); // 类型
            }
            if (!TextUtils.isEmpty(vod.getArea())) {
                addChip(new InfoChip(vod.getArea(), 3)); // 地区
            }
            if (!TextUtils.isEmpty(vod.getRemarks())) {
                addChip(new InfoChip(vod.getRemarks(), 2)); // 备注
            }
        } else {
            metaView.setText("");
            overviewView.setVisibility(View.GONE);
            overviewView.setText("");
            chipsContainer.removeAllViews();
        }

        castBlock.setVisibility(View.GONE);
        actorWorksBlock.setVisibility(View.GONE);
        similarBlock.setVisibility(View.GONE);
        stillsBlock.setVisibility(View.GONE);

        // Without a picture URL the hero is hidden rather than left blank.
        if (TextUtils.isEmpty(picUrl)) {
            heroBgView.setVisibility(View.GONE);
        } else {
            heroBgView.setVisibility(View.VISIBLE);
            Glide.with(heroBgView).asBitmap().load(picUrl).placeholder(android.R.color.black)
                    .into(new BackdropImageTarget(this, heroBgView));
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getWindow().getDecorView().setSystemUiVisibility(
                    android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
                            | android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // 恢复轮播
        if (backdropUrls.size() > 1) {
            handler.removeCallbacks(slideshowTask);
            handler.postDelayed(slideshowTask, 8000); // 8秒切换背景
        }
    }

    @Override
    public final void onPause() {
        // 暂停轮播
        handler.removeCallbacks(slideshowTask);
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        // Also removed here so no queued switch runs against views of a destroyed activity.
        handler.removeCallbacks(slideshowTask);
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // 如果图片查看器打开，先关闭它
        if (stillViewer.getVisibility() == View.VISIBLE) {
            stillViewer.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Returns "" for a null object, a missing key or a JSON null, so callers can test with
     * TextUtils.isEmpty alone; present values are trimmed.
     */
    public static String optTrimmedString(JsonObject json, String key) {
        if (json == null || !json.has(key) || json.get(key).isJsonNull()) return "";
        String v = json.get(key).getAsString();
        return v != null ? v.trim() : "";
    }

}
