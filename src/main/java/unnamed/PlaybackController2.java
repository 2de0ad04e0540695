package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * A media session: keeps the connected controllers, runs their requests on the application
 * thread and plays through the player.
 */
public class PlaybackController2 extends Event2 {
    public static final String TAG = "MediaSessionImpl";
    public static final String SYSTEM_UI_PACKAGE = "com.android.systemui";

    public final Context context;
    // Session stub that sends requests to the controllers.
    public CommandFactory dispatcher;
    // Request ids of controllers, each mapped to the controller it belongs to.
    public final Map controllersById = new HashMap();
    public final KeyMultimap idsByController = new KeyMultimap(3);
    // Whether the controller of the media notification is connected; it is tracked.
    public boolean tracking;
    public Callback6 trackedController;
    // The controller whose request the player serves last.
    public Callback6 activeController;
    public boolean released;
    // Error code of the last failed library request; 0 once a request succeeds again.
    public int legacyErrorCode;
    // The player's state as the session hands it to preloads.
    public PlayerState state = PlayerState.UNKNOWN;
    public final SessionLink link = new SessionLink(this);
    // The legacy (media1) stub, the custom layout buttons and the activity the session offers.
    public Controller legacyStub;
    public ArrayHelper commandButtons;
    public PendingIntent sessionActivity;
    // The legacy browser service, once one is bound.
    public LegacySessionService legacyService;
    // Sequence number of the next task sent to a controller.
    public int nextSequence;

    public PlaybackController2(Context context, PlayerHandle player, Handler handler, Object listener) {
        super(player, handler);
        this.context = context;
        this.listener = listener;
    }

    public boolean isReleased() {
        return this.released;
    }

    /** Controllers of the system UI are left out of the session's own bookkeeping. */
    public static boolean isIgnored(Callback6 controller) {
        return controller.info != null && SYSTEM_UI_PACKAGE.equals(controller.info.identity.packageName);
    }

    public boolean isTracked(Callback6 controller) {
        return controller == this.trackedController;
    }

    public LegacySessionService getLegacyService() {
        return legacyService;
    }

    // The system UI's legacy controller, which stands in for the notification controller; null
    // when it is not connected.
    public Callback6 getProxyTarget() {
        if (legacyStub == null) return null;
        for (Callback6 controller : legacyStub.controllers.getConnectedControllers()) {
            if (isIgnored(controller)) return controller;
        }
        return null;
    }

    // Runs task for the controller on the session's thread, with the next sequence number.
    public void dispatch(Callback6 controller, ControllerCommand task) {
        post(() -> {
            if (!isReleased()) task.onAction(controller, nextSequence++);
        });
    }

    // Runs task for every controller connected through the session stub and the legacy stub.
    public void dispatchToAll(ControllerCommand task) {
        if (dispatcher != null) for (Callback6 controller : dispatcher.presenter.getConnectedControllers()) dispatch(controller, task);
        if (legacyStub != null) for (Callback6 controller : legacyStub.controllers.getConnectedControllers()) dispatch(controller, task);
    }

    // Hands an event to a controller in this process: the key of such a controller holds its
    // callback. Controllers in other processes are reached through their own binder.
    public static void sendToCallback(Callback6 controller, int sequence, Bundle event) {
        if (controller.key == null || !(controller.key.binder instanceof ControllerCallback)) return;
        try {
            ((ControllerCallback) controller.key.binder).onResult(controller.key, sequence, event);
        } catch (RemoteException e) {
            Log.w(TAG, "Failed to send to controller", e);
        }
    }

    // The children of parentId, at most pageSize of them. This session serves no media library,
    // so every request answers "not supported" (-6), as applyFlags does.
    public TrackedFuture loadPage(String parentId, int pageSize, FlagBundle params) {
        TrackedFuture future = new TrackedFuture();
        future.set(new ErrorBundle(-6));
        return future;
    }

    // The session's player changed from oldPlayer (null at start) to newPlayer: the legacy
    // session republishes its state from the new one.
    public void handleEvent(Event2 oldPlayer, Event2 newPlayer) {
        if (legacyStub != null) legacyStub.stateListener.onState(legacyStub.snapshot(newPlayer));
    }

    /** Runs the task on the application thread later. */
    public void post(Runnable task) {
        this.handler.post(task);
    }

    /** Runs the task at once when on the application thread, else posts it there. */
    public void postUrgent(Runnable task) {
        LongArrays.post(this.handler, task);
    }

    @Override
    public Callback6 resolveController(Callback6 controller) {
        return controller;
    }

    public Callback6 resolveMediaItem(Callback6 controller) {
        return resolveController(controller);
    }

