package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.media3.common.Format;
import androidx.media3.common.ForwardingPlayer;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.session.MediaSession;

import com.github.catvod.crawler.SpiderDebug;
import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Danmaku;
import com.tornerix.android.tv.service.PlaybackService;
import com.lanmo.android.lab.R;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The player of the playback service. Screens, the media session and the video view hold it as a
 * media3 player; every call goes to the player of the current engine (kernel), and the listeners
 * and the video output move along when the engine is built again (kernel or decode switch). It
 * plays MediaItemHolders: a direct address at once, one that needs parsing once ParseController
 * found it.
 */
public class PlayerController extends ForwardingPlayer implements ParseController.Listener {
    public static final float[] SPEEDS = {0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f, 3.0f};

    /** Where the controller shows what went wrong. */
    public interface Callback {
        void showError(String message);
    }

    /** The decoding: hardware with automatic fallback to software, or as the user picked it. */
    public enum Decode {
        AUTO, HARD, SOFT;

        public boolean isHard() {
            return this != SOFT;
        }

        public boolean isAuto() {
            return this == AUTO;
        }
    }

    public final PlaybackService service;
    public final Current current;
    public final Output view;
    public final Player.Listener events = new Events();
    public final MediaSession mediaSession;
    // The kernel: 0 Exo, 1 IJK, 2 mpv.
    public int playerType;
    // The picture scale: 0 fit, 1 fill, 2 zoom (crop), 3 16:9, 4 4:3.
    public int scale;
    public boolean altDecode;
    public Decode decode = Decode.AUTO;
    public Renderer2 renderer;
    public EnginePlayer player;
    public MediaItemHolder mediaItem;
    public ParseController parseController;
    public Callback callback;
    public PlayerState state = PlayerState.UNKNOWN;
    public TrackGroups tracks = TrackGroups.EMPTY;
    public float speed = 1.0f;
    public boolean playWhenReady = true;
    // Restored once the parse found the address: position, speed and the flags.
    public boolean pendingRestore;
    public long pendingPosition;
    public float pendingSpeed = 1.0f;
    public boolean pendingUseParse;
    public boolean pendingAutoPlay;
    // A seek or play asked for while the address is not known yet.
    public boolean pendingSeek;
    public boolean pendingPlay;
    public boolean useParse;
    public boolean prepared;
    public boolean firstFrameRendered;
    public boolean audioOnly;
    public boolean lutApplied;
    public int lutRequestId;
    public boolean released;
    public int switchCount;
    // The native kernels' own audio focus (Exo handles its focus itself).
    public int focusType = 1;
    public boolean resumeOnFocus;
    // The video output probe after a start: up to 20 checks, 500 ms apart.
    public int probeToken;
    public boolean probeScheduled;
    public boolean probeRequested;
    public boolean probeCancelled;
    public int probeAttempts;
    // The local proxy the item's address goes through (http://127.0.0.1:PORT), null when none;
    // a refused connection to it is tried again twice, 1000 ms apart (PlayerRetryTask kind 1).
    public String localProxy;
    public int proxyRetryCount;
    public int proxyRetryToken;
    // The danmaku shown over the video: the chosen one and the emitter of the screen's view.
    public Danmaku danmaku;
    public Emitter emitter;
    public final Runnable startupTimeout = this::onStartupTimeout;
    public final Runnable positionTask = this::checkPosition;
    // A prepare waiting for its turn (DeferredTask kind 7): only the one of the current token runs,
    // and one asked for before the video output is ready waits in pendingRequest.
    public final PlaybackLog log = new PlaybackLog("player");
    public int prepareToken;
    public PrepareRequest pendingRequest;
    public boolean preparing;
    public PlayerListener listener;

    public PlayerController(PlaybackService service) {
        this(service, new Current());
    }

    private PlayerController(PlaybackService service, Current current) {
        super(current.proxy);
        this.service = service;
        this.current = current;
        this.view = new Output(current);
        current.owner = this;
        playerType = clampPlayerType(Prefs.getInt("player", 0));
        renderer = createEngine(playerType, 0);
        player = renderer.createPlayer();
        view.attach(player, false);
        mediaSession = new MediaSession.Builder(service, this).setId("player").build();
        service.addSession(mediaSession);
    }

