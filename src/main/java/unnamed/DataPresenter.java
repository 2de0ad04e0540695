package unnamed;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One class for several small jobs; kind records which constructor built it.
 * As a binding: root and the views first, second, third (a dialog's root, its close button and
 * its list) or input and text (a text field and its layout).
 * As the timeout of a device search (built with its DataPresenterCallback): reset starts the wait,
 * cancel stops it, and a search that finds nothing in time is reported.
 * As the register of the controllers connected to a media session: each controller by its binder.
 * Other users keep their own values in it: a name, parts, an owner, and parsed disc titles
 * (entries, main, lookup).
 */
public class DataPresenter implements je5 {
    // How long a device search may run before it counts as empty.
    public static final long SEARCH_TIMEOUT_MS = 15000L;

    public final int kind;
    public Object root, first, second, third, input, text;
    public Object owner;
    public String name;
    public Object[] parts;
    public Object entries, main, lookup;
    public final Object controllers = new HashMap();
    // The connected controllers by binder, and the session's record of each.
    public final HashMap<IBinder, Callback6> byBinder = new HashMap<>();
    public final HashMap<IBinder, Object> records = new HashMap<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable timeout = () -> ((DataPresenterCallback) owner).onDeviceListEmpty();

    public DataPresenter(int kind) {
        this.kind = kind;
    }

    public DataPresenter(String name) {
        this.kind = 1;
        this.name = name;
    }

    public DataPresenter(Object[] parts) {
        this.kind = 2;
        this.parts = parts;
    }

    public DataPresenter(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    public DataPresenter(int kind, LinearLayoutCompat root, MaterialButton close, RecyclerView list) {
        this.kind = kind;
        this.root = root;
        this.first = root;
        this.second = close;
        this.third = list;
    }

    public DataPresenter(int kind, LinearLayoutCompat root, TextInputLayout input, TextInputEditText text) {
        this.kind = kind;
        this.root = root;
        this.input = input;
        this.text = text;
    }

    @Override
    public View getRoot() {
        return (View) root;
    }

    // Starts (again) the wait for the first device.
    public void reset() {
        handler.removeCallbacks(timeout);
        handler.postDelayed(timeout, SEARCH_TIMEOUT_MS);
    }

    public void cancel() {
        handler.removeCallbacks(timeout);
    }

    // The controllers connected now.
    public ErrorType<Callback6> getConnectedControllers() {
        return ErrorType.of(new java.util.LinkedHashSet<>(byBinder.values()).toArray());
    }

    public boolean isConnected(Callback6 controller) {
        return byBinder.containsValue(controller);
    }

    public Callback6 lookup(IBinder binder) {
        return byBinder.get(binder);
    }

    // The session's record of the controller behind the binder, if it is connected.
    public <T> T findController(IBinder binder) {
        return (T) records.get(binder);
    }

    public void remove(Callback6 controller) {
        for (IBinder binder : new java.util.ArrayList<>(byBinder.keySet())) {
            if (byBinder.get(binder) == controller) {
                byBinder.remove(binder);
                ((HashMap) controllers).remove(records.remove(binder));
            }
        }
    }

    // Stops sending to the controller: its entry goes, its binder stays known until removed.
    public void detach(Callback6 controller) {
        for (IBinder binder : byBinder.keySet()) {
            if (byBinder.get(binder) == controller) ((HashMap) controllers).remove(records.get(binder));
        }
    }

    // Runs the commands queued for a connected controller, in order, until none is left.
    public void deliver(RequestHolder2 holder) {
        Object command;
        while ((command = holder.pending.poll()) != null) ((Runnable) command).run();
    }

    // The session commands each connected controller was granted when it connected.
    public final HashMap<Callback6, androidx.media3.session.SessionCommands> grantedCommands = new HashMap<>();

    // The connected controller that calls through this callback binder, or null.
    public Callback6 getController(CallbackBase callback) {
        return callback == null ? null : lookup(callback.asBinder());
    }

    public boolean isCommandAvailable(Callback6 controller, int commandCode) {
        androidx.media3.session.SessionCommands commands = grantedCommands.get(controller);
        return commands != null && commands.contains(commandCode);
    }

    public boolean isSessionCommandAvailable(Callback6 controller, androidx.media3.session.SessionCommand command) {
        androidx.media3.session.SessionCommands commands = grantedCommands.get(controller);
        return commands != null && commands.contains(command);
    }

    // Drops the controllers whose binder has died.
    public void flush() {
        for (IBinder binder : new java.util.ArrayList<>(byBinder.keySet())) {
            if (!binder.isBinderAlive()) remove(byBinder.get(binder));
        }
    }

    // As a register of image loaders: {model class, data class, xz2 factory} entries, in order.
    public final ArrayList<Object[]> loaders = new ArrayList<>();

    // A loader from the first factory registered for these model and data classes.
    public DataLoader build(Class modelClass, Class dataClass) {
        for (Object[] entry : loaders) {
            if (((Class) entry[0]).isAssignableFrom(modelClass) && ((Class) entry[1]).isAssignableFrom(dataClass)) {
                return ((xz2) entry[2]).a(this);
            }
        }
        throw new IllegalStateException("No loader for " + modelClass.getName() + " and " + dataClass.getName());
    }

    // The register is used on the main thread only.
    public void verifyState() {
        if (Looper.myLooper() != Looper.getMainLooper()) throw new IllegalStateException("Not on the main thread");
    }

    // As a DRM manager provider: the manager for an item; clear content needs no DRM sessions.
    public DrmHandler forItem(Item item) {
        return new DrmHandler();
    }

    // As a loader (built with its thread name): one load at a time runs on the loader's thread and
    // is tried again up to minRetryCount times after a failure; the callback hears on the starting
    // thread how it ended. The error of a load that failed for good is kept for throwIfFailed.
    public java.util.concurrent.ExecutorService loadExecutor;
    public volatile LoadableTask currentLoad;
    public volatile boolean loadCanceled;
    public java.io.IOException fatalError;

    public void startLoading(LoadableTask loadable, CallbackAdapter callback, int minRetryCount) {
        if (loadExecutor == null) {
            loadExecutor = java.util.concurrent.Executors.newSingleThreadExecutor(runnable -> new Thread(runnable, name));
        }
        Looper looper = Looper.myLooper();
        Handler target = new Handler(looper != null ? looper : Looper.getMainLooper());
        currentLoad = loadable;
        loadCanceled = false;
        loadExecutor.execute(() -> {
            java.io.IOException error = null;
            for (int attempt = 0; attempt <= minRetryCount && !loadCanceled; attempt++) {
                try {
                    loadable.load();
                    error = null;
                    break;
                } catch (java.io.IOException e) {
                    error = e;
                }
            }
            java.io.IOException failure = error;
            target.post(() -> {
                currentLoad = null;
                if (loadCanceled) {
                    callback.onLoadCanceled(loadable);
                } else if (failure != null) {
                    fatalError = failure;
                    callback.onLoadError(loadable, failure);
                } else {
                    callback.onLoadCompleted(loadable);
                }
            });
        });
    }

    public void throwIfFailed() throws java.io.IOException {
        if (fatalError != null) throw fatalError;
    }

    // Cancels the running load and stops the loader's thread once it is done; callback, if any,
    // runs on that thread last.
    public void release(Runnable callback) {
        loadCanceled = true;
        LoadableTask load = currentLoad;
        if (load != null) load.cancelLoad();
        if (loadExecutor != null) {
            if (callback != null) loadExecutor.execute(callback);
            loadExecutor.shutdown();
        }
    }
}
