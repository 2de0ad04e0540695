package unnamed;

import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.util.Rational;

import androidx.core.content.ContextCompat;
import androidx.media3.common.Player;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.tornerix.android.tv.App;
import com.tornerix.android.tv.service.PlaybackService;
import com.tornerix.android.tv.ui.custom.CustomPlayerView;

import java.util.ArrayList;
import java.util.Optional;

/**
 * The base of the player screens. It starts the playback service and, once the service runs,
 * takes the service's player through controllerFuture (PlaybackTask 2 attaches it to the video
 * view). Playback events of the service reach the screen as PlayerEventConsumer kinds while it is
 * attached; the picture-in-picture buttons come back as actions (PlayerActionConsumer).
 */
public abstract class PlayerActivity extends BaseActivity implements Player.Listener, PlayerEventEvent {
    public static final String ACTION = "com.lanmo.android.lab.PLAYER_ACTION";
    public static final String ACTION_PREV = "prev";
    public static final String ACTION_PLAY = "play";
    public static final String ACTION_NEXT = "next";
    public static final String ACTION_CLOSE = "close";

    public PlaybackService service;
    public ListenableFuture controllerFuture;
    public PlayerController controller;
    // Tells the video view's progress views which player to follow.
    public final PlayerHolder progressHolder = new PlayerHolder();
    public boolean controlsHidden;
    // The render the video view uses now (0 surface, 1 texture); -1 while it is being rebuilt.
    public int renderMode = -1;
    // The render asked for by the settings, used when the renderer is set up again.
    public int rendererConfig;
    public boolean surfaceEnabled;
    public int surfaceState;
    // Where playback stood when the surface was taken away.
    public long position;
    public BroadcastReceiver actionReceiver;

    public abstract CustomPlayerView getPlayerView();

    public abstract String getKey();

    // The view the video is drawn on.
    public CustomPlayerView getVideoView() {
        return getPlayerView();
    }

    // Starts the service and waits for it; the player arrives through controllerFuture.
    public void connect() {
        SettableFuture<PlayerController> future = SettableFuture.create();
        controllerFuture = future;
        controllerFuture.addListener(new PlaybackTask(this, 2), ContextCompat.getMainExecutor(this));
        startService(new Intent(this, PlaybackService.class));
        awaitService(future, 100);
    }

    // Checks every 50 ms (at most tries times) whether the service runs with a player.
    public void awaitService(SettableFuture<PlayerController> future, int tries) {
        PlaybackService running = PlaybackService.instance;
        if (running != null && running.player != null) {
            service = running;
            running.listeners.add(this);
            future.set(running.player);
        } else if (tries > 0 && !isFinishing()) {
            App.post(() -> awaitService(future, tries - 1), 50);
        } else {
            future.setException(new IllegalStateException("playback service not running"));
        }
    }

    // The screen can act on its player: attached and holding the player.
    public boolean isAttached() {
        return !isFinishing() && !isDestroyed() && service != null && service.player != null;
    }

    // Shows the player's state on the screen once the player is attached.
    public void setupPlayer(PlayerController controller) {
        progressHolder.owner = controller;
        getPlayerView().setProgressPlayer(progressHolder);
        rendererConfig = PlayerUtils.getRender();
        renderMode = getPlayerView().render;
        surfaceEnabled = true;
        refreshState(true);
    }

    // The render the video view needs: a LUT is drawn through a texture, else the set render.
    public int resolveRenderMode() {
        return service != null && service.player.lutApplied ? 1 : PlayerUtils.getRender();
    }

    public int getDecoderMode() {
        return PlayerUtils.getRender();
    }

    public void releaseRenderer() {
        getVideoView().setPlayer(null);
    }

    // Builds the renderer again for the render the player needs now; config is the set render.
    public void setupRenderer(int config) {
        rendererConfig = config;
        renderMode = resolveRenderMode();
        getVideoView().setRender(renderMode);
        if (controller != null) getVideoView().setPlayer(controller);
    }

    // A new surface for the video after the old one was taken away.
    public void resetSurface() {
        getVideoView().setRender(getDecoderMode());
        renderMode = getDecoderMode();
    }

    // Draws the player on the video view again and goes back to where it stood.
    public void attachPlayer(long position) {
        if (controller == null) return;
        getVideoView().setPlayer(controller);
        surfaceState = 1;
        if (position > 0) controller.seekTo(position);
    }