    // Builds the engine of the kernel; mode 1 decodes the other way (software). IJK and mpv are
    // not part of this build: their kernels play through Exo.
    public Renderer2 createEngine(int type, int mode) {
        if (mode == 1) decode = Decode.SOFT;
        else if (decode == Decode.SOFT) decode = Decode.HARD;
        altDecode = mode == 1;
        return new ExoRenderer(service, mode == 1, mode);
    }

    // Another kernel: the engine is built again and the item plays on where it stood.
    public void setPlayer(int type) {
        int kernel = clampPlayerType(type);
        Prefs.put(kernel, "player");
        if (kernel != 0) toast(App.instance.getString(R.string.player_kernel_unavailable));
        playerType = kernel;
        rebuild("switch-player");
    }

    // The picture scale of the video view; see the scale field.
    public void setScale(int scale) {
        this.scale = scale;
        applyScale();
    }

    // Sizes the video output in its frame, centred, for the scale and the video's aspect ratio.
    public void applyScale() {
        if (!(current.output instanceof View)) return;
        View surface = (View) current.output;
        if (!(surface.getParent() instanceof View)) return;
        View frame = (View) surface.getParent();
        int width = frame.getWidth();
        int height = frame.getHeight();
        if (width == 0 || height == 0) return;
        VideoSize size = player.getVideoSize();
        float frameAspect = width / (float) height;
        float aspect = scale == 3 ? 16f / 9f : scale == 4 ? 4f / 3f : size.width == 0 || size.height == 0 ? frameAspect : size.width * size.pixelWidthHeightRatio / size.height;
        if (scale != 1) {
            // Fit and the fixed ratios show the whole picture; zoom fills the frame and crops.
            if (aspect > frameAspect == (scale != 2)) height = Math.round(width / aspect);
            else width = Math.round(height * aspect);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, Gravity.CENTER);
        surface.setLayoutParams(params);
    }

    // The decoding the other way round; the item plays on where it stood.
    public void toggleDecode() {
        decode = decode.isHard() ? Decode.SOFT : Decode.HARD;
        Decode picked = decode;
        rebuild("toggle-decode");
        decode = picked;
    }

    public void rebuild(String reason) {
        long position = mediaItem == null || !prepared ? 0L : Math.max(0L, player.getCurrentPosition());
        boolean play = player.getPlayWhenReady();
        trace(reason);
        cancelTimers();
        removeListeners();
        releaseSurface();
        renderer.release();
        renderer = createEngine(playerType, decode.isHard() ? 0 : 1);
        player = renderer.createPlayer();
        playWhenReady = play;
        view.attach(player, !decode.isHard());
        switchCount++;
        if (prepared && mediaItem != null && mediaItem.hasUrl()) {
            pendingSeek = position > 0;
            pendingPosition = position;
            startPlayback();
        }
    }

    public void removeListeners() {
        current.detach();
    }

    public void releaseSurface() {
        current.clearOutput();
    }

    public void cancelTimers() {
        App.removeCallbacks(startupTimeout);
        App.removeCallbacks(positionTask);
        probeCancelled = true;
        probeToken++;
    }

    // Ends what plays (a kernel or decode switch, a failure); keepItem leaves the item in place.
    public void stopPlayback(String reason, boolean keepItem) {
        trace(reason);
        cancelTimers();
        stopParse();
        player.stop();
        prepared = false;
        firstFrameRendered = false;
        if (!keepItem) mediaItem = null;
    }

    // Empties the engine player before a new prepare.
    public void resetPlayer() {
        player.stop();
        player.clearMediaItems();
        prepared = false;
        firstFrameRendered = false;
    }

    // The item's media type: 1 plays the audio alone, anything else the video too.
    public void applyMediaType(int type) {
        setAudioOnly(type == 1);
    }

    public void stopParse() {
        if (parseController != null) parseController.stop();
        parseController = null;
    }

    public void trace(String event) {
        SpiderDebug.log("player", "trace=%s switch=%d spec=%s", event, switchCount, describeSpec());
    }

    // A new item: what was waiting for the old one goes, the screens learn of it.
    public void onMediaItemChanged() {
        stopParse();
        proxyRetryCount = 0;
        prepared = false;
        firstFrameRendered = false;
        tracks = TrackGroups.EMPTY;
        if (!mediaItem.hasUrl()) player.stop();
        service.listeners.forEach(PlayerEventEvent::onMetadataReceived);
    }

