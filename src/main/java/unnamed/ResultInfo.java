package unnamed;

/** A text and a number found for an event; -1 means no number yet. */
public final class ResultInfo {
    public String text;
    public long value;
}
