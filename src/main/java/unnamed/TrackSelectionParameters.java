package unnamed;

import android.os.Bundle;

/** Constraints and preferences for selecting tracks. */
public abstract class TrackSelectionParameters {
    /** A builder that starts from these parameters. */
    public abstract TrackSelectionBuilder buildUpon();

    public abstract Bundle toBundle();
}