    // The new item after a kernel or decode switch: it plays at once when its address is known.
    public void applyMediaItem() {
        onMediaItemChanged();
        if (mediaItem.hasUrl()) startPlayback();
    }

    // Plays the item (its address must be known) from the pending seek, at the set speed.
    public void startPlayback() {
        if (mediaItem == null || !mediaItem.hasUrl()) return;
        long position = pendingSeek ? pendingPosition : 0L;
        boolean play = playWhenReady || pendingPlay;
        pendingSeek = false;
        pendingPlay = false;
        String proxy = "http://127.0.0.1:" + com.github.catvod.Proxy.getPort();
        localProxy = getUrl().startsWith(proxy) ? proxy : null;
        renderer.prepare(mediaItem, position, play);
        player.setPlaybackSpeed(speed);
        prepared = true;
        App.removeCallbacks(positionTask);
        App.postDelayed(positionTask, 1000L);
        scheduleProbe();
        SpiderDebug.log("player", "start position=%d spec=%s", position, describeSpec());
    }

    // Play must have begun within timeout ms, else the item fails.
    public void startTimeout(long timeout) {
        App.removeCallbacks(startupTimeout);
        App.postDelayed(startupTimeout, timeout);
    }

    public void onStartupTimeout() {
        if (firstFrameRendered || player.getPlaybackState() == STATE_READY) return;
        stopLoading();
        showError(App.instance.getString(R.string.error_play_timeout));
    }

    // Nothing will play: the parse and the timers stop and the player is emptied.
    public void stopLoading() {
        cancelTimers();
        stopParse();
        player.stop();
        player.clearMediaItems();
        prepared = false;
    }

    public void showResultError() {
        stopLoading();
        showError(App.instance.getString(R.string.error_play_url));
    }

    public void showError(String message) {
        if (callback != null) callback.showError(message);
        else toast(message);
    }

    // The address the parse found (empty when it failed) for the item waiting for it.
    @Override
    public void onParsed(String url, String flag, Map<String, String> headers) {
        parseController = null;
        if (mediaItem == null || mediaItem.hasUrl()) return;
        if (TextUtils.isEmpty(url)) {
            stopLoading();
            showError(App.instance.getString(R.string.error_play_url));
            return;
        }
        mediaItem.setParsed(url, headers);
        if (pendingRestore) {
            pendingRestore = false;
            pendingSeek = pendingPosition > 0;
            speed = pendingSpeed;
            useParse = pendingUseParse;
            playWhenReady = pendingAutoPlay || playWhenReady;
        }
        startTimeout(15000L);
        startPlayback();
    }

    // Before the address is known a seek waits for the start.
    @Override
    public void seekTo(long positionMs) {
        if (mediaItem != null && !prepared) {
            pendingSeek = true;
            pendingPosition = positionMs;
            return;
        }
        super.seekTo(positionMs);
    }

    @Override
    public void play() {
        playWhenReady = true;
        if (mediaItem != null && !prepared) pendingPlay = true;
        super.play();
    }

    @Override
    public void pause() {
        playWhenReady = false;
        pendingPlay = false;
        super.pause();
    }

    public void setSpeed(float speed) {
        this.speed = Math.min(Math.max(speed, 0.25f), 5.0f);
        player.setPlaybackSpeed(this.speed);
    }

    public String applySpeed(float speed) {
        setSpeed(speed);
        return formatSpeed(this.speed);
    }

    // The next of SPEEDS after the current speed, back to the first after the last.
    public String stepSpeed() {
        float next = SPEEDS[0];
        for (float value : SPEEDS) {
            if (value > speed + 0.01f) {
                next = value;
                break;
            }
        }
        return applySpeed(next);
    }

    public String formatSpeed(float speed) {
        return String.format(Locale.ROOT, "%.2f", speed).replaceAll("0+$", "").replaceAll("\\.$", ".0") + "x";
    }

    // New metadata for the item that plays (a live channel's programme on air): the media controls
    // show it while the item goes on playing.
    public void setPlaySpec(PlaySpec spec) {
        if (mediaItem == null || !mediaItem.hasUrl() || getMediaItemCount() == 0) return;
        mediaItem.spec = spec;
        replaceMediaItem(getCurrentMediaItemIndex(), mediaItem.toMediaItem());
    }

