package unnamed;

/** Tokeniser states for element content that is read as text: with entities, or raw. */
public enum TextState {
    Rcdata,
    Rawtext
}
