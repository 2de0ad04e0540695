package unnamed;

/** Takes the preview frames of a {@link RenderController} to decode. */
public class PreviewListener {
}
