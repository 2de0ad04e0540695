/*
 * Builds the player settings screen: it inflates a layout of setting rows, each a
 * LinearLayoutCompat with a MaterialTextView that shows the current value, and wires clicks to
 * listener objects. createView must run first, because setupListeners, initView and every summary
 * helper dereference the binding it stores. initView then reads each value from Prefs, PlayerUtils
 * and related helpers, and turns it into row text through resource string arrays. It also fills
 * the option arrays that cycleRenderMode later indexes. onHiddenChanged reruns initView whenever
 * the fragment is shown again, and hideUnsupportedItems runs last so its rows end hidden.
 */
package unnamed;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.tornerix.android.tv.App;
import com.google.android.material.textview.MaterialTextView;

import java.text.DecimalFormat;

/**
 * Holds its state in public fields: the binding produced by createView and the option label arrays
 * that initView fills. Each listener object is built with a reference to this fragment, and the
 * toggles and summary updaters below rewrite single rows without rebuilding the screen.
 */
public class PlayerSettingFragment
extends BaseFragment {

    /**
     * Null until createView returns; it is assigned in the same statement that returns it, and
     * every other method reads rows through it.
     */
    public PlayerSettingBinding binding;
    /**
     * Created by initView with pattern "0.#", so a speed of 1.0 prints as "1" and 1.5 prints as
     * "1.5".
     */
    public DecimalFormat decimalFormat;
    /**
     * Each option array below is loaded from a string-array resource by initView and indexed by a
     * stored setting value, so an index outside the array throws unless the read clamps it.
     */
    public String[] backgroundOptions;
    public String[] backBufferOptions;
    public String[] bufferBytesOptions;
    public String[] captionOptions;
    public String[] kernelOptions;
    /**
     * Only entries 0 and 1 are ever read, because initView maps every stored mode other than 1 to
     * entry 0.
     */
    public String[] padLiveModeOptions;
    public String[] playCacheOptions;
    public String[] renderOptions;
    public String[] scaleOptions;
    /**
     * Index i must label the i-th flag in buildOsdSummary, so the resource array needs seven
     * entries in that exact order.
     */
    public String[] osdOptions;

    /**
     * Inflates the layout without attaching it to container, then resolves each required child by
     * id and casts it. On success it builds the binding from the root and every child, stores it
     * and returns it. The first absent id stops the lookup and is reported by name. A view that is
     * present but of another class fails the cast with ClassCastException instead of reaching the
     * report.
     */
    @Override
    public final ViewBinding createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(com.lanmo.android.lab.R.layout.fragment_setting_player, container, false);
        // Declared outside the labeled block so that, after a break, it still holds the id whose
        // lookup just returned null, and the error can name it.
        int id;
        // The first required child view that is missing ends the lookup and is reported below.
        missing:
        {
            // Lookups run in this order, so when several views are absent, only the first one in
            // this sequence is reported.
            id = com.lanmo.android.lab.R.id.aac;
            LinearLayoutCompat aac = (LinearLayoutCompat) ViewLookup.findChildViewById(view, id);
            if (aac == null) break missing;
            id = com.lanmo.android.lab.R.id.aacText;
            MaterialTextView aacText = (MaterialTextView) ViewLookup.findChildViewById(view, id);
            if (aacText == null) break missing;
            id = com.lanmo.android.lab.R.id.adblock;
            LinearLayoutCompat adblock = (LinearLayoutCompat) ViewLookup.findChildViewById(view, id);
            if (adblock == null) break missing;
            id = com.lanmo.android.lab.R.id.adblockText;
            MaterialTextView adblockText = (MaterialTextView) ViewLookup.findChildViewById(view, id);
            if (adblockText == null) break missing;
            id = com.lanmo.android.lab.R.id.audioDecode;
            LinearLayoutCompat audioDecode = (LinearLayoutCompat) ViewLookup.findChildViewById(view, id);
            if (audioDecode == null) break missing;
            id = com.lanmo.android.lab.R.id.audioDecodeText;
            MaterialTextView audioDecodeText = (MaterialTextView) ViewLookup.findChildViewById(view, id);
            if (audioDecodeText == null) break missing;
            id = com.lanmo.android.lab.R.id.audioPassThrough;
            LinearLayoutCompat audioPassThrough = (LinearLayoutCompat) ViewLookup.findChildViewById(view, id);
            if (audioPassThrough == null) break missing;
            id = com.lanmo.android.lab.R.id.audioPassThroughText;
            MaterialTextView audioPassThroughText = (MaterialTextView) ViewLookup.findChildViewById(view, id);
            if (audioPassThroughText == null) break missing;
            id = com.lanmo.android.lab.R.id.autoChange;
            LinearLayoutCompat autoChange = (LinearLayoutCompat) ViewLookup.findChildViewById(view, id);
            if (autoChange == null) break missing;
            id = com.lanmo.android.lab.R.id.autoChangeText;
            MaterialTextView autoChangeText = (MaterialTextView) ViewLookup.findChildViewById(view, id);
            if (autoChangeText == null) break missing;
            id = com.lanmo.android.lab.R.id.autoPlay;
            LinearLayoutCompat autoPlay = (LinearLayoutCompat) ViewLookup.findChildViewById(view, id);
            if (autoPlay == null) break missing;
            id = com.lanmo.android.lab.R.id.autoPlayText;
            MaterialTextView autoPlayText = (MaterialTextView) ViewLookup.findChildViewById(view, id);
            if (autoPlayText == null) break missing;
            id = com.lanmo.android.lab.R.id.backBuffer;
            LinearLayoutCompat backBuffer = (LinearLayoutCompat) ViewLookup.findChildViewById(view, id);
            if (backBuffer == null) break missing;
            id = com.lanmo.android.lab.R.id.backBufferText;
            MaterialTextView backBufferText = (MaterialTextView) ViewLookup.findChildViewById(view, id);
            if (backBufferText == null) break missing;
            id = com.lanmo.android.lab.R.id.background;
            LinearLayoutCompat background = (LinearLayoutCompat) ViewLookup.findChildViewById(view, id);
            if (background == null) break missing;
            id = com.lanmo.android.lab.R.id.backgroundText;
            MaterialTextView backgroundText = (MaterialTextView) ViewLookup.findChildViewById(view, id);
            if (backgroundText == null) break missing;
            id = com.lanmo.android.lab.R.id.buffer;
            LinearLayoutCompat buffer = (LinearLayoutCompat) ViewLookup.findChildViewById(view, id);
            if (buffer == null) break missing;
            id = com.lanmo.android.lab.R.id.bufferBytes;
            LinearLayoutCompat bufferBytes = (LinearLayoutCompat) ViewLookup.findChildViewById(view, id);
            if (bufferBytes == null) break missing;
            id = com.lanmo.android.lab.R.id.bufferBytesText;
            MaterialTextView bufferBytesText = (MaterialTextView) ViewLookup.findChildViewById(view, id);
            if (bufferBytesText == null) break missing;
            id = com.lanmo.android.lab.R.id.bufferText;
            MaterialTextView bufferText = (MaterialTextView) ViewLookup.findChildViewById(view, id);
            if (bufferText == null) break missing;
            id = com.lanmo.android.lab.R.id.caption;
            LinearLayoutCompat caption = (LinearLayoutCompat) ViewLookup.findChildViewById(view, id);
            if (caption == null) break missing;
            id = com.lanmo.android.lab.R.id.captionText;
            MaterialTextView captionText = (MaterialTextView) ViewLookup.findChildViewById(view, id);
            if (captionText == null) break missing;
            id = com.lanmo.android.lab.R.id.exo4kCompat;
            LinearLayoutCompat exo4kCompat = (LinearLayoutCompat) ViewLookup.findChildViewById(view, id);
            if (exo4kCompat == null) break missing;
            id = com.lanmo.android.lab.R.id.exo4kCompatText;
            MaterialTextView exo4kCompatText = (MaterialTextView) ViewLookup.findChildViewById(view, id);
            if (exo4kCompatText == null) break missing;
            id = com.lanmo.android.lab.R.id.kernel;
            LinearLayoutCompat kernel = (LinearLayoutCompat) ViewLookup.findChildViewById(view, id);
            if (kernel == null) break missing;
            id = com.lanmo.android.lab.R.id.kernelText;
            MaterialTextView kernelText = (MaterialTextView) ViewLookup.findChildViewById(view, id);
            if (kernelText == null) break missing;
            id = com.lanmo.android.lab.R.id.lut;
            LinearLayoutCompat lut = (LinearLayoutCompat) ViewLookup.findChildViewById(view, id);
            if (lut == null) break missing;
            id = com.lanmo.android.lab.R.id.lutText;
            MaterialTextView lutText = (MaterialTextView) ViewLookup.findChildViewById(view, id);
            if (lutText == null) break missing;
            id = com.lanmo.android.lab.R.id.mpvConfig;
            LinearLayoutCompat mpvConfig = (LinearLayoutCompat) ViewLookup.findChildViewById(view, id);
            if (mpvConfig == null) break missing;
            id = com.lanmo.android.lab.R.id.mpvConfigText;
            MaterialTextView mpvConfigText = (MaterialTextView) ViewLookup.findChildViewById(view, id);
            if (mpvConfigText == null) break missing;
            id = com.lanmo.android.lab.R.id.osd;
            LinearLayoutCompat osd = (LinearLayoutCompat) ViewLookup.findChildViewById(view, id);
            if (osd == null) break missing;
            id = com.lanmo.android.lab.R.id.osdText;
            MaterialTextView osdText = (MaterialTextView) ViewLookup.findChildViewById(view, id);
            if (osdText == null) break missing;
            id = com.lanmo.android.lab.R.id.padLive;
            LinearLayoutCompat padLive = (LinearLayoutCompat) ViewLookup.findChildViewById(view, id);
            if (padLive == null) break missing;
            id = com.lanmo.android.lab.R.id.padLiveText;
            MaterialTextView padLiveText = (MaterialTextView) ViewLookup.findChildViewById(view, id);
            if (padLiveText == null) break missing;
            id = com.lanmo.android.lab.R.id.playCache;
            LinearLayoutCompat playCache = (LinearLayoutCompat) ViewLookup.findChildViewById(view, id);
            if (playCache == null) break missing;
            id = com.lanmo.android.lab.R.id.playCacheText;
            MaterialTextView playCacheText = (MaterialTextView) ViewLookup.findChildViewById(view, id);
            if (playCacheText == null) break missing;
            id = com.lanmo.android.lab.R.id.playerButtons;
            LinearLayoutCompat playerButtons = (LinearLayoutCompat) ViewLookup.findChildViewById(view, id);
            if (playerButtons == null) break missing;
            id = com.lanmo.android.lab.R.id.playerButtonsText;
            MaterialTextView playerButtonsText = (MaterialTextView) ViewLookup.findChildViewById(view, id);
            if (playerButtonsText == null) break missing;
            id = com.lanmo.android.lab.R.id.preload;
            LinearLayoutCompat preload = (LinearLayoutCompat) ViewLookup.findChildViewById(view, id);
            if (preload == null) break missing;
            id = com.lanmo.android.lab.R.id.preloadAhead;
            LinearLayoutCompat preloadAhead = (LinearLayoutCompat) ViewLookup.findChildViewById(view, id);
            if (preloadAhead == null) break missing;
            id = com.lanmo.android.lab.R.id.preloadAheadText;
            MaterialTextView preloadAheadText = (MaterialTextView) ViewLookup.findChildViewById(view, id);
            if (preloadAheadText == null) break missing;
            id = com.lanmo.android.lab.R.id.preloadPause;
            LinearLayoutCompat preloadPause = (LinearLayoutCompat) ViewLookup.findChildViewById(view, id);
            if (preloadPause == null) break missing;
            id = com.lanmo.android.lab.R.id.preloadPauseText;
            MaterialTextView preloadPauseText = (MaterialTextView) ViewLookup.findChildViewById(view, id);
            if (preloadPauseText == null) break missing;
            id = com.lanmo.android.lab.R.id.preloadSize;
            LinearLayoutCompat preloadSize = (LinearLayoutCompat) ViewLookup.findChildViewById(view, id);
            if (preloadSize == null) break missing;
            id = com.lanmo.android.lab.R.id.preloadSizeText;
            MaterialTextView preloadSizeText = (MaterialTextView) ViewLookup.findChildViewById(view, id);
            if (preloadSizeText == null) break missing;
            id = com.lanmo.android.lab.R.id.preloadText;
            MaterialTextView preloadText = (MaterialTextView) ViewLookup.findChildViewById(view, id);
            if (preloadText == null) break missing;
            id = com.lanmo.android.lab.R.id.preloadThread;
            LinearLayoutCompat preloadThread = (LinearLayoutCompat) ViewLookup.findChildViewById(view, id);
            if (preloadThread == null) break missing;
            id = com.lanmo.android.lab.R.id.preloadThreadText;
            MaterialTextView preloadThreadText = (MaterialTextView) ViewLookup.findChildViewById(view, id);
            if (preloadThreadText == null) break missing;
            id = com.lanmo.android.lab.R.id.preloadTime;
            LinearLayoutCompat preloadTime = (LinearLayoutCompat) ViewLookup.findChildViewById(view, id);
            if (preloadTime == null) break missing;
            id = com.lanmo.android.lab.R.id.preloadTimeText;
            MaterialTextView preloadTimeText = (MaterialTextView) ViewLookup.findChildViewById(view, id);
            if (preloadTimeText == null) break missing;
            id = com.lanmo.android.lab.R.id.render;
            LinearLayoutCompat render = (LinearLayoutCompat) ViewLookup.findChildViewById(view, id);
            if (render == null) break missing;
            id = com.lanmo.android.lab.R.id.renderText;
            MaterialTextView renderText = (MaterialTextView) ViewLookup.findChildViewById(view, id);
            if (renderText == null) break missing;
            id = com.lanmo.android.lab.R.id.scale;
            LinearLayoutCompat scale = (LinearLayoutCompat) ViewLookup.findChildViewById(view, id);
            if (scale == null) break missing;
            id = com.lanmo.android.lab.R.id.scaleText;
            MaterialTextView scaleText = (MaterialTextView) ViewLookup.findChildViewById(view, id);
            if (scaleText == null) break missing;
            id = com.lanmo.android.lab.R.id.speed;
            LinearLayoutCompat speed = (LinearLayoutCompat) ViewLookup.findChildViewById(view, id);
            if (speed == null) break missing;
            id = com.lanmo.android.lab.R.id.speedText;
            MaterialTextView speedText = (MaterialTextView) ViewLookup.findChildViewById(view, id);
            if (speedText == null) break missing;
            id = com.lanmo.android.lab.R.id.tunnel;
            LinearLayoutCompat tunnel = (LinearLayoutCompat) ViewLookup.findChildViewById(view, id);
            if (tunnel == null) break missing;
            id = com.lanmo.android.lab.R.id.tunnelText;
            MaterialTextView tunnelText = (MaterialTextView) ViewLookup.findChildViewById(view, id);
            if (tunnelText == null) break missing;
            id = com.lanmo.android.lab.R.id.ua;
            LinearLayoutCompat ua = (LinearLayoutCompat) ViewLookup.findChildViewById(view, id);
            if (ua == null) break missing;
            id = com.lanmo.android.lab.R.id.uaText;
            MaterialTextView uaText = (MaterialTextView) ViewLookup.findChildViewById(view, id);
            if (uaText == null) break missing;
            id = com.lanmo.android.lab.R.id.videoDecode;
            LinearLayoutCompat videoDecode = (LinearLayoutCompat) ViewLookup.findChildViewById(view, id);
            if (videoDecode == null) break missing;
            id = com.lanmo.android.lab.R.id.videoDecodeText;
            MaterialTextView videoDecodeText = (MaterialTextView) ViewLookup.findChildViewById(view, id);
            if (videoDecodeText == null) break missing;
            // The root must itself be a LinearLayoutCompat. The child arguments have to follow the
            // constructor's parameter order, and since many parameters share a type, a swap would
            // still compile and bind the wrong view.
            return binding = new PlayerSettingBinding((LinearLayoutCompat) view,
                    aac, aacText, adblock, adblockText, audioDecode,
                    audioDecodeText, audioPassThrough, audioPassThroughText, autoChange, autoChangeText,
                    autoPlay, autoPlayText, backBuffer, backBufferText, background,
                    backgroundText, buffer, bufferBytes, bufferBytesText, bufferText,
                    caption, captionText, exo4kCompat, exo4kCompatText,
                    kernel, kernelText, lut, lutText,
                    mpvConfig, mpvConfigText, osd, osdText,
                    padLive, padLiveText, playCache, playCacheText,
                    playerButtons, playerButtonsText, preload, preloadAhead,
                    preloadAheadText, preloadPause, preloadPauseText, preloadSize,
                    preloadSizeText, preloadText, preloadThread, preloadThreadText,
                    preloadTime, preloadTimeText, render, renderText,
                    scale, scaleText, speed, speedText,
                    tunnel, tunnelText, ua, uaText,
                    videoDecode, videoDecodeText);
        }
        // getResourceName turns the failing id into its package, type and entry name for the
        // message; the null return is reached only if Errors.raise returns normally.
        Errors.raise("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    /**
     * Each listener gets this fragment and an integer that tells rows apart. Across
     * PlayerSettingsClickListener, every code from 0 to 28 is used exactly once, so reassigning a
     * code to another row changes which action that row triggers.
     */
    @Override
    public final void setupListeners() {
        binding.ua.setOnClickListener(new PlayerSettingsClickListener(this, 0));
        binding.aac.setOnClickListener(new PlayerSettingsClickListener(this, 2));
        binding.kernel.setOnClickListener(new PlayerSettingsClickListener(this, 13));
        binding.scale.setOnClickListener(new PlayerSettingsClickListener(this, 16));
        binding.lut.setOnClickListener(new PlayerSettingsClickListener(this, 17));
        binding.mpvConfig.setOnClickListener(new PlayerSettingsClickListener(this, 18));
        binding.osd.setOnClickListener(new PlayerSettingsClickListener(this, 19));
        binding.playerButtons.setOnClickListener(new PlayerSettingsClickListener(this, 20));
        binding.padLive.setOnClickListener(new PlayerSettingsClickListener(this, 22));
        binding.speed.setOnClickListener(new PlayerSettingsClickListener(this, 23));
        binding.buffer.setOnClickListener(new PlayerSettingsClickListener(this, 10));
        binding.bufferBytes.setOnClickListener(new PlayerSettingsClickListener(this, 21));
        binding.backBuffer.setOnClickListener(new PlayerSettingsClickListener(this, 24));
        binding.playCache.setOnClickListener(new PlayerSettingsClickListener(this, 25));
        binding.preload.setOnClickListener(new PlayerSettingsClickListener(this, 26));
        binding.preloadThread.setOnClickListener(new PlayerSettingsClickListener(this, 27));
        binding.preloadSize.setOnClickListener(new PlayerSettingsClickListener(this, 28));
        // preloadTime and preloadAhead use SettingActionListener, whose codes 1 and 0 are a
        // separate numbering from the PlayerSettingsClickListener codes.
        binding.preloadTime.setOnClickListener(new SettingActionListener(this, 1));
        binding.preloadAhead.setOnClickListener(new SettingActionListener(this, 0));
        binding.preloadPause.setOnClickListener(new PlayerSettingsClickListener(this, 1));
        binding.autoPlay.setOnClickListener(new PlayerSettingsClickListener(this, 3));
        binding.autoChange.setOnClickListener(new PlayerSettingsClickListener(this, 4));
        binding.render.setOnClickListener(new PlayerSettingsClickListener(this, 5));
        binding.tunnel.setOnClickListener(new PlayerSettingsClickListener(this, 6));
        binding.exo4kCompat.setOnClickListener(new PlayerSettingsClickListener(this, 7));
        binding.caption.setOnClickListener(new PlayerSettingsClickListener(this, 8));
        binding.adblock.setOnClickListener(new PlayerSettingsClickListener(this, 9));
        // The caption row carries both a click listener and a long-press listener, code 4.
        binding.caption.setOnLongClickListener(new LongPressListener(this, 4));
        binding.background.setOnClickListener(new PlayerSettingsClickListener(this, 11));
        binding.audioDecode.setOnClickListener(new PlayerSettingsClickListener(this, 12));
        binding.audioPassThrough.setOnClickListener(new PlayerSettingsClickListener(this, 14));
        binding.videoDecode.setOnClickListener(new PlayerSettingsClickListener(this, 15));
    }

    /**
     * Rebuilds every summary from current stored values and reloads all option arrays, so it can
     * run again on each show. It depends on binding being set and must finish before
     * cycleRenderMode is used, because that method indexes renderOptions.
     */
    @Override
    public final void initView() {
        decimalFormat = new DecimalFormat("0.#");
        FragmentHost.getInstance();
        binding.uaText.setText(KeywordType.getUa());
        binding.aacText.setText(onOffText(PlayerUtils.isPreferAac()));
        binding.tunnelText.setText(onOffText(PlayerUtils.isTunnel()));
        updateCaptionSummary();
        // The pad live row is shown only when DisplayUtil reports a pad device; its text is set
        // either way.
        binding.padLive.setVisibility(DisplayUtil.isPad() ? View.VISIBLE : View.GONE);
        padLiveModeOptions = DisplayUtil.getStringArray(com.lanmo.android.lab.R.array.select_pad_live_mode);
        // A stored mode of 1 selects entry 1; any other value, such as 2, -1 or the default 0,
        // selects entry 0.
        binding.padLiveText.setText(padLiveModeOptions[Prefs.getInt("pad_live_mode", 0) == 1 ? 1 : 0]);
        updatePlayerButtonSummary();
        // Adblock reads as on when the key has never been stored.
        binding.adblockText.setText(onOffText(Prefs.getBoolean("adblock", true)));
        binding.speedText.setText(decimalFormat.format(PlayerUtils.getSpeed()));
        // The buffer value is shown as a plain integer with no unit from this code.
        binding.bufferText.setText(String.valueOf(PlayerUtils.getBuffer()));
        bufferBytesOptions = DisplayUtil.getStringArray(com.lanmo.android.lab.R.array.select_buffer_bytes);
        // buffer_bytes and play_cache keys are prefixed with the raw player type, while
        // back_buffer here and preload_size in updatePreloadSummary use clampPlayerType.
        int bufferBytesKernel = PlayerUtils.getPlayerType();
        // Runs before the prefixed key is read on the next line, so the value read is the one
        // after migration.
        PlaybackSupport.migrateLegacySettings();
        // The stored index is clamped to 0–3, so a stored 7 shows entry 3 and a negative value
        // shows entry 0; the array needs four entries.
        binding.bufferBytesText.setText(bufferBytesOptions[PlaybackSupport.clamp(Prefs.getInt(PlaybackSupport.prefixedKey(bufferBytesKernel, "buffer_bytes"), 0), 0, 3)]);
        backBufferOptions = DisplayUtil.getStringArray(com.lanmo.android.lab.R.array.select_back_buffer);
        int backBufferKernel = PlayerUtils.clampPlayerType(PlayerUtils.getPlayerType());
        PlaybackSupport.migrateLegacySettings();
        binding.backBufferText.setText(backBufferOptions[PlaybackSupport.clamp(Prefs.getInt(PlaybackSupport.prefixedKey(backBufferKernel, "back_buffer"), 0), 0, 3)]);
        playCacheOptions = DisplayUtil.getStringArray(com.lanmo.android.lab.R.array.select_play_cache);
        int playCacheKernel = PlayerUtils.getPlayerType();
        PlaybackSupport.migrateLegacySettings();
        // play_cache is clamped to 0–4, so select_play_cache needs five entries.
        binding.playCacheText.setText(playCacheOptions[PlaybackSupport.clamp(Prefs.getInt(PlaybackSupport.prefixedKey(playCacheKernel, "play_cache"), 0), 0, 4)]);
        // Sets preload text and shows or hides the five preload detail rows, although
        // hideUnsupportedItems at the end hides them again.
        updatePreloadSummary();
        binding.autoPlayText.setText(onOffText(Prefs.getBoolean("player_auto_play", true)));
        binding.autoChangeText.setText(onOffText(PlayerUtils.isPlayerAutoChange()));
        binding.audioDecodeText.setText(onOffText(PlayerUtils.isAudioPrefer()));
        binding.audioPassThroughText.setText(onOffText(PlayerUtils.isAudioPassThrough()));
        binding.videoDecodeText.setText(onOffText(PlayerUtils.isVideoPrefer()));
        // The caption row is shown only if some installed activity resolves the system captioning
        // settings intent; with none, resolveActivity returns null and the row is hidden.
        boolean hasCaptionSettings = new Intent("android.settings.CAPTIONING_SETTINGS").resolveActivity(App.instance.getPackageManager()) != null;
        binding.caption.setVisibility(hasCaptionSettings ? View.VISIBLE : View.GONE);
        osdOptions = DisplayUtil.getStringArray(com.lanmo.android.lab.R.array.select_player_osd);
        binding.osdText.setText(buildOsdSummary(osdOptions));
        kernelOptions = DisplayUtil.getStringArray(com.lanmo.android.lab.R.array.select_player_kernel);
        // This index is not clamped. select_player_kernel must have an entry for every value
        // getPlayerType can return.
        binding.kernelText.setText(kernelOptions[PlayerUtils.getPlayerType()]);
        scaleOptions = DisplayUtil.getStringArray(com.lanmo.android.lab.R.array.select_scale);
        // The stored scale indexes the array directly, so it must stay within select_scale's
        // bounds.
        binding.scaleText.setText(scaleOptions[Prefs.getInt("scale", 0)]);
        binding.lutText.setText(LutConfig.getSummary());
        // Runs after kernelText is set, so the mpv row's visibility matches the kernel type just
        // shown.
        updateKernelItems();
        renderOptions = DisplayUtil.getStringArray(com.lanmo.android.lab.R.array.select_render);
        // The render index is not clamped, and cycleRenderMode keeps it within renderOptions by
        // wrapping.
        binding.renderText.setText(renderOptions[PlayerUtils.getRender()]);
        captionOptions = DisplayUtil.getStringArray(com.lanmo.android.lab.R.array.select_caption);
        // Entry 1 is shown when captions are on, entry 0 when off.
        binding.captionText.setText(captionOptions[PlayerUtils.isCaption() ? 1 : 0]);
        backgroundOptions = DisplayUtil.getStringArray(com.lanmo.android.lab.R.array.select_background);
        binding.backgroundText.setText(backgroundOptions[PlayerUtils.getBackground()]);
        // Called last, so its hiding overrides any visibility set earlier in this method.
        hideUnsupportedItems();
    }

    /**
     * Collects seven OSD flags in a fixed order and joins the labels of those that are set. For
     * example, with only title and time on, the result is osdOptions[0] + " / " + osdOptions[2].
     * With none set, the shared off string is returned. The preference-backed flags default to off
     * when absent.
     */
    public final String buildOsdSummary(String[] osdOptions) {
        boolean[] values = new boolean[]{
                Prefs.getBoolean("player_osd_title", false),
                PlayerUtils.isOsdResolution(),
                Prefs.getBoolean("player_osd_time", false),
                Prefs.getBoolean("player_osd_progress", false),
                Prefs.getBoolean("player_osd_traffic", false),
                Prefs.getBoolean("player_osd_mini", false),
                PlayerUtils.isOsdDiagnostics()
        };
        StringBuilder summary = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (values[i]) {
                // The separator is added only before the second and later labels, so a single
                // enabled flag yields its label alone.
                if (summary.length() > 0) summary.append(" / ");
                summary.append(osdOptions[i]);
            }
        }
        return summary.length() == 0 ? getString(com.lanmo.android.lab.R.string.setting_off) : summary.toString();
    }

    /**
     * Maps a flag to the shared on or off string resource, which every toggle row uses for its
     * text.
     */
    public final String onOffText(boolean value) {
        return getString(value ? com.lanmo.android.lab.R.string.setting_on : com.lanmo.android.lab.R.string.setting_off);
    }

    /**
     * These rows stay hidden after every refresh because initView calls this last. Their
     * click listeners remain bound.
     */
    public final void hideUnsupportedItems() {
        binding.render.setVisibility(View.GONE);
        binding.buffer.setVisibility(View.GONE);
        binding.bufferBytes.setVisibility(View.GONE);
        binding.backBuffer.setVisibility(View.GONE);
        binding.playCache.setVisibility(View.GONE);
        // This includes the preload detail rows that updatePreloadSummary may have just made
        // visible, so the preload enabled state cannot reveal them here.
        binding.preload.setVisibility(View.GONE);
        binding.preloadThread.setVisibility(View.GONE);
        binding.preloadSize.setVisibility(View.GONE);
        binding.preloadTime.setVisibility(View.GONE);
        binding.preloadAhead.setVisibility(View.GONE);
        binding.preloadPause.setVisibility(View.GONE);
        binding.tunnel.setVisibility(View.GONE);
        binding.audioDecode.setVisibility(View.GONE);
        binding.audioPassThrough.setVisibility(View.GONE);
        binding.videoDecode.setVisibility(View.GONE);
        binding.aac.setVisibility(View.GONE);
    }

    /**
     * Shows the mpv configuration row only when the player type is 2. Its summary text is
     * refreshed whatever the type, so it is current if the kernel later switches to 2.
     */
    public final void updateKernelItems() {
        boolean mpv = PlayerUtils.getPlayerType() == 2;
        binding.mpvConfig.setVisibility(mpv ? View.VISIBLE : View.GONE);
        binding.mpvConfigText.setText(JsonParser2.getMpvConfigSummary());
    }

    /**
     * Writes FragmentHost.getCompatText into the exo4kCompat row; initView, cycleRenderMode and
     * toggleTunnel call it after their changes so that row follows them.
     */
    public final void updateCaptionSummary() {
        FragmentHost.getInstance();
        binding.exo4kCompatText.setText(FragmentHost.getCompatText());
    }

    public final void updatePlayerButtonSummary() {
        // Passes the enabled count and the total item count as format arguments, for example 5 and
        // 8 when five of eight buttons are enabled.
        binding.playerButtonsText.setText(getString(com.lanmo.android.lab.R.string.player_button_config_summary, ListStore.getEnabledCount(), ListStore.items.size()));
    }

    public final void updatePreloadSummary() {
        // Whether preload is on is looked up for the current player type, so switching kernels can
        // change the result.
        boolean enabled = NameFormatter.isPreloadEnabled(PlayerUtils.getPlayerType());
        binding.preloadText.setText(onOffText(enabled));
        // The five preload detail rows share one visibility and appear only while preload is
        // enabled.
        int visibility = enabled ? View.VISIBLE : View.GONE;
        binding.preloadThread.setVisibility(visibility);
        binding.preloadSize.setVisibility(visibility);
        binding.preloadTime.setVisibility(visibility);
        binding.preloadAhead.setVisibility(visibility);
        binding.preloadPause.setVisibility(visibility);
        binding.preloadThreadText.setText(getString(com.lanmo.android.lab.R.string.player_preload_threads_value, NameFormatter.getPreloadThreads(PlayerUtils.getPlayerType())));
        // The size key uses the clamped player type, unlike the threads, time, ahead and pause
        // values, which are read with the raw type.
        int sizeKernel = PlayerUtils.clampPlayerType(PlayerUtils.getPlayerType());
        PlaybackSupport.migrateLegacySettings();
        // The stored size defaults to 128 when the key is absent. It is normalized, passed through
        // normalizePreloadSize and treated as mebibytes. For example, 128 becomes 134,217,728 bytes for
        // ApkInstaller.formatSize. The long literal keeps the multiply in long arithmetic, so an int size of
        // 2048 or more does not wrap.
        binding.preloadSizeText.setText(ApkInstaller.formatSize(NameFormatter.normalizePreloadSize(PlaybackSupport.nearestPreloadSize(Prefs.getInt(PlaybackSupport.prefixedKey(sizeKernel, "preload_size"), 128))) * 1048576L));
        binding.preloadTimeText.setText(getString(com.lanmo.android.lab.R.string.player_preload_time_value, NameFormatter.getPreloadTime(PlayerUtils.getPlayerType())));
        // The value is in seconds; 0 means preload the whole item and shows its own string.
        int seconds = NameFormatter.getPreloadAhead(PlayerUtils.getPlayerType());
        // Other values are shown as whole minutes by integer division, so 150 shows 2 and 59 shows
        // 0.
        binding.preloadAheadText.setText(seconds == 0 ? getString(com.lanmo.android.lab.R.string.player_preload_ahead_whole) : getString(com.lanmo.android.lab.R.string.player_preload_ahead_value, seconds / 60));
        // Pause mode 2 shows the always string; every other value, including 0, shows the Wi‑Fi
        // string.
        binding.preloadPauseText.setText(getString(NameFormatter.getPreloadPause(PlayerUtils.getPlayerType()) == 2 ? com.lanmo.android.lab.R.string.player_preload_pause_always : com.lanmo.android.lab.R.string.player_preload_pause_wifi));
    }

    /**
     * Cycles the render mode to the next index, wrapping to 0 past the last option. Leaving render
     * 0 while tunnel is on first turns tunnel off through toggleTunnel. That call does not come
     * back here, because tunnel is then off. As a result, render 0 with tunnel on ends at render 1
     * with tunnel off. renderOptions must already be filled by initView.
     */
    public final void cycleRenderMode() {
        if (PlayerUtils.isTunnel() && PlayerUtils.getRender() == 0) toggleTunnel();
        // The modulo wraps past the end; with three options, render 2 becomes (2 + 1) % 3 = 0.
        int index = (PlayerUtils.getRender() + 1) % renderOptions.length;
        // The label is set from the computed index before saving, so the row reflects the new
        // value even though it is not read back.
        binding.renderText.setText(renderOptions[index]);
        PlayerUtils.setRender(index);
        // The reload runs after setRender, so it sees the new render mode.
        FragmentHost.reload();
        updateCaptionSummary();
    }

    /**
     * Flips the stored tunnel flag and reloads the host before updating row text. Turning tunnel
     * on also stores render 0 first.
     */
    public final void toggleTunnel() {
        boolean enabled = PlayerUtils.isTunnel();
        Prefs.put(!enabled, "tunnel");
        // enabled holds the old state, so this branch runs only when tunnel is being switched on.
        if (!enabled) Prefs.put(0, "render");
        FragmentHost.reload();
        // The text is read back from PlayerUtils after the write rather than from the local flag.
        binding.tunnelText.setText(onOffText(PlayerUtils.isTunnel()));
        // If tunnel is now on and render reads 1, cycleRenderMode advances it; that method calls
        // back here only at render 0, so this cannot loop.
        if (PlayerUtils.isTunnel() && PlayerUtils.getRender() == 1) cycleRenderMode();
        updateCaptionSummary();
    }

    /**
     * Runs initView again whenever the fragment becomes visible, so summaries and option arrays
     * pick up changes made elsewhere. Listeners from setupListeners are not rebound.
     */
    @Override
    public final void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            initView();
        }
    }
}
