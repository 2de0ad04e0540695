package unnamed;

import android.content.Context;

/**
 * Selects tracks by parameters; it starts from the defaults of a new {@link TrackSelectionBuilder}.
 */
public final class d8 {
    public final Context context;
    public TrackSelectionParameters parameters;

    public d8(Context context) {
        this.context = context;
        this.parameters = new TrackSelectionBuilder().build();
    }
}