    // Takes the surface away (decoder switch) and attaches the player again at its position.
    public void resetVideoSurface(boolean reattach) {
        if (controller != null) position = controller.getCurrentPosition();
        Optional.of(new PlayerActivityHolder(this)).ifPresent(new PlaybackSurfaceReset(progressHolder, reattach));
    }

    // Sends the playback event to the screen while it is attached.
    public void dispatch(int kind) {
        new PlayerEventConsumer(kind).accept(new PlayerActivityHolder(this));
    }

    public void refreshState(boolean force) {
        updateUi();
    }

    public void updateUi() {
    }

    public void updateControls(boolean animate) {
    }

    public void refreshPlayback() {
    }

    public void refreshTracks() {
    }

    public void refreshProgress() {
    }

    // What runs before the screen closes from picture-in-picture.
    public void beforeFinish() {
        if (service != null) service.listeners.remove(this);
    }

    public boolean isActionAvailable() {
        return isAttached();
    }

    // The buttons of picture-in-picture: previous, play or pause, next.
    public void handleAction(String action) {
        if (ACTION_PLAY.equals(action)) {
            if (controller.isPlaying()) controller.pause();
            else controller.play();
        } else if (ACTION_PREV.equals(action)) {
            controller.seekToPrevious();
        } else if (ACTION_NEXT.equals(action)) {
            controller.seekToNext();
        }
        enterPip(false);
    }

    // Close from the notification: stop and leave.
    public void handleAlternateAction(String action) {
        if (ACTION_CLOSE.equals(action)) {
            controller.pause();
            beforeFinish();
            finish();
        }
    }

    // Shrinks to picture-in-picture (start true) or just refreshes its buttons.
    public void enterPip(boolean start) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        ArrayList<RemoteAction> actions = new ArrayList<>();
        actions.add(PipUtils.createRemoteAction(Icon.createWithResource(this, android.R.drawable.ic_media_previous), ACTION_PREV, pipIntent(ACTION_PREV, 1)));
        boolean playing = controller != null && controller.isPlaying();
        actions.add(PipUtils.createRemoteAction(Icon.createWithResource(this, playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play), ACTION_PLAY, pipIntent(ACTION_PLAY, 2)));
        actions.add(PipUtils.createRemoteAction(Icon.createWithResource(this, android.R.drawable.ic_media_next), ACTION_NEXT, pipIntent(ACTION_NEXT, 3)));
        PictureInPictureParams params = PipUtils.newPipParamsBuilder().setAspectRatio(new Rational(16, 9)).setActions(actions).build();
        if (start) enterPictureInPictureMode(params);
        else setPictureInPictureParams(params);
    }

    public PendingIntent pipIntent(String action, int code) {
        Intent intent = new Intent(ACTION).setPackage(getPackageName()).putExtra("action", action);
        return PendingIntent.getBroadcast(this, code, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (actionReceiver != null) return;
        actionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Optional.of(new PlayerActivityHolder(PlayerActivity.this)).ifPresent(new PlayerActionConsumer(intent.getStringExtra("action"), 0));
            }
        };
        ContextCompat.registerReceiver(this, actionReceiver, new IntentFilter(ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        App.post(new PlaybackTask(this, 1));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A picture-in-picture window closed by the user stops the screen: finish it then.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInPictureInPictureMode()) App.post(new PlaybackTask(this, 0));
    }

    @Override
    protected void onDestroy() {
        if (actionReceiver != null) unregisterReceiver(actionReceiver);
        actionReceiver = null;
        if (controller != null) controller.removeListener(this);
        if (service != null) service.listeners.remove(this);
        super.onDestroy();
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        dispatch(13);
        refreshState(false);
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        refreshState(false);
    }

    @Override
    public void onShutterReleased() {
        dispatch(5);
    }

    @Override
    public void onMetadataReceived() {
        dispatch(7);
    }

    @Override
    public void onRenderedFirstFrame() {
        dispatch(5);
    }

    @Override
    public void onTrackInfoChanged() {
        dispatch(8);
    }

    @Override
    public void onErrorReload(String message) {
        MessageUtil.showToast(message);
        refreshPlayback();
    }
}
