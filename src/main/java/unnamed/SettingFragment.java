/*
 * Settings screen that builds its binding in createView, then wires listeners and fills labels
 * from shared config singletons. Each click or long click is sent to a shared listener class
 * together with a numeric action code. Saved configs go to a loader chosen by config type.
 * EventBus config events refresh the source labels, and hiding then showing the fragment reloads
 * the wallpaper. initView registers with EventBus and onDestroy unregisters, so the two calls must
 * stay paired.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.bean.Live;
import com.tornerix.android.tv.bean.Site;
import com.google.android.material.textview.MaterialTextView;
import com.google.gson.Gson;
import com.lanmo.android.lab.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Settings screen. binding is set only by createView, and every other method here dereferences
 * it, so none of them may run before inflation.
 */
public class SettingFragment extends BaseFragment implements ConfigSaveListener, SiteListener, LiveListener {
    public SettingBinding binding;

    /**
     * Names come out in the same order as the DoH list, so index i here matches index i of
     * getDohList. updateDohLabel relies on this.
     */
    public static String[] getSourceNames() {
        ArrayList<String> names = new ArrayList<>();
        for (DnsConfig dnsConfig : AppState.INSTANCE.getDohList()) names.add(dnsConfig.getName());
        return names.toArray(new String[0]);
    }