    public void setUseParse(boolean useParse) {
        this.useParse = useParse;
    }

    public void setAutoPlay(boolean autoPlay) {
        playWhenReady = autoPlay;
        player.setPlayWhenReady(autoPlay);
    }

    // Only the audio plays (the video track is off) or both.
    public void setAudioOnly(boolean audioOnly) {
        this.audioOnly = audioOnly;
        renderer.setTrackTypeDisabled(2, audioOnly);
    }

    // Whether a player is there to play on: built and not released.
    public boolean isAvailable() {
        return !released && player != null;
    }

    // Whether the picture comes from another kernel than Exo (1 IJK, 2 mpv).
    public boolean isExternalOutput() {
        return playerType != 0;
    }

    // The decoding in use: 1 hardware, 0 software.
    public int getDecoderMode() {
        return decode.isHard() ? 1 : 0;
    }

    // The format of the video track playing now, null when there is none.
    public Format getVideoFormat() {
        return player == null ? null : player.exoPlayer.getVideoFormat();
    }

    public boolean isAudioOnly() {
        return audioOnly;
    }

    public void setState(PlayerState state) {
        this.state = state;
        if (state == PlayerState.DETACHED) releaseSurface();
    }

    public boolean isSurfaceReady() {
        return current.output != null && state != PlayerState.DETACHED;
    }

    // The kernels are 0, 1 and 2; anything else is 0.
    public static int clampPlayerType(int type) {
        return type == 1 || type == 2 ? type : 0;
    }

    public static void toast(String message) {
        App.post(() -> android.widget.Toast.makeText(App.instance, message, android.widget.Toast.LENGTH_SHORT).show());
    }

    public String describeSpec() {
        return "type=" + playerType + " engine=" + renderer.getName() + " decode=" + decode + " mode=" + renderer.getRenderType()
                + " parse=" + (mediaItem != null && mediaItem.parse) + " useParse=" + useParse + " prepared=" + prepared + " url=" + getUrl();
    }

    public static String describe(Throwable error) {
        return error == null ? "null" : error.getClass().getSimpleName() + ": " + error.getMessage();
    }

    public String getUrl() {
        return mediaItem == null || mediaItem.url == null ? "" : mediaItem.url;
    }

    public String getTitle() {
        return mediaItem == null ? "" : mediaItem.title();
    }

    public Map<String, String> getHeaders() {
        return mediaItem == null ? null : mediaItem.getHeaders();
    }

    // The line (flag) of the site the item comes from.
    public String getSourceName() {
        return mediaItem == null || mediaItem.result == null ? "" : mediaItem.result.getFlag();
    }

    public String getPlayerName() {
        return renderer.getName();
    }

    public int videoWidth() {
        VideoSize size = player.getVideoSize();
        return size.width;
    }

    public int videoHeight() {
        VideoSize size = player.getVideoSize();
        return size.height;
    }

    public boolean hasVideoOutput() {
        return firstFrameRendered && videoWidth() > 0 && videoHeight() > 0;
    }

    public boolean isEmpty() {
        return mediaItem == null;
    }

    public boolean isIdle() {
        return mediaItem == null || player.getPlaybackState() == STATE_IDLE;
    }

