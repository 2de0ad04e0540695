package com.tornerix.android.tv.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmo.android.lab.R;
import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.CastVideo;
import com.tornerix.android.tv.bean.Channel;
import com.tornerix.android.tv.bean.Epg;
import com.tornerix.android.tv.bean.EpgData;
import com.tornerix.android.tv.bean.Group;
import com.tornerix.android.tv.bean.Keep;
import com.tornerix.android.tv.bean.Live;
import com.tornerix.android.tv.bean.Result;
import com.tornerix.android.tv.ui.custom.CustomPlayerView;
import com.tornerix.android.tv.ui.custom.CustomRecyclerView;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import unnamed.CastFragment;
import unnamed.AdapterListener;
import unnamed.CollectingConsumer;
import unnamed.ConfigLoader;
import unnamed.DisplayUtil;
import unnamed.EpgAdapter;
import unnamed.ErrorSuccessCallback;
import unnamed.FragmentHolder;
import unnamed.InputDialog;
import unnamed.InsetsCompat;
import unnamed.JsonParser2;
import unnamed.LayoutChangeDispatcher;
import unnamed.LayoutViews;
import unnamed.LiveActivityClickListener;
import unnamed.LiveActivityListener;
import unnamed.LiveBinding;
import unnamed.LiveConfigFactory;
import unnamed.LiveControlDialog;
import unnamed.LiveListener;
import unnamed.LiveViewModel;
import unnamed.MediaUtils;
import unnamed.MetadataBuilder;
import unnamed.PagingScroller;
import unnamed.PlaySpec;
import unnamed.PlayTask;
import unnamed.PlayerActivity;
import unnamed.PlayerController;
import unnamed.PlayerUtils;
import unnamed.Prefs;
import unnamed.ValueMapper4;
import unnamed.ZoomHelper;

/**
 * The live screen: the channels of the live config's home source in groups (the first group holds
 * the kept channels), the guide of the channel on air, and the player. In portrait the video sits
 * above the lists (embedded), in fullscreen it fills the screen and the lists come up over it.
 * The controls (LiveActivityClickListener) and the loads of the view model (LiveActivityListener)
 * act on it; the bottom navigation leads back to home and settings.
 */
