/*
 * Consumer whose kind selects one action on the accepted object. Many kinds write a Boolean
 * setting: a per-player key after migrating legacy settings, a paired performance option through
 * FragmentHost, or a plain danmaku key. Others release or close a resource, refresh or scroll a UI
 * element, change a bean, or deliver a picked file path to a pending WebView file-chooser
 * callback. Kinds without a case, including unlisted numbers, write the per-player video
 * preference.
 */
package unnamed;

import android.net.Uri;
import android.webkit.ValueCallback;

import com.tornerix.android.tv.bean.Episode;
import com.tornerix.android.tv.bean.Filter;
import com.tornerix.android.tv.bean.History;
import com.tornerix.android.tv.bean.Value;
import com.tornerix.android.tv.lab.LabCommands;
import com.tornerix.android.tv.ui.custom.CustomRecyclerView;
import com.github.catvod.crawler.Spider;

import java.io.File;
import java.util.function.Consumer;

import org.eclipse.jgit.internal.storage.file.FileReftableStack;
import org.eclipse.jgit.internal.storage.file.LockFile;
import org.eclipse.jgit.internal.storage.reftable.ReftableReader;
import org.mozilla.javascript.Hashtable;

public final class PreferenceApplier implements Consumer {
    public final int kind;

    public PreferenceApplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            default: {
                // The player type from PlayerUtils prefixes the key, and legacy settings are
                // migrated before every such write, here and in kinds 27 and 23.
                Boolean value = (Boolean) object;
                int type = PlayerUtils.getPlayerType();
                PlaybackSupport.migrateLegacySettings();
                Prefs.put(value, PlaybackSupport.prefixedKey(type, "video_prefer"));
                break;
            }
            case 28: {
                // Each perf option passes a preference key, a short option name and the value to
                // FragmentHost.
                FragmentHost.setPerfOption("perf_adaptive_downgrade", "adaptive_downgrade", (Boolean) object);
                break;
            }
            case 27: {
                Boolean value = (Boolean) object;
                int type = PlayerUtils.getPlayerType();
                PlaybackSupport.migrateLegacySettings();
                Prefs.put(value, PlaybackSupport.prefixedKey(type, "prefer_aac"));
                break;
            }
            case 26: {
                FragmentHost.setPerfOption("perf_load_only_selected_tracks", "load_selected_tracks", (Boolean) object);
                break;
            }
            case 25: {
                FragmentHost.setPerfOption("perf_video_duration_progress", "duration_progress", (Boolean) object);
                break;
            }
            case 24: {
                FragmentHost.setPerfOption("perf_decoder_fallback", "decoder_fallback", (Boolean) object);
                break;
            }
            case 23: {
                Boolean value = (Boolean) object;
                int type = PlayerUtils.getPlayerType();
                PlaybackSupport.migrateLegacySettings();
                Prefs.put(value, PlaybackSupport.prefixedKey(type, "audio_prefer"));
                break;
            }
            case 22: {
                // Unboxing makes a null value throw NullPointerException here.
                boolean enabled = (Boolean) object;
                PlaybackSupport.setAudioPassThrough(PlayerUtils.getPlayerType(), enabled);
                break;
            }
            case 21: {
                FragmentHost.setPerfOption("perf_bandwidth_meter", "bandwidth_meter", (Boolean) object);
                break;
            }
            case 20: {
                FragmentHost.setPerfOption("perf_track_limit", "track_limit", (Boolean) object);
                break;
            }
            case 19: {
                FragmentHost.setPerfOption("perf_surface_fixed_size", "surface_fixed_size", (Boolean) object);
                break;
            }
            case 18: {
                FragmentHost.setPerfOption("perf_soft_video_tune", "soft_video_tune", (Boolean) object);
                break;
            }
            case 17: {
                ((LockFile) object).unlock();
                break;
            }
            case 16: {
                ((Releasable) object).release();
                break;
            }
            case 15: {
                ((Future2) object).cancel(true);
                break;
            }
            case 14: {
                String path = (String) object;
                // The callback is taken and the static field cleared before any delivery, so it
                // gets one answer and a later call finds nothing to answer.
                ValueCallback callback = LabCommands.fileChooserCallback;
                LabCommands.fileChooserCallback = null;
                if (callback == null) break;
                // A non-empty path becomes a single file Uri; an empty or null path, or an
                // exception while building or delivering it, sends null, which WebView treats as a
                // cancelled choice.
                if (!(path == null || path.isEmpty())) {
                    try {
                        callback.onReceiveValue(new Uri[]{Uri.fromFile(new File(path))});
                    } catch (Exception exception) {
                        callback.onReceiveValue(null);
                    }
                    break;
                }
                callback.onReceiveValue(null);
                break;
            }
            case 13: {
                ((Spider) object).destroy();
                break;
            }
            case 12: {
                History.delete((History) object);
                break;
            }
            case 11: {
                clearEntry((Hashtable.Entry) object);
                break;
            }
            case 10: {
                ((CustomRecyclerView) ((ListPage) object).binding.recycler).smoothScrollToPosition(0);
                break;
            }
            case 9: {
                ((TypeFragment) object).refresh();
                break;
            }
            case 8: {
                ((Episode) object).deselect();
                break;
            }
            case 7: {
                Filter.apply((Value) object);
                break;
            }
            case 6: {
                ((Value) object).trans();
                break;
            }
            case 5: {
                // Kinds 5 and 4 close the reader the same way.
                closeReader((ReftableReader) object);
                break;
            }
            case 4: {
                closeReader((ReftableReader) object);
                break;
            }
            case 3: {
                // Danmaku settings use fixed keys not tied to the player type.
                Prefs.put((Boolean) object, "danmaku_show_bottom");
                break;
            }
            case 2: {
                Prefs.put((Boolean) object, "danmaku_show_top");
                break;
            }
            case 1: {
                // The float is truncated, so 3.7 lines becomes 3.
                PlaybackUtils2.setDanmakuMaxLines(((Float) object).intValue());
                break;
            }
            case 0: {
                Prefs.put((Boolean) object, "danmaku_text_bold");
                break;
            }
        }
    }

    // Closes a reftable reader; a failed close is not expected here.
    private static void closeReader(ReftableReader reader) {
        try {
            reader.close();
        } catch (java.io.IOException e) {
            // An IOException on close becomes an AssertionError, which callers catching Exception
            // do not catch.
            throw new AssertionError(e);
        }
    }

    // Entry.clear is package-private in Rhino, so it is reached by reflection.
    private static void clearEntry(Hashtable.Entry entry) {
        try {
            // Any reflective failure, including an exception thrown by clear itself, which arrives
            // as InvocationTargetException, is rethrown as IllegalStateException.
            java.lang.reflect.Method clear = Hashtable.Entry.class.getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(entry);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