    /** Records controller as the one the player now plays for. */
    public void playItem(Callback6 controller) {
        this.activeController = controller;
    }

    /**
     * Asks whether to play (the answer is yes) and hands the answer to a PlayRequestListener on
     * the application thread, which plays or resumes playback.
     */
    @Override
    public void perform(Callback6 controller, boolean callFinished) {
        ImmediateSuccessFuture answer = new ImmediateSuccessFuture(Boolean.TRUE);
        answer.addListener(new FutureCallbackRunner(answer, new PlayRequestListener(this, controller, callFinished), 0), new DispatchingExecutor(this, 2));
    }

    /** Items a controller adds are taken as they are. */
    public Object onMediaItems(Callback6 controller, ErrorType items) {
        return new ImmediateSuccessFuture(items);
    }

    /** Answers a controller's request through its callback with a success result. */
    public Object handle(Callback6 controller, ServiceCallback callback) {
        try {
            callback.onResult(new ServiceResult(0), Bundle.EMPTY);
        } catch (RemoteException e) {
            Log.w(TAG, "Failed to send result to controller", e);
        }
        return new ImmediateSuccessFuture(new ErrorBundle(0));
    }

    /** The value of a finished future, or null when it failed or was cancelled. */
    public static Object resultOf(Future future) {
        try {
            return future.get();
        } catch (CancellationException | ExecutionException | InterruptedException e) {
            Log.w(TAG, "Library operation failed", e);
            return null;
        }
    }

    // The library items each controller subscribed to, by id.
    public final Map<Callback6, java.util.Set<String>> subscriptions = new HashMap<>();

    /**
     * A controller subscribes to the children of parentId. The subscription is kept until its
     * result arrives; this session serves no media library, so the result is not supported (-6)
     * and onCommandFailed drops the subscription again.
     */
    public Object onSubscribe(Callback6 controller, String parentId, FlagBundle params) {
        subscriptions.computeIfAbsent(controller, c -> new java.util.HashSet<>()).add(parentId);
        ResultFuture future = new ResultFuture();
        future.set(new Result2(-6));
        future.addListener(new DispatchTask4(this, future, controller, parentId, 18), this::post);
        return future;
    }

    /** A subscription whose request failed is dropped. */
    public void onCommandFailed(Callback6 controller, String parentId) {
        java.util.Set<String> ids = subscriptions.get(controller);
        if (ids != null && ids.remove(parentId) && ids.isEmpty()) subscriptions.remove(controller);
    }

    /** The session's answer to a connecting controller: accepted unless the session is released. */
    public ImmediateSuccessFuture requestConnection(Callback6 controller) {
        return new ImmediateSuccessFuture(!isReleased());
    }

    /** Runs a controller's call through its adapter with the next sequence number. */
    public Object connect(Callback6 controller, ServiceCallbackAdapter adapter) {
        return adapter.run(this, controller, nextSequence++);
    }

    /** Keeps the error of a failed library request for the legacy state; a success clears it. */
    public void deliver(Callback6 controller, Result2 result) {
        this.legacyErrorCode = result.code;
    }

    /**
     * The root of the media library for controller. This session offers no library: as media3's
     * default callback does, it answers not supported (-6).
     */
    public Object applyFlags(Callback6 controller, FlagBundle params) {
        return new ImmediateSuccessFuture(new ErrorBundle(-6));
    }

    /**
     * Items a controller adds at index (-1: at the end): made ready by addMediaItems, then the
     * media3 items among them go to the player on the application thread.
     */
    public Object addItems(Callback6 controller, java.util.List items, int index) {
        ResultFuture future = addMediaItems(controller, items);
        future.addListener(() -> {
            java.util.List ready = (java.util.List) resultOf(future);
            if (ready == null || isReleased()) return;
            java.util.List<androidx.media3.common.MediaItem> mediaItems = new java.util.ArrayList<>();
            for (Object item : ready) {
                if (item instanceof androidx.media3.common.MediaItem) mediaItems.add((androidx.media3.common.MediaItem) item);
            }
            player.addMediaItems(index == -1 ? player.getMediaItemCount() : index, mediaItems);
        }, this::post);
        return future;
    }

    // Session work runs on the thread of the session's handler.
    public void checkThread() {
        if (android.os.Looper.myLooper() != handler.getLooper()) throw new IllegalStateException("Player callback method is called from a wrong thread");
    }

    // The request has been carried out: its controller gets a success.
    public void complete(SessionRequest request) {
        request.result.set(new androidx.media3.session.SessionResult(androidx.media3.session.SessionResult.RESULT_SUCCESS));
    }
}
