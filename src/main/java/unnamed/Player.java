package unnamed;

/** A player: it renders to an output surface and selects tracks by the given parameters. */
public abstract class Player {
    /** Sets the video output; null clears it. */
    public abstract void setOutputSurface(Object output);

    public abstract void setSelectionParameters(TrackSelectionParameters parameters);
}
