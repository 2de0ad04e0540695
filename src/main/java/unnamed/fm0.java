package unnamed;

/**
 * A paused transition's resume, posted for later (RunnableTask kind 4): i is the listener told
 * that the transition resumes.
 */
public final class fm0 {
    public final b65 i;

    public fm0(b65 i) {
        this.i = i;
    }
}
