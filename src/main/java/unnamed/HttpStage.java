package unnamed;

/**
 * The stage of the IJK player's HTTP open, as its native events report it; label is what the log
 * shows.
 */
public enum HttpStage {
    IDLE("idle"),
    HTTP_OPENING("http-opening"),
    HTTP_OPENED("http-opened");

    public final String label;

    HttpStage(String label) {
        this.label = label;
    }
}
