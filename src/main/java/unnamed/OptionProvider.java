package unnamed;

import java.util.function.BooleanSupplier;

/**
 * Reads one on/off option of the performance dialog; kind picks it: 0 soft decode load, 1 fixed
 * surface size, 2 track limit, 3 bandwidth meter, 6 decoder fallback, 7 decode time progress,
 * 8 only selected tracks, 10 adaptive downgrade, 12 late input drop, 13 dynamic scheduling. All
 * are on until the user turns them off.
 */
public final class OptionProvider implements BooleanSupplier {
    public final int kind;

    public OptionProvider(int kind) {
        this.kind = kind;
    }

    public final String key() {
        switch (kind) {
            case 0:
                return "perf_soft_video_tune";
            case 1:
                return "perf_surface_fixed_size";
            case 2:
                return "perf_track_limit";
            case 3:
                return "perf_bandwidth_meter";
            case 6:
                return "perf_decoder_fallback";
            case 7:
                return "perf_video_duration_progress";
            case 8:
                return "perf_load_only_selected_tracks";
            case 10:
                return "perf_adaptive_downgrade";
            case 12:
                return "perf_late_drop_input";
            default:
                return "perf_dynamic_scheduling";
        }
    }

    @Override
    public boolean getAsBoolean() {
        return Prefs.getBoolean(key(), true);
    }
}