public class LiveActivity extends PlayerActivity implements LiveListener, AdapterListener {
    // How many live screens were created in this process; the helpers read it under these names.
    public static int count, instanceCount, sharedState, EXTRA_INDEX, REQUEST_CODE;
    // The token the screen's timers are posted with, so cancelTimers ends them all.
    public static final Object TIMERS = new Object();
    public static final DateTimeFormatter CATCHUP_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    public LiveBinding binding;
    public LiveViewModel viewModel;
    public EpgAdapter groupAdapter;
    public PagingScroller channelAdapter;
    public EpgAdapter epgAdapter;
    public Live live;
    public Group currentGroup;
    public Channel channel;
    // The channel plays once its guide arrived (pendingChannel); the info strip is shown then too.
    public boolean pendingChannel;
    public boolean pendingInfo;
    // A play address that came before the player was attached.
    public Result pendingResult;
    public boolean fullscreen;
    public boolean locked;
    // Failed channels in a row; "change" stops once a whole group failed.
    public int failures;
    public int bottomInset;
    public InputDialog lineDialog;
    public final ZoomHelper zoom = new ZoomHelper();
    public final ZoomHelper layoutHelper = zoom;
    public final ZoomHelper scaleController = zoom;
    public final Runnable hideControlTask = this::hideControl;
    public final Runnable hideInfoTask = this::hideInfo;
    public final Runnable epgTask = this::refreshEpg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        REQUEST_CODE = EXTRA_INDEX = sharedState = instanceCount = ++count;
        binding = LiveBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(LiveViewModel.class);
        initView();
        initEvent();
        connect();
        // A config already read is used as it is; otherwise it is read first.
        if (LiveConfigFactory.isActive()) reload();
        else ConfigLoader.load(LiveConfigFactory.INSTANCE.getConfig(), new ErrorSuccessCallback(this, 1));
    }

    public void initView() {
        groupAdapter = new EpgAdapter(this, 1);
        channelAdapter = new PagingScroller(this);
        epgAdapter = new EpgAdapter(this, 0);
        setList(binding.group, groupAdapter, RecyclerView.HORIZONTAL);
        setList(binding.channel, channelAdapter, RecyclerView.VERTICAL);
        setList(binding.epg, epgAdapter, RecyclerView.VERTICAL);
        binding.navigation.setSelectedItemId(R.id.live);
        LayoutViews action = binding.control.action;
        action.iconA.setSelected(Prefs.getBoolean("across", true));
        action.iconC.setSelected(Prefs.getBoolean("change", true));
        action.buttonB.setSelected(MediaUtils.isInvertedSetting());
        ((TextView) action.iconB).setText(DisplayUtil.getStringArray(R.array.select_scale)[MediaUtils.getScaleSetting()]);
        applyListStyle();
        setFullscreen(isLandscapeMode() || DisplayUtil.isLandscape(this));
        hideControl();
        hideInfo();
    }

    public void setList(CustomRecyclerView view, RecyclerView.Adapter adapter, int orientation) {
        view.setLayoutManager(new LinearLayoutManager(this, orientation, false));
        view.setItemAnimator(null);
        view.setAdapter(adapter);
    }

    public void initEvent() {
        LayoutViews action = binding.control.action;
        click(action.iconA, 23);
        click(action.iconB, 19);
        click(action.iconC, 0);
        click(action.iconD, 20);
        click(action.buttonA, 3);
        click(action.buttonB, 22);
        click(action.list, 2);
        click(action.bar, 4);
        click(action.labelA, 15);
        click(action.labelB, 15);
        click(action.labelC, 15);
        click(action.labelD, 1);
        click(action.toolbar, 18);
        click(binding.control.back, 5);
        click(binding.control.setting, 6);
        click(binding.control.home, 7);
        click(binding.control.title, 8);
        click(binding.control.play, 11);
        click(binding.control.lock, 12);
        click(binding.control.reset, 13);
        click(binding.control.pip, 14);
        click(binding.control.rotate, 16);
        click(binding.control.list, 17);
        click(binding.control.timer, 21);
        binding.videoFrame.setOnClickListener(view -> toggleControl());
        binding.videoFrame.addOnLayoutChangeListener(new LayoutChangeDispatcher(this, 3));
        binding.navigation.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (bottom - top != oldBottom - oldTop) view.post(this::updateLayout);
        });
        binding.navigation.setOnItemSelectedListener(new LiveActivityListener(this, 0)::onMenuItemClick);
        LiveActivityListener insets = new LiveActivityListener(this, 0);
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, (view, value) -> insets.onApplyWindowInsets(view, new InsetsCompat(value)).impl);
        viewModel.live.observe(this, new LiveActivityListener(this, 0)::onChanged);
        viewModel.epg.observe(this, new LiveActivityListener(this, 1)::onChanged);
        viewModel.result.observe(this, new LiveActivityListener(this, 2)::onChanged);
        viewModel.status.observe(this, new LiveActivityListener(this, 4)::onChanged);
    }

    public void click(View view, int actionId) {
        view.setOnClickListener(new LiveActivityClickListener(this, actionId));
    }

    @Override
    public CustomPlayerView getPlayerView() {
        return binding.video;
    }

    // The live source in use names what plays.
    @Override
    public String getKey() {
        return live == null ? "" : live.getName();
    }

    // The player is attached: an address that came before it is played now.
    @Override
    public void setupPlayer(PlayerController controller) {
        super.setupPlayer(controller);
        updateState();
        if (pendingResult != null) {
            Result result = pendingResult;
            pendingResult = null;
            onResult(result);
        }
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    // ---- the config and its source ----

    // The address of the live config in use.
    public static String currentUrl() {
        return LiveConfigFactory.INSTANCE.getConfig().getUrl();
    }

    // Reads the channels of the config's home source.
    public void reload() {
        Live home = LiveConfigFactory.INSTANCE.getSelected();
        if (home.isEmpty()) {
            binding.progress.setVisibility(View.GONE);
            showToast(getString(R.string.live_empty));
            return;
        }
        binding.progress.setVisibility(View.VISIBLE);
        viewModel.getLive(home);
    }

    // Another config is being read: the old channels are left and the loading state shown.
    public void startPlayback() {
        binding.progress.setVisibility(View.VISIBLE);
    }

    // A config was read: its address is shown and its home source read.
    public void showUrl(String url) {
        binding.info.title.setText(url);
        showInfo();
        reload();
    }

    // A config could not be read: the player stops and the lists empty.
    public void resetPlayer() {
        binding.progress.setVisibility(View.GONE);
        if (isAttached()) service.player.stop();
        live = null;
        channel = null;
        currentGroup = null;
        groupAdapter.items.clear();
        groupAdapter.refresh();
        channelAdapter.setItems(new ArrayList<>(), -1);
        epgAdapter.items.clear();
        epgAdapter.refresh();
    }

    // Another source of the config was picked (LiveDialogFragment).
    @Override
    public void onLiveChanged(Live item) {
        LiveConfigFactory.INSTANCE.setHome(LiveConfigFactory.INSTANCE.getConfig(), item, true);
        reload();
    }

    // The source's channels arrived: the groups are shown, the kept channels first, and the last
    // channel watched (or the first) plays.
    public void applyLive(Live item) {
        binding.progress.setVisibility(View.GONE);
        if (item.isEmpty()) return;
        live = item;
        List<Group> groups = new ArrayList<>();
        groups.add(Group.create(getString(R.string.live_keep), true));
        for (Group group : item.getGroups()) if (!group.isEmpty() && (item.isPass() || !group.isHidden())) groups.add(group);
        item.getGroups().stream().flatMap(new ValueMapper4(28)).filter(value -> Keep.exist(((Channel) value).getName())).forEach(new CollectingConsumer(groups, 1));
        groupAdapter.items.clear();
        groupAdapter.items.addAll(groups);
        groupAdapter.refresh();
        String[] last = Prefs.getString("live_last", "").split("@@@", 2);
        Group group = null;
        Channel target = null;
        for (Group value : groups) {
            if (!value.getName().equals(last[0])) continue;
            group = value;
            for (Channel channel : value.getChannel()) if (last.length > 1 && channel.getName().equals(last[1])) target = channel;
        }
        if (group == null) group = groups.size() > 1 ? groups.get(1) : groups.get(0);
        showGroup(group);
        if (target == null && !group.isEmpty()) target = group.getChannel().get(0);
        if (target != null) onChannelClick(target, true);
    }

    public void onGroupClick(Group group) {
        showGroup(group);
        resetHideTimer();
    }

    public void showGroup(Group group) {
        currentGroup = group;
        groupAdapter.setSelected(groupAdapter.items.indexOf(group));
        binding.group.scrollToPosition(groupAdapter.selected);
        channelAdapter.setItems(group.getChannel(), channel == null ? -1 : group.getChannel().indexOf(channel));
        binding.channel.scrollToPosition(Math.max(0, channelAdapter.position(channelAdapter.selected)));
    }

    // ---- channels ----

    // A channel was picked: its guide is asked for, and it plays once the guide is there.
    public void onChannelClick(Channel item, boolean first) {
        if (!first && item.equals(channel) && isAttached() && service.player.isPlaying()) {
            showInfo();
            return;
        }
        channel = item;
        channelAdapter.setSelected(item);
        Prefs.putString((currentGroup == null ? "" : currentGroup.getName()) + "@@@" + item.getName(), "live_last");
        binding.control.title.setText(item.getShow());
        binding.control.name.setText("");
        binding.control.time.setText("");
        binding.info.title.setText(item.getShow());
        ((TextView) binding.control.action.list).setText(DisplayUtil.format(R.string.live_line, item.getIndex() + 1));
        binding.control.action.list.setVisibility(item.getUrls().size() > 1 ? View.VISIBLE : View.GONE);
        pendingChannel = true;
        pendingInfo = true;
        viewModel.getEpg(item);
    }

    // Plays the channel's line in use.
    public void loadChannel(Channel item) {
        binding.progress.setVisibility(View.VISIBLE);
        viewModel.getUrl(item);
    }

    // The play address arrived; a failed channel moves on to its next line or, with "change",
    // to the next channel.
    public void onResult(Result result) {
        binding.progress.setVisibility(View.GONE);
        if (result.hasMsg() || TextUtils.isEmpty(result.getRealUrl())) {
            if (!result.getMsg().isEmpty()) showToast(result.getMsg());
            onError();
            return;
        }
        if (!isAttached()) {
            pendingResult = result;
            return;
        }
        failures = 0;
        new PlayTask(service.player, result, getKey(), buildPlaySpec()).run();
        service.player.setScale(MediaUtils.getScaleSetting());
        updateState();
    }

    public void onError() {
        if (channel == null) return;
        if (channel.getIndex() < channel.getUrls().size() - 1) {
            channel.index++;
            onChannelClick(channel, true);
        } else if (Prefs.getBoolean("change", true) && currentGroup != null && ++failures < currentGroup.getChannel().size()) {
            channel.index = 0;
            nextChannel();
        }
    }

    // The player could not play the address: the next line or channel is tried.
    @Override
    public void onErrorReload(String message) {
        showToast(message);
        onError();
    }

    // The media metadata of what plays: the channel, the programme on air and the logo.
    public PlaySpec buildPlaySpec() {
        MetadataBuilder builder = new MetadataBuilder();
        builder.title = channel == null ? "" : channel.getShow();
        builder.artist = epgAdapter.items.isEmpty() ? "" : currentProgramme().getTitle();
        builder.artworkUri = channel == null || channel.getLogo().isEmpty() ? null : channel.getLogo();
        return new PlaySpec(builder);
    }

    public EpgData currentProgramme() {
        for (Object item : epgAdapter.items) if (((EpgData) item).isSelected()) return (EpgData) item;
        return new EpgData();
    }

    // The next and previous channel; with "across" the groups are crossed at their ends.
    public void nextChannel() {
        moveChannel(1);
    }

    public void prevChannel() {
        moveChannel(-1);
    }

    public void moveChannel(int step) {
        if (currentGroup == null || currentGroup.isEmpty()) return;
        List<Channel> channels = currentGroup.getChannel();
        int index = channels.indexOf(channel) + step;
        if (index < 0 || index >= channels.size()) {
            int group = groupAdapter.items.indexOf(currentGroup);
            if (Prefs.getBoolean("across", true) && groupAdapter.items.size() > 1) {
                Group next;
                do {
                    group = (group + step + groupAdapter.items.size()) % groupAdapter.items.size();
                    next = groupAdapter.getGroup(group);
                } while (next.isEmpty() && next != currentGroup);
                showGroup(next);
                channels = next.getChannel();
                index = step > 0 ? 0 : channels.size() - 1;
            } else {
                index = (index + channels.size()) % channels.size();
            }
        }
        onChannelClick(channels.get(index), false);
    }

    // The lines of the channel; a picked line plays (onItemClick).
    public void onLine() {
        if (channel == null || channel.getUrls().size() < 2) return;
        hideControl();
        lineDialog = new InputDialog(this);
        CustomRecyclerView list = new CustomRecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new FragmentHolder(this, channel, 7));
        lineDialog.setContentView(list);
        lineDialog.show();
    }

    @Override
    public void onItemClick(int position) {
        if (lineDialog != null) lineDialog.dismiss();
        channel.index = position;
        onChannelClick(channel, true);
    }

    // ---- the guide ----

    public void onEpgClick(EpgData data) {
        setEpg(data);
    }

    // A programme was picked: the one on air goes back to live, a past one is played back when
    // the source can (its "catchup" query, ${start} and ${end} as yyyyMMddHHmmss).
    public void setEpg(EpgData data) {
        if (channel == null) return;
        if (data.isInRange(System.currentTimeMillis())) {
            loadChannel(channel);
            return;
        }
        if (live == null || TextUtils.isEmpty(live.catchup)) {
            showToast(getString(R.string.live_catchup_none));
            return;
        }
        ZoneId zone = ZoneId.systemDefault();
        String query = live.catchup.replace("${start}", CATCHUP_TIME.format(Instant.ofEpochMilli(data.startTime).atZone(zone))).replace("${end}", CATCHUP_TIME.format(Instant.ofEpochMilli(data.endTime).atZone(zone)));
        String url = JsonParser2.parseChannel(channel);
        Result result = new Result();
        result.setUrl(url + (query.startsWith("?") && url.contains("?") ? "&" + query.substring(1) : query));
        binding.control.name.setText(data.getTitle());
        binding.control.time.setText(data.getTime());
        onResult(result);
    }

    // Marks the programme on air in the guide list and in the controls.
    public void showEpg(Epg epg) {
        epg.selected();
        epgAdapter.refresh();
        EpgData data = currentProgramme();
        binding.control.name.setText(data.getTitle());
        int index = epgAdapter.items.indexOf(data);
        if (index >= 0) binding.epg.scrollToPosition(index);
    }

    // The guide is asked for again when the programme on air ends.
    public void checkEpg(Epg epg) {
        App.handler.removeCallbacks(epgTask);
        EpgData data = epg.getEpgData();
        if (data.endTime > System.currentTimeMillis()) App.handler.postAtTime(epgTask, TIMERS, SystemClock.uptimeMillis() + data.endTime - System.currentTimeMillis());
    }

    public void refreshEpg() {
        if (channel != null) viewModel.getEpg(channel);
    }

    // The guide address changed: the guide is read again.
    public void reloadEpg() {
        if (live != null) viewModel.getGuide(live);
    }

    // ---- controls ----

    public void toggleControl() {
        if (binding.control.root.getVisibility() == View.VISIBLE) hideControl();
        else showControl();
    }

    public void showControl() {
        binding.control.root.setVisibility(View.VISIBLE);
        int visibility = locked ? View.GONE : View.VISIBLE;
        for (View view : new View[]{binding.control.back, binding.control.title, binding.control.name, binding.control.time, binding.control.home, binding.control.setting, binding.control.rotate, binding.control.play, binding.control.reset, binding.control.list, binding.control.pip, binding.control.timer, binding.control.action.getRoot()}) view.setVisibility(visibility);
        resetHideTimer();
    }

    public void hideControl() {
        binding.control.root.setVisibility(View.GONE);
        App.handler.removeCallbacks(hideControlTask);
    }

    // The controls hide 5 s after the last use.
    public void resetHideTimer() {
        App.handler.removeCallbacks(hideControlTask);
        App.handler.postAtTime(hideControlTask, TIMERS, SystemClock.uptimeMillis() + 5000);
    }

    // Ends the hide timers and the guide refresh of the live screens.
    public static void cancelTimers() {
        App.handler.removeCallbacksAndMessages(TIMERS);
    }

    public void showInfo() {
        binding.info.root.setVisibility(View.VISIBLE);
        App.handler.removeCallbacks(hideInfoTask);
        App.handler.postAtTime(hideInfoTask, TIMERS, SystemClock.uptimeMillis() + 5000);
    }

    public void hideInfo() {
        binding.info.root.setVisibility(View.GONE);
        App.handler.removeCallbacks(hideInfoTask);
    }

    // The info strip shows the channel with its programme once the guide arrived.
    public void refreshInfo() {
        showInfo();
    }

    // The labels of the kernel, decode and speed, the play button and the track buttons.
    public void updateState() {
        if (!isAttached()) return;
        PlayerController player = service.player;
        LayoutViews action = binding.control.action;
        action.labelD.setText(DisplayUtil.getStringArray(R.array.select_player_kernel)[PlayerUtils.clampPlayerType(player.playerType)]);
        ((TextView) action.iconD).setText(player.formatSpeed(player.speed));
        action.buttonA.setText(DisplayUtil.getStringArray(R.array.select_decode)[player.decode.isHard() ? 0 : 1]);
        binding.control.play.setImageResource(player.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        action.labelA.setVisibility(player.tracks.hasTrack(1) ? View.VISIBLE : View.GONE);
        action.labelC.setVisibility(player.tracks.hasTrack(2) ? View.VISIBLE : View.GONE);
        action.labelB.setVisibility(player.tracks.hasTrack(3) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refreshState(boolean force) {
        super.refreshState(force);
        updateState();
    }

    // The kernel changed: the channel plays again with it.
    public void updatePlayback() {
        if (channel != null) loadChannel(channel);
    }

    // The video view follows the new kernel's render and the scale.
    public void updateDisplay() {
        setupRenderer(PlayerUtils.getRender());
        if (isAttached()) service.player.setScale(MediaUtils.getScaleSetting());
    }

    // The decode was switched: the label follows and the channel plays again with it.
    public void setDecode() {
        updateState();
        updatePlayback();
    }

    public void setScale(int index) {
        Prefs.put(index, "scale_live");
        ((TextView) binding.control.action.iconB).setText(DisplayUtil.getStringArray(R.array.select_scale)[index]);
        if (isAttached()) service.player.setScale(index);
    }

    // Replays the channel's line in use; hide also closes the controls.
    public void onRefresh(boolean hide) {
        if (hide) hideControl();
        if (channel != null) loadChannel(channel);
    }

    // Starts the channel again from its first line.
    public void onReset() {
        if (channel == null) return;
        channel.index = 0;
        onChannelClick(channel, true);
    }

    public void onLock() {
        locked = !locked;
        binding.control.lock.setImageResource(locked ? android.R.drawable.ic_lock_lock : android.R.drawable.ic_lock_idle_lock);
        showControl();
    }

    public void onPip() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || !getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) return;
        hideControl();
        enterPip(true);
    }

    // Hands the channel's address to a DLNA renderer.
    public void onCast() {
        if (!isAttached() || TextUtils.isEmpty(service.player.getUrl())) return;
        CastFragment cast = new CastFragment();
        cast.castVideo = new CastVideo(channel == null ? "" : channel.getShow(), service.player.getUrl(), service.player.getHeaders());
        cast.attachTo(this);
    }

    // The lists over the video: see-through (live_list_style 1) or on a dark ground.
    public void applyListStyle() {
        binding.panel.setBackgroundColor(MediaUtils.isLiveListStyle() ? 0x66000000 : 0xEE101418);
    }

    // The home tab of the home screen.
    public void onHome() {
        binding.navigation.setSelectedItemId(R.id.vod);
    }

    // The picture-in-picture buttons change the channel.
    @Override
    public void handleAction(String action) {
        if (ACTION_PREV.equals(action)) prevChannel();
        else if (ACTION_NEXT.equals(action)) nextChannel();
        else super.handleAction(action);
    }

    // ---- fullscreen and orientation ----

    // A TV (no touch screen) shows the live screen in landscape only.
    public static boolean isLandscapeMode() {
        return !App.instance.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN);
    }

    public boolean isEmbedded() {
        return !fullscreen;
    }

    public void enterFullscreen() {
        setFullscreen(true);
        hideControl();
        applyOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE, "enter-fullscreen");
    }

    // Out of fullscreen; an embedded screen leaves.
    public void leaveFullscreen() {
        if (isEmbedded()) {
            finish();
            return;
        }
        setFullscreen(false);
        hideControl();
        hideInfo();
    }

    public void setFullscreen(boolean value) {
        fullscreen = value;
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(getWindow(), binding.root);
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        if (value) controller.hide(WindowInsetsCompat.Type.systemBars());
        else controller.show(WindowInsetsCompat.Type.systemBars());
        binding.panel.setVisibility(value ? View.GONE : View.VISIBLE);
        binding.navigation.setVisibility(value ? View.GONE : View.VISIBLE);
        binding.control.rotate.setImageResource(value ? android.R.drawable.ic_menu_revert : android.R.drawable.ic_menu_rotate);
        updateLayout();
    }

    public void applyOrientation(int orientation, String reason) {
        Log.i("LiveOrientation", reason + " " + orientationState() + " -> " + orientation);
        setRequestedOrientation(orientation);
    }

    public String orientationState() {
        return "fullscreen=" + fullscreen + " requested=" + getRequestedOrientation() + " landscape=" + DisplayUtil.isLandscape(this);
    }

    public void applyInsets(InsetsCompat insets) {
        binding.navigation.setPadding(0, 0, 0, insets.impl.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom);
    }

    // Embedded, the video takes a 16:9 frame (at most half the height) above the lists; in
    // fullscreen it fills the screen and the lists come up over it.
    public void updateLayout() {
        int width = DisplayUtil.screenWidth(this);
        int height = DisplayUtil.screenHeight(this);
        int videoHeight = fullscreen ? ViewGroup.LayoutParams.MATCH_PARENT : Math.min(width * 9 / 16, height / 2);
        FrameLayout.LayoutParams video = (FrameLayout.LayoutParams) binding.videoFrame.getLayoutParams();
        video.height = videoHeight;
        binding.videoFrame.setLayoutParams(video);
        FrameLayout.LayoutParams panel = (FrameLayout.LayoutParams) binding.panel.getLayoutParams();
        panel.topMargin = fullscreen ? 0 : videoHeight;
        panel.bottomMargin = fullscreen ? 0 : binding.navigation.getHeight() + bottomInset;
        panel.width = fullscreen ? width / 2 : ViewGroup.LayoutParams.MATCH_PARENT;
        binding.panel.setLayoutParams(panel);
    }

    // The screen turns without being made again (the manifest lists the changes it handles).
    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        updateLayout();
    }

    // In fullscreen the lists come up over the video.
    public void togglePanel() {
        boolean show = binding.panel.getVisibility() != View.VISIBLE;
        binding.panel.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) binding.channel.requestFocus();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean idle = binding.control.root.getVisibility() != View.VISIBLE && (isEmbedded() || binding.panel.getVisibility() != View.VISIBLE);
        if (fullscreen && idle && !locked) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_CHANNEL_UP:
                    prevChannel();
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_CHANNEL_DOWN:
                    nextChannel();
                    return true;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    togglePanel();
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    showControl();
                    return true;
                default:
                    break;
            }
        }
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            new LiveActivityClickListener(this, 6).onClick(binding.control.setting);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if (binding.control.root.getVisibility() == View.VISIBLE) {
            hideControl();
        } else if (fullscreen && binding.panel.getVisibility() == View.VISIBLE) {
            binding.panel.setVisibility(View.GONE);
        } else if (fullscreen && !isLandscapeMode()) {
            new LiveActivityClickListener(this, 5).onClick(binding.control.back);
        } else {
            super.onBackPressed();
        }
    }

    // With background play off, leaving the screen pauses (picture-in-picture plays on).
    @Override
    protected void onStop() {
        super.onStop();
        if (PlayerUtils.getBackground() == 0 && isAttached() && !isInPictureInPictureMode()) service.player.pause();
    }

    @Override
    protected void onDestroy() {
        cancelTimers();
        if (isAttached()) service.player.stop();
        super.onDestroy();
    }
}
