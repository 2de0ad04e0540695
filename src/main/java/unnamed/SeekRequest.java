package unnamed;

/**
 * A seek the buffer planner is told of: whether the user asked for it (explicit), its kind,
 * whether it repeats the previous one, and the frames it skipped.
 */
public final class SeekRequest {
    /** Why a seek does or does not count; BufferPlanner matches the kinds by their order. */
    public enum Kind {
        NOT_EXPLICIT, MEDIA_ITEM_CHANGE, UNKNOWN_POSITION, FORWARD_OR_EQUAL, SMALL_BACKWARD, BACKWARD
    }

    public final boolean explicit;
    public final Kind kind;
    public final boolean repeated;
    public final long frames;

    public SeekRequest(boolean explicit, Kind kind, boolean repeated, long frames) {
        this.explicit = explicit;
        this.kind = kind == null ? Kind.NOT_EXPLICIT : kind;
        this.repeated = repeated;
        this.frames = Math.max(0L, frames);
    }
}
