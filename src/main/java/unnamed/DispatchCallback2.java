/*
 * Bundles many single-method callbacks into one class. Each interface method casts target to the
 * type it expects and forwards the event, and kind picks the branch in methods that serve more
 * than one role. Both fields are final, so an instance only works for the methods that match its
 * target type; calling any other method fails on the cast. The callbacks cover media session
 * connection and position updates, native player HTTP events, activity results for pickers and
 * dialogs, IME content commits, script execution, timestamp scaling and UI refreshes.
 */
package unnamed;

import android.content.ClipData;
import android.content.Intent;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.lab.LabState;
import com.tornerix.android.tv.ui.activity.HistoryActivity;
import com.tornerix.android.tv.ui.activity.VideoActivity;
import com.github.catvod.crawler.SpiderDebug;
import com.lanmo.android.lab.R;

import java.util.HashMap;
import java.util.function.Consumer;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextAction;
import org.mozilla.javascript.JavaAdapter;
import org.mozilla.javascript.Script;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public final class DispatchCallback2 implements SeekSourceInfo, EventHandler, EventListener2, ProcessingContext, IjkMediaPlayer.OnNativeInvokeListener, ContextAction, FormCallback, ResultCallback, ValueMapper2, SeekMapper, CodecSelector, ControllerTask, SessionCommandHandler, PreloadCallback, ZoomListener, androidx.activity.result.ActivityResultCallback {

    /**
     * Branch selector read by onConnectionResult (21 or default), apply (17 or default),
     * onActivityResult (12, 13 or default) and resolve (23, 24 or default); the other methods
     * ignore it.
     */
    public final int kind;
    public final Object target;

    public DispatchCallback2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void invoke(Object obj) {
        // Pushes the playback parameters held by the notifier to each listener it is invoked with.
        ListenerNotifier this_ = (ListenerNotifier) this.target;
        ((PlayerEventListener) obj).onParametersChanged(((PlaybackInfo) this_.holder.value).parameters);
    }

    @Override
    public void onConnectionResult(ControllerImpl impl) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 21:
                RemoteService2 state = (RemoteService2) obj;
                android.os.IInterface binder = state.sessionBinder;
                SessionTokenInfo sessionToken = impl.token;
                PlaybackController controller = impl.controller;
                // A second connection result on the same controller is rejected. The existing
                // binder stays, and the controller is released instead of being set up again.
                if (impl.sessionBinder != null) {
                    ViewFinder.warn("MCImplBase", "Cannot be notified about the connection result many times. Probably a bug or malicious app.");
                    controller.release();
                    return;
                }
                ArrayHelper buttons = state.buttons;
                Bundle bundle = state.extras;
                // Copies the session's connection state into the controller. All of this happens
                // before onConnected at the end, so the controller is notified only once its state
                // is filled in.
                impl.sessionBinder = binder;
                impl.playerInfo = state.playerInfo;
                impl.sessionCommands = state.sessionCommands;
                impl.playerCommands = state.playerCommands;
                impl.sessionPlayerCommands = state.sessionPlayerCommands;
                impl.controllerPlayerCommands = state.controllerPlayerCommands;
                // Combines the session and controller player command sets through
                // intersectCommands; the result feeds both the button and the layout resolution
                // below.
                androidx.media3.common.Player.Commands commands = impl.intersectCommands(state.sessionPlayerCommands, state.controllerPlayerCommands);
                impl.intersectedCommands = commands;
                ArrayHelper layout = state.customLayout;
                impl.customLayout = layout;
                impl.buttonPreferences = state.buttonPreferences;
                impl.resolvedButtons = ControllerImpl.resolveButtons(state.buttonPreferences, layout, impl.playerCommands, commands, bundle);
                impl.resolvedLayout = ControllerImpl.resolveLayout(impl.resolvedButtons, impl.customLayout, state.extras, impl.playerCommands, impl.intersectedCommands, state.interfaceVersion);
                com.google.common.collect.ImmutableMap.Builder builder = com.google.common.collect.ImmutableMap.builder();
                // Collects buttons whose command code is 0, keyed by action. buildOrThrow throws
                // IllegalArgumentException if two such buttons share an action.
                for (int i2 = 0; i2 < buttons.size(); i2++) {
                    ButtonEntry button = (ButtonEntry) buttons.get(i2);
                    ButtonCommand command = button.command;
                    if (command != null && command.code == 0) {
                        builder.put(command.action, button);
                    }
                }
                builder.buildOrThrow();
                // Prefers the platform token sent with the connection state and falls back to the
                // one in the session token; with neither, no platform MediaController is created.
                MediaSession.Token token = state.platformToken;
                if (token == null) {
                    token = sessionToken.impl.getPlatformToken();
                }
                if (token != null) {
                    impl.platformController = new MediaController(impl.context, token);
                }
                try {
                    // If the session process is already dead, linkToDeath throws RemoteException,
                    // and the controller is released instead of being marked connected.
                    binder.asBinder().linkToDeath(impl.deathRecipient, 0);
                    impl.connectedToken = new SessionTokenInfo(sessionToken.impl.getUid(), state.version, state.interfaceVersion, sessionToken.impl.getPackageName(), state.sessionBinder, state.sessionActivity, token, state.sessionInfo);
                    impl.sessionExtras = bundle;
                    controller.onConnected();
                    return;
                } catch (RemoteException unused) {
                    controller.release();
                    return;
                }
            default:
                // Default branch: applies the position snapshot in target only when connected with
                // no pending tasks, its timestamp is strictly later than the current one, and
                // PositionMatcher.matches accepts the pair; otherwise the update is dropped.
                PlaybackPosition position = (PlaybackPosition) obj;
                if (impl.isConnected() && impl.pendingTasks.isEmpty()) {
                    PlaybackPosition current = impl.playerInfo.position;
                    if (current.timestamp < position.timestamp && PositionMatcher.matches(position, current)) {
                        impl.playerInfo = impl.playerInfo.withPosition(position);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public void accept(Object obj) {
        MpvConfigRepo repo = (MpvConfigRepo) this.target;
        Boolean bool = (Boolean) obj;
        // Reloads the repository first, then notifies its change listener if one is set, so the
        // listener sees the reloaded data.
        repo.reload();
        ChangeListener2 changeListener = repo.changeListener;
        if (changeListener != null) {
            changeListener.run();
        }
    }

    @Override
    public void onLoaded(HashMap map) {
        LabState lab = (LabState) this.target;
        // Merges the loaded values over the existing ones, with new keys replacing old, then
        // notifies observers once for the whole batch.
        lab.values.putAll(map);
        lab.notifyChanged();
    }

    @Override
    public Object apply(Object obj, Object obj2) {
        // Both branches apply the function to the second argument only.
        int i = this.kind;
        java.util.function.Function transformer = (java.util.function.Function) this.target;
        switch (i) {
            case 17:
                return transformer.apply(obj2);
            default:
                return transformer.apply(obj2);
        }
    }

    @Override
    public void onPreload(PlayerState playerState, Callback6 callback) {
        ((Consumer) this.target).accept(playerState);
    }

    public void showText(String str) {
        ((TextView) this.target).setText(str);
    }

    @Override
    public boolean onNativeInvoke(int i, Bundle bundle) {
        IjkPlayerWrapper this_ = (IjkPlayerWrapper) this.target;
        int httpCode = IjkPlayerWrapper.readInt("http_code", bundle);
        int errorCode = IjkPlayerWrapper.readInt("error", bundle);
        int retryCount = IjkPlayerWrapper.readInt("retry_counter", bundle);
        // A missing bundle or a non-numeric offset yields -1, which the checks below treat as no
        // offset.
        Object obj = bundle == null ? null : bundle.get("offset");
        long longValue = obj instanceof Number ? ((Number) obj).longValue() : -1;
        // Track the HTTP stage, status code and offset reported by the native player.
        if (i == 1) {
            this_.setStage(HttpStage.HTTP_OPENING);
        } else if (i == 2) {
            // Only positive status codes overwrite the stored one, so an event without a code
            // keeps the last known value.
            if (httpCode > 0) {
                this_.httpCode = httpCode;
            }
            this_.setStage(HttpStage.HTTP_OPENED);
        } else if (i == 4) {
            if (httpCode > 0) {
                this_.httpCode = httpCode;
            }
            if (longValue >= 0) {
                this_.offset = longValue;
            }
        } else if (i == 3 && longValue >= 0) {
            this_.offset = longValue;
        }
        if (SpiderDebug.isEnabled()) {
            SpiderDebug.log("ijk", "native event=%d stage=%s http=%d error=%d offset=%d retry=%d", Integer.valueOf(i), this_.stage.label, Integer.valueOf(httpCode), Integer.valueOf(errorCode), Long.valueOf(longValue), Integer.valueOf(retryCount));
        }
        return false;
    }

    @Override
    public Object run(Context context) {
        // Runs the script in the context's global scope and returns that scope (what
        // JavaAdapter.runScript does inside its context action).
        org.mozilla.javascript.ScriptableObject global = org.mozilla.javascript.ScriptRuntime.getGlobal(context);
        ((Script) this.target).exec(context, global);
        return global;
    }

    @Override
    public DataSource3 getInner() {
        // Delegates to the AppHolder's delegate field, which must hold a ProcessingContext or the
        // cast fails.
        return ((ProcessingContext) ((AppHolder) this.target).delegate).getInner();
    }

    @Override
    public void onEvent(long j, ParsableByteArray reader) {
        // Copies only the unread bytes between position and limit into a fresh buffer. CEA parsing
        // therefore never sees consumed bytes and does not move this reader's position.
        androidx.media3.extractor.CeaUtil.consume(j, new androidx.media3.common.util.ParsableByteArray(java.util.Arrays.copyOfRange(reader.data, reader.position, reader.limit)), ((SeiConsumer) this.target).outputs);
    }

    @Override
    public Object get() {
        // Each call returns a new EmptyEntry.
        return new EmptyEntry();
    }

    @Override
    public long scaleTimestamp(long j) {
        OpusHeader header = (OpusHeader) this.target;
        // Converts microseconds to a sample index, multiplying before dividing to keep sub-second
        // precision, and passes it to constrainValue with bounds 0 and totalSamples - 1. For
        // example, at 48000 Hz, 1500000 us gives 1500000 * 48000 / 1000000 = 72000.
        return BundleUtil.constrainValue(j * header.sampleRate / 1000000L, 0L, header.totalSamples - 1L);
    }

    @Override
    public void onActivityResult(Object obj) {
        String name;
        int i = this.kind;
        Object obj2 = this.target;
        String str = "";
        switch (i) {
            case 12:
                FilePickerFragment picker = (FilePickerFragment) obj2;
                ActivityResult activityResult = (ActivityResult) obj;
                int i2 = activityResult.resultCode;
                Intent intent = activityResult.data;
                // Anything but RESULT_OK (-1) with a data URI leaves the path empty, and the
                // callback still receives that empty string, so it is notified on cancel too.
                if (!(i2 != -1 || intent == null || intent.getData() == null)) {
                    Uri data = intent.getData();
                    if (picker.directory) {
                        str = FileChooser.getDirectoryPath(data);
                    } else {
                        str = FileChooser.getFilePath(picker.context, data);
                    }
                }
                Consumer consumer = picker.callback;
                if (consumer != null) {
                    consumer.accept(str);
                }
                // The picker fragment removes itself in every case; commitNowAllowingStateLoss
                // lets the removal run even after state has been saved.
                picker.getParentFragmentManager().beginTransaction().remove(picker).commitNowAllowingStateLoss();
                return;
            case 13:
                PushAgentDialog dialog = (PushAgentDialog) obj2;
                ActivityResult activityResult2 = (ActivityResult) obj;
                int i3 = activityResult2.resultCode;
                Intent intent2 = activityResult2.data;
                // Only a successful result with a data URI starts playback and closes the dialog;
                // any other result leaves the dialog open.
                if (i3 == -1 && intent2 != null && intent2.getData() != null) {
                    VideoActivity.start(dialog.requireActivity(), AppHolder.getPath(intent2.getData()));
                    dialog.dismissInternal(false, false);
                    return;
                }
                return;
            default:
                MpvConfigCreateDialog createDialog = (MpvConfigCreateDialog) obj2;
                ActivityResult activityResult3 = (ActivityResult) obj;
                int i4 = activityResult3.resultCode;
                Intent intent3 = activityResult3.data;
                if (!(i4 != -1 || intent3 == null || intent3.getData() == null)) {
                    String path = AppHolder.getPath(intent3.getData());
                    // An empty path shows a toast and leaves the dialog open.
                    if (TextUtils.isEmpty(path)) {
                        PlaybackHelper.showToastResource(R.string.mpv_config_file_invalid);
                        return;
                    }
                    // The name is read before dismissing; with no binding it falls back to an
                    // empty string.
                    if (createDialog.binding == null) {
                        name = "";
                    } else {
                        name = createDialog.readName();
                    }
                    createDialog.dismiss();
                    // The name and path go to MpvConfigTask through App.execute, after the dialog
                    // has been dismissed.
                    App.execute(new MpvConfigTask(createDialog, name, path, 0));
                    return;
                }
                return;
        }
    }

    @Override
    public Object resolve(PlaybackController2 ws, Callback6 nt, int i) {
        int i2 = this.kind;
        Object obj2 = this.target;
        switch (i2) {
            case 23:
                return ws.applyFlags(nt, (FlagBundle) obj2);
            case 24:
                // Returns an already-completed future whether or not the player is released. When
                // it is not released, the preload callback runs first and then a result built from
                // ErrorBundle(0) is sent.
                ImmediateSuccessFuture done = ImmediateSuccessFuture.NULL_FUTURE;
                PreloadCallback callback = (PreloadCallback) obj2;
                if (!ws.isReleased()) {
                    ws.checkThread();
                    callback.onPreload(ws.state, nt);
                    CommandFactory.sendResult(ws, nt, i, new ErrorBundle(0));
                }
                return done;
            default:
                // Default branch appends the single entry held in target, passing -1 as the index
                // argument.
                return ws.addItems(nt, ArrayHelper.of((MediaEntry) obj2), -1);
        }
    }

    // Wraps content committed by the IME and hands it to the view's receive-content handling.
    public boolean commitContent(androidx.core.view.inputmethod.InputContentInfoCompat info, int i, Bundle bundle) {
        AppCompatEditText editText = (AppCompatEditText) this.target;
        int sdk = Build.VERSION.SDK_INT;
        // Flag bit 1 asks for read permission on the content URI. On API 25 and above, permission
        // is requested first, and a failure returns false. The unwrapped info is then placed in a
        // copy of the extras, so the caller's bundle is left unchanged.
        if (sdk >= 25 && (i & 1) != 0) {
            try {
                info.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable) info.unwrap();
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        // The clip carries only the content URI; the description, link URI and extras come from
        // the IME info.
        ClipData clipData = new ClipData(info.getDescription(), new ClipData.Item(info.getContentUri()));
        // The builder picks the API 31+ or the compat form itself. Both get the same clip and
        // source value 2.
        androidx.core.view.ContentInfoCompat.Builder builder = new androidx.core.view.ContentInfoCompat.Builder(clipData, 2);
        builder.setLinkUri(info.getLinkUri());
        builder.setExtras(bundle);
        // Success is reported only when performReceiveContent returns null.
        return androidx.core.view.ViewCompat.performReceiveContent(editText, builder.build()) == null;
    }

    @Override
    public void setScale(float f) {
        ZoomPanel this_ = (ZoomPanel) this.target;
        ScaleController nestedScrollableHost = this_.zoomLayout.controller;
        // The scale is stored and refresh(false) is called only when the value actually changes;
        // the J0 call below runs every time.
        if (nestedScrollableHost.scale != f) {
            nestedScrollableHost.scale = f;
            nestedScrollableHost.refresh(false);
        }
        this_.J0(this_.V);
    }

    public void refreshHistory(boolean z) {
        HistoryActivity activity = (HistoryActivity) this.target;
        int i = HistoryActivity.MODE;
        // Replaces the adapter's items with the current history list; when z is true, the list
        // also scrolls back to the first row.
        activity.adapter.setItems(com.tornerix.android.tv.bean.History.get(), true);
        if (z) {
            activity.binding.recycler.scrollToPosition(0);
        }
    }
}
