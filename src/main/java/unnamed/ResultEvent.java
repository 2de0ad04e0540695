package unnamed;

import java.util.List;

/**
 * A result shown to the user: a lyric with its notes (RangedItem; they carry pitches when pitched),
 * or an error.
 */
public final class ResultEvent {
    public final List notes;
    public final boolean pitched;

    public ResultEvent(List notes, boolean pitched) {
        this.notes = notes;
        this.pitched = pitched;
    }
}
