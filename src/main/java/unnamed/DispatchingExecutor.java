/*
 * Adapts PlaybackController2 to Executor: modes 0 and 1 both hand the task to post, and any other
 * mode hands it to postUrgent.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class DispatchingExecutor implements Executor {

    /**
     * Fixed at construction; it selects the post method for every execute call.
     */
    public final int mode;

    public final PlaybackController2 target;

    public DispatchingExecutor(PlaybackController2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void execute(Runnable command) {
        switch (mode) {
            case 0:
                target.post(command);
                break;
            case 1:
                target.post(command);
                break;
            default:
                target.postUrgent(command);
                break;
        }
    }
}
