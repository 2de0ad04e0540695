/*
 * Callback object whose integer mode, fixed at construction, selects what several interface
 * methods do; methods that ignore the mode act alike for every instance. Callers must pass a mode
 * matching the interface they use, because branches of accept and invoke cast their argument to
 * the type that branch expects. The static helpers build exceptions from concatenated arguments
 * and throw them, sending checked ones through sneakyThrow so no throws clause is needed.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.MediaCodecInfo;
import android.os.Build;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;

import com.tornerix.android.tv.lab.LabActivity;
import com.tornerix.android.tv.lab.LabDetailActivity;

import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

public final class SwitchDelegate implements InsetsListener, ValueConsumer, ErrorHandler, DecoderInfoSource, ResultCallback2, CodecSelector, ConnectionTask, ClientCall {

    public final int mode;

    /**
     * Bitmap.Config.HARDWARE exists from API level 26 on.
     */
    public static Bitmap.Config hardwareBitmapConfig() {
        return Bitmap.Config.HARDWARE;
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint toPerformancePoint(Object o) {
        return (MediaCodecInfo.VideoCapabilities.PerformancePoint) o;
    }

    /**
     * Message is both arguments joined as strings: ("Bad", 5) gives Bad5.
     */
    public static void throwIoError(Object o, Object o2) {
        throw sneakyThrow(new IOException("" + o + o2));
    }

    public static void throwWithPath(Object o, Object o2, String str) {
        // ("Expected ", "number", "$.id") gives the message Expected number at path $.id.
        throw new PathDataException(str + o + " at path " + o2);
    }

    public static void throwIllegalArgument(String str, Object o, Object o2, Object o3) {
        throw new IllegalArgumentException(str + o + o2 + o3);
    }

    public static void throwWrappedRuntime(String str, Throwable th) {
        throw sneakyThrow(new CheckedFailureException(str, th));
    }

    public static void throwIoWithCause(String str, Throwable th) {
        throw sneakyThrow(new IOException(str, th));
    }

    public static void throwIllegalState(String str, Throwable th) {
        throw new IllegalStateException(str, th);
    }

    public SwitchDelegate(int i) {
        this.mode = i;
    }

    public SwitchDelegate(PlaybackHost playbackHost, int i) {
        this.mode = i;
    }

    @Override
    public final void execute(ControllerConnection connection) {
        // Mode 19, when connected, only checks that the call runs on the controller handler's
        // looper thread and that a logger exists; modes other than 19 to 21 throw
        // ClassCastException.
        switch (this.mode) {
            case 19:
                if (connection.isConnected()) {
                    PlaybackController playbackController = connection.controller;
                    StateChecks.checkState(Looper.myLooper() == playbackController.handler.getLooper());
                    Objects.requireNonNull(playbackController.logger);
                    return;
                }
                return;
            case 20:
                connection.listeners.sendEvent(26, new Logger2(27));
                return;
            case 21:
                PlaybackController playbackController2 = connection.controller;
                Objects.requireNonNull(playbackController2);
                playbackController2.dispatch(new DispatchTask(playbackController2, 8));
                return;
            default:
                throw new ClassCastException();
        }
    }

    @Override
    public final void accept(Object obj) {
        // Mode 28 releases an Event2, mode 6 shuts down an ExecutorService, any other mode resets
        // an Event2.
        switch (this.mode) {
            case 28:
                ((Event2) obj).release();
                return;
            case 6:
                ((ExecutorService) obj).shutdown();
                return;
            default:
                ((Event2) obj).reset();
                return;
        }
    }

    @Override
    public final void invoke(ClientKey clientKey, int i) throws RemoteException {
        // Modes 24 and 25 only null-check the key; others forward i through sendResult, which may
        // raise RemoteException.
        switch (this.mode) {
            case 24:
                Objects.requireNonNull(clientKey);
                return;
            case 25:
                Objects.requireNonNull(clientKey);
                return;
            default:
                clientKey.sendResult(i);
                return;
        }
    }

    @Override
    public final List getDecoderInfos(String str, boolean z, boolean z2) throws androidx.media3.exoplayer.mediacodec.MediaCodecUtil.DecoderQueryException {
        return androidx.media3.exoplayer.mediacodec.MediaCodecUtil.getDecoderInfos(str, z, z2);
    }

    @Override
    public final int score(Object obj) {
        String str = ((androidx.media3.exoplayer.mediacodec.MediaCodecInfo) obj).name;
        if (!str.startsWith("OMX.google") && !str.startsWith("c2.android")) {
            return (Build.VERSION.SDK_INT >= 26 || !str.equals("OMX.MTK.AUDIO.DECODER.RAW")) ? 0 : -1;
        }
        return 1;
    }

    @Override
    public final void onResult(Object obj, EventFlags callback7) {
        PlayerEventListener playerEventListener = (PlayerEventListener) obj;
        // Both branches wrap the flags in a PlayerListenerAdapter for onEvents, so the mode
        // changes nothing.
        switch (this.mode) {
            case 15:
                playerEventListener.onEvents(new PlayerListenerAdapter(callback7));
                return;
            default:
                playerEventListener.onEvents(new PlayerListenerAdapter(callback7));
                return;
        }
    }

    @Override
    public final void invoke(Object obj) {
        // Mode 16 reports playback state 1; every other mode reports volume 0.
        switch (this.mode) {
            case 16:
                ((PlayerEventListener) obj).onPlaybackStateChanged(1);
                return;
            default:
                ((PlayerEventListener) obj).onVolumeChanged(0.0f);
                return;
        }
    }

    @Override
    public final InsetsCompat onApplyWindowInsets(View view, InsetsCompat insetsCompat) {
        // Both branches pad the view by the insets of type mask 519 and return the insets
        // unchanged so children still receive them.
        int i = this.mode;
        if (i != 4) {
            int count = LabDetailActivity.ITEM_COUNT;
            androidx.core.graphics.Insets insets = insetsCompat.impl.getInsets(519);
            view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        } else {
            int[] ids = LabActivity.ITEM_IDS;
            androidx.core.graphics.Insets insets2 = insetsCompat.impl.getInsets(519);
            view.setPadding(insets2.left, insets2.top, insets2.right, insets2.bottom);
        }
        return insetsCompat;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the checked exception is thrown unchanged; callers infer T as
        // RuntimeException, and the return type lets them write throw before the call.
        throw (T) thrown;
    }
}
