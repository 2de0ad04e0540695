package unnamed;

/**
 * The result of a track selection: per renderer, its configuration (null when the renderer is
 * disabled) and its selection.
 */
public final class TrackSelectionResult {
    public final Object[] rendererConfigurations;
    public final Object selections;

    public TrackSelectionResult(Object[] rendererConfigurations, SampleStream2[] selections) {
        this.rendererConfigurations = rendererConfigurations;
        this.selections = selections;
    }

    public boolean isRendererEnabled(int index) {
        return rendererConfigurations[index] != null;
    }
}
