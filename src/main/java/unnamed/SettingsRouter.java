/*
 * One class serves as several callback types, and its integer kind chooses the behaviour. It saves
 * karaoke source text, reads and writes clamped lyrics-offset and mic-delay preferences, shows
 * result messages as toasts, parses jgit config sections and refuses upload-pack requests. Five
 * shared instances with kinds 5 to 9 are created at class load. The static fail and throw helpers
 * build an exception from their arguments and throw it, so a call to any of them never returns
 * normally.
 */
package unnamed;

import android.content.res.Configuration;
import android.view.WindowInsets;

import com.tornerix.android.tv.bean.Result;
import com.tornerix.android.tv.ui.activity.VideoActivity;
import com.lanmo.android.lab.R;

import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.List;

import org.eclipse.jgit.errors.TransportException;
import org.eclipse.jgit.lib.Config;
import org.eclipse.jgit.lib.Repository;
import org.eclipse.jgit.lib.UserConfig;
import org.eclipse.jgit.transport.TransferConfig;
import org.eclipse.jgit.transport.UploadPack;
import org.eclipse.jgit.transport.resolver.UploadPackFactory;
import org.eclipse.jgit.treewalk.WorkingTreeOptions;
import org.jupnp.model.types.InvalidValueException;

public final class SettingsRouter implements TextCallback, Config.SectionParser, PositionListener, UploadPackFactory, ResultCallback {
    public static final SettingsRouter VIDEO_SECTION;
    public static final SettingsRouter KARAOKE_SECTION;
    public static final SettingsRouter LYRICS_SECTION;
    public static final SettingsRouter PLAYER_SECTION;
    public static final SettingsRouter NETWORK_SECTION;
    /**
     * Selects the branch taken in currentOffset, setPlaybackOffset and parse. Values that match no
     * case fall to the default branch.
     */
    public final int kind;

    static {
        VIDEO_SECTION = new SettingsRouter(5);
        KARAOKE_SECTION = new SettingsRouter(6);
        LYRICS_SECTION = new SettingsRouter(7);
        PLAYER_SECTION = new SettingsRouter(8);
        NETWORK_SECTION = new SettingsRouter(9);
    }

    public SettingsRouter(final int kind) {
        this.kind = kind;
    }

    /**
     * Instances made from a VideoActivity always get kind 24, which matches no case and so takes
     * the default branch of every switch.
     */
    public SettingsRouter(final VideoActivity videoActivity) {
        this.kind = 24;
    }

    public static int getFontWeightAdjustment(final Configuration configuration) {
        return configuration.fontWeightAdjustment;
    }

    public static WindowInsets consumedInsets() {
        return WindowInsets.CONSUMED;
    }

    /**
     * The exception message is what sb already holds plus value. For example, sb holding "bad size
     * " and value 7 gives "bad size 7".
     */
    public static void failWithBuilder(final int value, final StringBuilder sb) {
        sb.append(value);
        throw new IllegalArgumentException(sb.toString());
    }

    public static void throwFileNotFound(final Object o, final String s) throws FileNotFoundException {
        throw new FileNotFoundException(new StringBuilder(s).append(o).toString());
    }

    public static void throwAppError(final String s) {
        throw new AppException(s);
    }

    /**
     * TransportException is checked, and rethrow lets it escape from a method that declares no
     * throws clause.
     */
    public static void throwTransport(final String s, final Throwable t) {
        try {
            throw new TransportException(s, t);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Appending o changes the caller's builder before the IllegalStateException is thrown.
     */
    public static void failWithState(final StringBuilder sb, final Object o) {
        sb.append(o);
        throw new IllegalStateException(sb.toString());
    }

    public static void throwKaraoke(final String s) throws ParseFailure {
        throw new ParseFailure(s);
    }

    public static void throwRuntime(final String s, final Throwable t) {
        throw new RuntimeException(s, t);
    }

    public static void throwInvalidValue(final String s) {
        throw new InvalidValueException(s);
    }

    @Override
    public void onText(final String s) {
        final List list = VideoActivity.sharedList;
        // Null input is saved as an empty string, and any other input is trimmed before it is
        // stored under karaoke_github_sources.
        final String sources = (s == null) ? "" : s.trim();
        Prefs.putString(sources, "karaoke_github_sources");
        final HashMap cache = UriUtils.cache;
        // The cache is cleared while holding the map's own monitor, so the clear can't interleave
        // with other code that synchronizes on the same map.
        synchronized (cache) {
            cache.clear();
        }
        PlaybackHelper.showToastResource(R.string.player_karaoke_track_sources_saved);
    }

    /**
     * Kind 21 reads the karaoke mic delay. Every other kind, including the five shared instances,
     * reads the lyrics time offset.
     */
    public long currentOffset() {
        switch (this.kind) {
            default: {
                final List list = VideoActivity.sharedList;
                return PlayerUtils.getLyricsTimeOffset();
            }
            case 21: {
                final List list = VideoActivity.sharedList;
                return PlayerUtils.getKaraokeMicDelay();
            }
        }
    }

    @Override
    public UploadPack create(final Object o, final Repository repository) {
        // Serving upload packs is switched off: the disabled factory refuses every request.
        try {
            return ((UploadPackFactory) UploadPackFactory.DISABLED).create(o, repository);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Kind 20 stores the mic delay clamped to -1000..1000, and any other kind stores the lyrics
     * offset clamped to -5000..5000. For example, 7200 on the lyrics path stores 5000, and -1500
     * on the mic path stores -1000.
     */
    public void setPlaybackOffset(final long offset) {
        switch (this.kind) {
            default: {
                final List list = VideoActivity.sharedList;
                Prefs.putLong(Math.min(Math.max(offset, -5000L), 5000L), "lyrics_time_offset");
                return;
            }
            case 20: {
                final List list = VideoActivity.sharedList;
                Prefs.putLong(Math.min(Math.max(offset, -1000L), 1000L), "karaoke_mic_delay");
                return;
            }
        }
    }

    @Override
    public void onResult(final Object o) {
        // o must be a Result, or a ClassCastException is thrown.
        PlaybackHelper.showToast(((Result)o).getMsg());
    }

    @Override
    public Object parse(final Config config) {
        // Kind 16 returns the user section and kind 4 builds a TransferConfig from the whole
        // config. Any other kind returns the working-tree options.
        switch (this.kind) {
            default: {
                return config.get(WorkingTreeOptions.KEY);
            }
            case 16: {
                return config.get(UserConfig.KEY);
            }
            case 4: {
                return new TransferConfig(config);
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The cast is unchecked, so at runtime the original throwable is thrown unchanged. The
        // declared return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
