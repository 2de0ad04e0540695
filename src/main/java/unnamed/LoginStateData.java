package unnamed;

/**
 * A captured login state file as shown for editing: a one-line summary, the text (cut when too
 * long) and whether it was cut or may be edited.
 */
public final class LoginStateData {
    public final String summary;
    public String content;
    public final boolean truncated;
    public final boolean editable;

    public LoginStateData(String summary, String content, boolean truncated, boolean editable) {
        this.summary = summary;
        this.content = content;
        this.truncated = truncated;
        this.editable = editable;
    }
}
