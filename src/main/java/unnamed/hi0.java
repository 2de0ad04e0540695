package unnamed;

/**
 * The player a {@link PlayerBuilder} builds: it keeps the builder's components, the output surface
 * and hands the selection parameters to its track selector.
 */
public final class hi0 extends Player {
    public final PlayerBuilder builder;
    public final d8 trackSelector;
    public Object outputSurface;

    public hi0(PlayerBuilder builder) {
        this.builder = builder;
        this.trackSelector = builder.trackSelector != null ? builder.trackSelector : new d8(builder.context);
    }

    @Override
    public void setOutputSurface(Object output) {
        this.outputSurface = output;
    }

    @Override
    public void setSelectionParameters(TrackSelectionParameters parameters) {
        trackSelector.parameters = parameters;
    }
}
