package unnamed;

/**
 * State of a job that is completing: list heads its handlers and children.
 */
public final class FinishingState {
    public final BaseTask list;

    public FinishingState(BaseTask list) {
        this.list = list;
    }
}