    public boolean isReleased() {
        return released;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isFirstFrameRendered() {
        return firstFrameRendered;
    }

    // Active: an item is loaded on a live player.
    public boolean isActive() {
        return !released && prepared;
    }

    // A restart cannot serve when the item failed or never got its address: it is loaded again.
    public boolean needsRefresh() {
        return mediaItem == null || !mediaItem.hasUrl() || player.getPlayerError() != null || player.getPlaybackState() == STATE_IDLE;
    }

    // The item plays again from its start.
    public void restart() {
        if (mediaItem == null || !mediaItem.hasUrl()) return;
        pendingSeek = false;
        playWhenReady = true;
        startTimeout(15000L);
        startPlayback();
    }

    // The local proxy refused the address: it plays again from where it stood.
    public void retryLocalProxy() {
        if (mediaItem == null || !mediaItem.hasUrl()) return;
        long position = Math.max(0L, player.getCurrentPosition());
        pendingSeek = position > 0;
        pendingPosition = position;
        startTimeout(15000L);
        startPlayback();
    }

    // Whether the error comes from a connection the local proxy refused.
    public boolean isProxyRefused(Throwable error) {
        for (int i = 0; error != null && i < 8; i++, error = error.getCause()) {
            String message = error.getMessage();
            if (error instanceof java.net.ConnectException || message != null && (message.contains("ECONNREFUSED") || message.contains("Connection refused"))) return true;
        }
        return false;
    }

    public void pauseAll() {
        playWhenReady = false;
        player.pause();
    }

    public void setPlaying(boolean playing) {
        playWhenReady = playing;
        player.setPlayWhenReady(playing);
    }

    // A LUT built for the Exo kernel. Drawing it needs media3's effect library, which this build
    // does not have, so no LUT is drawn.
    public void onLutReady(int requestId, LutData data, boolean flag, boolean preview, int seconds) {
        if (requestId < lutRequestId) return;
        lutRequestId = requestId;
        onLutFailed(requestId, flag, 0);
    }

    // A LUT shader for mpv, which this build does not have.
    public void onShaderReady(int requestId, ShaderLut shader, boolean flag, boolean preview) {
        if (requestId < lutRequestId) return;
        lutRequestId = requestId;
        onLutFailed(requestId, flag, 1);
    }

    public void onLutFailed(int requestId, boolean flag, int kind) {
        if (requestId < lutRequestId) return;
        lutApplied = false;
        if (flag) toast(App.instance.getString(R.string.lut_apply_failed));
        SpiderDebug.log("lut", "not applied request=%d kind=%d", requestId, kind);
    }

    // The danmaku the site gave for the item.
    public List<Danmaku> getDanmakus() {
        return mediaItem == null || mediaItem.result == null ? new ArrayList<>() : mediaItem.result.getDanmaku();
    }

    // What plays now, null when nothing is loaded.
    public MediaItemHolder getCurrent() {
        return mediaItem;
    }

    // Shows the danmaku over the video (an empty one clears it); the same one again only with
    // force.
    public void setDanmaku(Danmaku danmaku, boolean force) {
        boolean empty = danmaku == null || danmaku.isEmpty();
        if (!force && !empty && this.danmaku != null && TextUtils.equals(this.danmaku.getUrl(), danmaku.getUrl())) return;
        for (Danmaku item : getDanmakus()) item.setSelected(!empty && TextUtils.equals(item.getUrl(), danmaku.getUrl()));
        this.danmaku = empty ? null : danmaku;
        if (emitter == null) return;
        if (empty) emitter.clear();
        else emitter.load(Uri.parse(danmaku.getUrl()), Math.max(0L, getCurrentPosition()));
    }

    public void setDanmakuVisible(boolean visible) {
        if (emitter != null) emitter.setVisible(visible);
    }

    // An event of the danmaku emitter while loading uri (code -1 when there is none).
    public void reportEvent(String event, Uri uri, int code, IOException error) {
        SpiderDebug.log("danmaku", "event=%s uri=%s code=%d error=%s", event, uri, code, describe(error));
    }

    // The danmaku of uri could not be loaded: it is no longer the chosen one.
    public void onUriFailed(Uri uri) {
        if (danmaku != null && TextUtils.equals(danmaku.getUrl(), uri.toString())) {
            danmaku.setSelected(false);
            danmaku = null;
        }
        toast(App.instance.getString(R.string.danmaku_load_failed));
    }

    // Checks the video output 500 ms apart (PlayerRetryTask kind 0) after a start.
    public void scheduleProbe() {
        if (probeScheduled) {
            probeRequested = true;
            return;
        }
        if (!prepared) {
            probeCancelled = false;
            probeAttempts = 0;
        }
        probeRequested = false;
        probeScheduled = true;
        App.postDelayed(new PlayerRetryTask(this, probeToken, 0), 500L);
    }

    // Once a second while an item is loaded: play stops at the ending set for it.
    public void checkPosition() {
        if (!prepared || released) return;
        if (player.isPlaying() && player.isInEnding()) player.seekTo(player.getDuration());
        App.postDelayed(positionTask, 1000L);
    }

    @Override
    public void release() {
        if (released) return;
        released = true;
        cancelTimers();
        stopParse();
        mediaSession.release();
        renderer.release();
    }

    /** Hears the current engine's player for the service's screens. */
    public final class Events implements Player.Listener {
        @Override
        public void onRenderedFirstFrame() {
            firstFrameRendered = true;
            App.removeCallbacks(startupTimeout);
            service.listeners.forEach(PlayerEventEvent::onShutterReleased);
            service.listeners.forEach(PlayerEventEvent::onRenderedFirstFrame);
        }

        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            applyScale();
        }

        @Override
        public void onTracksChanged(Tracks newTracks) {
            tracks = new TrackGroups(newTracks);
            service.listeners.forEach(PlayerEventEvent::onTrackInfoChanged);
        }

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            if (playbackState == STATE_READY && (audioOnly || player.getVideoSize().width == 0)) {
                // Nothing to draw: play counts as started once it is ready.
                App.removeCallbacks(startupTimeout);
                service.listeners.forEach(PlayerEventEvent::onShutterReleased);
            }
        }

