/*
 * Turns one audio or decoding option of the performance dialog on or off. run pairs a reader and a
 * writer for the option that kind picks, and gives both, with key, to the dialog's toggleAndSave.
 * Kinds 1 to 3 write through store, under a key prefixed for the current engine; kind 0 goes
 * straight to PlaybackSupport.
 */
package unnamed;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Switches an audio option of the performance dialog for the current engine; kind picks it:
 * 0 audio passthrough, 1 AAC first, 2 audio soft decode first, 3 video soft decode first.
 */
public final class SummaryActionFactory implements Runnable {
    public final PlayerPerformanceDialog dialog;
    public final String key;
    public final int kind;

    public SummaryActionFactory(PlayerPerformanceDialog dialog, String key, int kind) {
        this.dialog = dialog;
        this.key = key;
        this.kind = kind;
    }

    @Override
    public void run() {
        BooleanSupplier getter;
        Consumer<Boolean> setter;
        switch (kind) {
            case 0:
                getter = PlayerUtils::isAudioPassThrough;
                setter = on -> PlaybackSupport.setAudioPassThrough(PlayerUtils.getPlayerType(), on);
                break;
            case 1:
                getter = PlayerUtils::isPreferAac;
                setter = on -> store(on, "prefer_aac");
                break;
            case 2:
                getter = PlayerUtils::isAudioPrefer;
                setter = on -> store(on, "audio_prefer");
                break;
            // Any kind other than 0, 1 or 2 lands here, not only 3.
            default:
                getter = PlayerUtils::isVideoPrefer;
                setter = on -> store(on, "video_prefer");
                break;
        }
        dialog.toggleAndSave(key, getter, setter);
    }

    // A per-engine flag.
    public static void store(boolean on, String name) {
        // The key is prefixed with the engine current at the time of the toggle, so each engine
        // keeps its own flag.
        int player = PlayerUtils.getPlayerType();
        PlaybackSupport.migrateLegacySettings();
        Prefs.put(on, PlaybackSupport.prefixedKey(player, name));
    }
}