    @Override
    public final ViewBinding createView(LayoutInflater inflater, ViewGroup container) {
        // The root is not attached to container here, because the fragment framework attaches it.
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        int id = R.id.appearance;
        // Each required view is looked up in turn; the first missing one ends the block and is reported below.
        missing:
        {
            LinearLayoutCompat appearance = (LinearLayoutCompat) ViewFinder.findChildViewById(view, id);
            if (appearance == null) break missing;
            id = R.id.backup;
            MaterialTextView backup = (MaterialTextView) ViewFinder.findChildViewById(view, id);
            if (backup == null) break missing;
            id = R.id.cache;
            LinearLayoutCompat cache = (LinearLayoutCompat) ViewFinder.findChildViewById(view, id);
            if (cache == null) break missing;
            id = R.id.cacheText;
            MaterialTextView cacheText = (MaterialTextView) ViewFinder.findChildViewById(view, id);
            if (cacheText == null) break missing;
            id = R.id.danmaku;
            LinearLayoutCompat danmaku = (LinearLayoutCompat) ViewFinder.findChildViewById(view, id);
            if (danmaku == null) break missing;
            id = R.id.doh;
            LinearLayoutCompat doh = (LinearLayoutCompat) ViewFinder.findChildViewById(view, id);
            if (doh == null) break missing;
            id = R.id.dohText;
            MaterialTextView dohText = (MaterialTextView) ViewFinder.findChildViewById(view, id);
            if (dohText == null) break missing;
            id = R.id.enhance;
            LinearLayoutCompat enhance = (LinearLayoutCompat) ViewFinder.findChildViewById(view, id);
            if (enhance == null) break missing;
            id = R.id.incognito;
            LinearLayoutCompat incognito = (LinearLayoutCompat) ViewFinder.findChildViewById(view, id);
            if (incognito == null) break missing;
            id = R.id.incognitoText;
            MaterialTextView incognitoText = (MaterialTextView) ViewFinder.findChildViewById(view, id);
            if (incognitoText == null) break missing;
            id = R.id.live;
            LinearLayoutCompat live = (LinearLayoutCompat) ViewFinder.findChildViewById(view, id);
            if (live == null) break missing;
            id = R.id.liveHistory;
            AppCompatImageView liveHistory = (AppCompatImageView) ViewFinder.findChildViewById(view, id);
            if (liveHistory == null) break missing;
            id = R.id.liveHome;
            AppCompatImageView liveHome = (AppCompatImageView) ViewFinder.findChildViewById(view, id);
            if (liveHome == null) break missing;
            id = R.id.liveUrl;
            MaterialTextView liveUrl = (MaterialTextView) ViewFinder.findChildViewById(view, id);
            if (liveUrl == null) break missing;
            id = R.id.player;
            LinearLayoutCompat player = (LinearLayoutCompat) ViewFinder.findChildViewById(view, id);
            if (player == null) break missing;
            id = R.id.restore;
            MaterialTextView restore = (MaterialTextView) ViewFinder.findChildViewById(view, id);
            if (restore == null) break missing;
            id = R.id.tmdb;
            LinearLayoutCompat tmdb = (LinearLayoutCompat) ViewFinder.findChildViewById(view, id);
            if (tmdb == null) break missing;
            id = R.id.tmdbText;
            MaterialTextView tmdbText = (MaterialTextView) ViewFinder.findChildViewById(view, id);
            if (tmdbText == null) break missing;
            id = R.id.version;
            LinearLayoutCompat version = (LinearLayoutCompat) ViewFinder.findChildViewById(view, id);
            if (version == null) break missing;
            id = R.id.versionText;
            MaterialTextView versionText = (MaterialTextView) ViewFinder.findChildViewById(view, id);
            if (versionText == null) break missing;
            id = R.id.vod;
            LinearLayoutCompat vod = (LinearLayoutCompat) ViewFinder.findChildViewById(view, id);
            if (vod == null) break missing;
            id = R.id.vodHistory;
            AppCompatImageView vodHistory = (AppCompatImageView) ViewFinder.findChildViewById(view, id);
            if (vodHistory == null) break missing;
            id = R.id.vodHome;
            AppCompatImageView vodHome = (AppCompatImageView) ViewFinder.findChildViewById(view, id);
            if (vodHome == null) break missing;
            id = R.id.vodUrl;
            MaterialTextView vodUrl = (MaterialTextView) ViewFinder.findChildViewById(view, id);
            if (vodUrl == null) break missing;
            id = R.id.wall;
            LinearLayoutCompat wall = (LinearLayoutCompat) ViewFinder.findChildViewById(view, id);
            if (wall == null) break missing;
            id = R.id.wallDefault;
            AppCompatImageView wallDefault = (AppCompatImageView) ViewFinder.findChildViewById(view, id);
            if (wallDefault == null) break missing;
            id = R.id.wallRefresh;
            AppCompatImageView wallRefresh = (AppCompatImageView) ViewFinder.findChildViewById(view, id);
            if (wallRefresh == null) break missing;
            id = R.id.wallUrl;
            MaterialTextView wallUrl = (MaterialTextView) ViewFinder.findChildViewById(view, id);
            if (wallUrl == null) break missing;
            // The binding is stored only after every required view has been found.
            return binding = new SettingBinding((LinearLayoutCompat) view,
                    appearance, backup, cache, cacheText, danmaku,
                    doh, dohText, enhance, incognito, incognitoText,
                    live, liveHistory, liveHome, liveUrl, player,
                    restore, tmdb, tmdbText, version, versionText,
                    vod, vodHistory, vodHome, vodUrl,
                    wall, wallDefault, wallRefresh, wallUrl);
        }
        // The message uses the resource name of the first id whose lookup failed.
        Errors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void setupListeners() {
        // Click codes run from 0 to 19 and long-click codes from 0 to 3; the two sequences are
        // separate. Changing a number changes which action the listener runs.
        binding.vod.setOnClickListener(new SettingClickListener(this, 0));
        binding.doh.setOnClickListener(new SettingClickListener(this, 2));
        binding.live.setOnClickListener(new SettingClickListener(this, 6));
        binding.wall.setOnClickListener(new SettingClickListener(this, 7));
        binding.backup.setOnClickListener(new SettingClickListener(this, 8));
        binding.cache.setOnClickListener(new SettingClickListener(this, 9));
        binding.appearance.setOnClickListener(new SettingClickListener(this, 11));
        binding.enhance.setOnClickListener(new SettingClickListener(this, 12));
        binding.player.setOnClickListener(new SettingClickListener(this, 13));
        binding.danmaku.setOnClickListener(new SettingClickListener(this, 14));
        binding.restore.setOnClickListener(new SettingClickListener(this, 10));
        binding.version.setOnClickListener(new SettingClickListener(this, 15));
        binding.vod.setOnLongClickListener(new SettingLongClickListener(this, 1));
        binding.vodHome.setOnClickListener(new SettingClickListener(this, 16));
        binding.live.setOnLongClickListener(new SettingLongClickListener(this, 2));
        binding.liveHome.setOnClickListener(new SettingClickListener(this, 17));
        binding.wall.setOnLongClickListener(new SettingLongClickListener(this, 3));
        binding.incognito.setOnClickListener(new SettingClickListener(this, 18));
        binding.vodHistory.setOnClickListener(new SettingClickListener(this, 19));
        binding.liveHistory.setOnClickListener(new SettingClickListener(this, 1));
        binding.wallDefault.setOnClickListener(new SettingClickListener(this, 3));
        binding.wallRefresh.setOnClickListener(new SettingClickListener(this, 4));
        binding.wallRefresh.setOnLongClickListener(new SettingLongClickListener(this, 0));
        binding.tmdb.setOnClickListener(new SettingClickListener(this, 5));
    }

    @Override
    public final void initView() {
        // EventBus rejects registering a subscriber twice, so initView must not run again before
        // onDestroy has unregistered.
        EventBus.getDefault().register(this);
        binding.vodUrl.setText(AppState.INSTANCE.getConfig().getDesc());
        binding.liveUrl.setText(LiveConfigFactory.INSTANCE.getConfig().getDesc());
        updateWallLabel();
        binding.versionText.setText(NameFormatter.format("5.6.0-202609181556"));
        updateDohLabel();
        // The label shows whether the TMDB config reports itself ready.
        binding.tmdbText.setText(TmdbSettings.getConfig().isReady() ? R.string.setting_tmdb_set : R.string.setting_tmdb_unset);
        loadWall();
    }

    public final void applyConfig(Config config) {
        // Type 0 goes to HistoryRepository, type 1 to ConfigLoader and type 2 to the wall factory.
        // Any other type is ignored. Every loader reports back through SuccessCallback code 1.
        if (config.getType() == 0) {
            HistoryRepository.load(config, new SuccessCallback(this, 1));
        } else if (config.getType() == 1) {
            ConfigLoader.load(config, new SuccessCallback(this, 1));
        } else if (config.getType() == 2) {
            // The stored "wall" setting is written before the new wall config is installed and
            // loaded.
            KeywordType.put(0, "wall");
            SuccessCallback callback = new SuccessCallback(this, 1);
            WallConfigFactory.INSTANCE.setConfig(config);
            WallConfigFactory.INSTANCE.load(callback);
        }
    }

    public final void loadWall() {
        // The wallpaper load is queued through DelayedExecutor as RunnableTask code 15 around
        // SuccessCallback code 0, not run inline.
        DelayedExecutor.execute(new RunnableTask(new SuccessCallback(this, 0), 15));
    }

    public final void updateDohLabel() {
        String[] names = getSourceNames();
        ArrayList<DnsConfig> dohList = AppState.INSTANCE.getDohList();
        // Gson returns null for an empty stored value, and the code falls back to DnsConfig(0).
        // indexOf matches by equals. If the saved entry is not in the list, -1 is floored to 0 and
        // the first name is shown. An empty list has no names[0], so that lookup throws.
        DnsConfig dnsConfig = new Gson().fromJson(KeywordType.getString("doh", ""), DnsConfig.class);
        binding.dohText.setText(names[Math.max(0, dohList.indexOf(dnsConfig == null ? new DnsConfig(0) : dnsConfig))]);
        // The incognito row shows on or off from WallRepository's current flag.
        binding.incognitoText.setText(getString(WallRepository.isIncognito() ? R.string.setting_on : R.string.setting_off));
    }

    public final void updateWallLabel() {
        binding.wallUrl.setText(convertWallDesc());
    }

    private String convertWallDesc() {
        String desc = WallConfigFactory.INSTANCE.getConfig().getDesc();
        // Preset names replace the config description only when wall_type is 0 and the current
        // wall is a preset. Values 11 to 19 each get a fixed name, and any other preset value gets
        // the default name.
        if (KeywordType.getInt("wall_type", 0) == 0 && WallRepository.isPresetWall(WallRepository.getWall())) {
            desc = switch (WallRepository.getWall()) {
                case 11 -> "雾野苔原";
                case 12 -> "紫曜星璇";
                case 13 -> "蔷薇霞雾";
                case 14 -> "\u975b\u6d77\u5e7d\u6c32";
                case 15 -> "墨玉森境";
                case 16 -> "暗夜曜石";
                case 17 -> "\u7425\u73c0\u66ae\u6656";
                case 18 -> "午夜星河";
                case 19 -> "\u938f\u91d1\u6a59\u7130";
                default -> "玄武墨影";
            };
        }
        return desc;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in initView, so the destroyed fragment
        // gets no more events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onSiteSelected(Site site) {
        HistoryRepository history = AppState.INSTANCE;
        // The chosen site becomes home for the current config, and a reload event is then posted.
        history.setHome(history.getConfig(), site, true);
        PlayerEvent.postReload();
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        // Only becoming visible reloads the wallpaper; hiding does nothing.
        if (hidden) return;
        loadWall();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfigEvent(PlayerPerformanceEvent event) {
        // This runs on the main thread, so views can be updated directly. WALL refreshes only the
        // wall label, COMMON refreshes all three source labels, and other types are ignored.
        if (event.type == EventType.WALL) {
            updateWallLabel();
        } else if (event.type == EventType.COMMON) {
            binding.vodUrl.setText(AppState.INSTANCE.getConfig().getDesc());
            binding.liveUrl.setText(LiveConfigFactory.INSTANCE.getConfig().getDesc());
            updateWallLabel();
        }
    }

    @Override
    public final void onLiveChanged(Live item) {
        LiveConfigFactory.INSTANCE.setHome(LiveConfigFactory.INSTANCE.getConfig(), item, true);
    }

    @Override
    public final void onConfigSaved(Config config) {
        // A cancelled save (null config) is ignored.
        if (config == null) return;
        if (!TextUtils.isEmpty(config.getUrl()) && config.getUrl().startsWith("file")) {
            requireView().post(new DeferredAction2(this, config, 15));
        } else {
            applyConfig(config);
        }
    }
}
