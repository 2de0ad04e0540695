package unnamed;

import android.os.Bundle;

/** Constraints and preferences for selecting tracks. */
public abstract class TrackSelectionParameters {
    // The track overrides by track group, as an immutable copy.
    public ImmutableMap overrides;

    /** A builder that starts from these parameters. */
    public abstract TrackSelectionBuilder buildUpon();

    public abstract Bundle toBundle();
}