        @Override
        public void onPlayerError(androidx.media3.common.PlaybackException error) {
            App.removeCallbacks(startupTimeout);
            if (localProxy != null && isProxyRefused(error) && proxyRetryCount < 2) {
                proxyRetryToken = ++proxyRetryCount;
                App.postDelayed(new PlayerRetryTask(PlayerController.this, proxyRetryToken, 1), 1000L);
                return;
            }
            boolean decodeError = error.errorCode >= 4001 && error.errorCode <= 4003;
            // Hardware decoding that fails on its own switches to software once.
            if (decodeError && decode.isAuto() && mediaItem != null && mediaItem.hasUrl()) {
                long position = Math.max(0L, player.getCurrentPosition());
                decode = Decode.SOFT;
                rebuild("auto-decode-switch");
                pendingSeek = position > 0;
                pendingPosition = position;
                startPlayback();
                return;
            }
            String message = describe(error);
            service.listeners.forEach(listener -> listener.onErrorReload(message));
            showError(App.instance.getString(R.string.error_play_url) + " (" + error.getErrorCodeName() + ")");
        }
    }

    /**
     * The player media3 callers hold: it forwards each call to the controller's current player and
     * remembers the listeners and the video output set through it, to move them onto the next one.
     */
    public static final class Current implements InvocationHandler {
        public final Player proxy = (Player) Proxy.newProxyInstance(Player.class.getClassLoader(), new Class[]{Player.class}, this);
        public final List<Player.Listener> listeners = new ArrayList<>();
        public PlayerController owner;
        // The setVideo* method last called and its output (a surface, holder or view).
        public Method outputMethod;
        public Object output;

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            String name = method.getName();
            if (method.getDeclaringClass() == Object.class) {
                if (name.equals("equals")) return proxy == args[0];
                if (name.equals("hashCode")) return System.identityHashCode(proxy);
                return "PlayerController.Current";
            }
            if (name.equals("addListener")) listeners.add((Player.Listener) args[0]);
            else if (name.equals("removeListener")) listeners.remove(args[0]);
            else if (name.startsWith("setVideo") && args != null && args.length == 1 && args[0] != null) {
                outputMethod = method;
                output = args[0];
            } else if (name.startsWith("clearVideo") && (args == null || args.length == 0 || args[0] == output)) {
                output = null;
            }
            try {
                return method.invoke(owner.player, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }

        // The listeners leave the current player (they stay remembered).
        public void detach() {
            for (Player.Listener listener : listeners) owner.player.removeListener(listener);
            owner.player.removeListener(owner.events);
        }

        public void clearOutput() {
            if (output != null) owner.player.clearVideoSurface();
        }
    }

    /** The video output side: a new engine player gets the remembered listeners and output. */
    public static final class Output {
        public final Current current;
        public boolean softwareDecode;

        public Output(Current current) {
            this.current = current;
        }

        public void attach(Player player, boolean softwareDecode) {
            this.softwareDecode = softwareDecode;
            player.addListener(current.owner.events);
            for (Player.Listener listener : current.listeners) player.addListener(listener);
            if (current.output == null) return;
            try {
                current.outputMethod.invoke(player, current.output);
            } catch (ReflectiveOperationException e) {
                SpiderDebug.log("player", "output attach failed %s", describe(e));
            }
        }
    }
}
