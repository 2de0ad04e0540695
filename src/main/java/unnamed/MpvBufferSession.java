package unnamed;

/**
 * Names one mpv buffer session: the playback it belongs to (id) and the player instance
 * (generation). The unknown session (id 0) is never valid.
 */
public final class MpvBufferSession {
    public final long id;
    public final int generation;

    public MpvBufferSession(long id, int generation) {
        this.id = id;
        this.generation = generation;
    }

    public static MpvBufferSession unknown() {
        return new MpvBufferSession(0L, 0);
    }

    public boolean isValid() {
        return id > 0L && generation >= 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MpvBufferSession)) return false;
        MpvBufferSession other = (MpvBufferSession) obj;
        return id == other.id && generation == other.generation;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id) * 31 + generation;
    }

    @Override
    public String toString() {
        return "MpvBufferSession[" + id + "/" + generation + "]";
    }
}
