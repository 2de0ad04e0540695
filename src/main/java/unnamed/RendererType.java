package unnamed;

/** The video output a settings snapshot names. */
public enum RendererType {
    UNKNOWN
}
