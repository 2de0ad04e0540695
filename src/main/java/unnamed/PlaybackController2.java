package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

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
}
