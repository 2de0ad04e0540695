package unnamed;

/**
 * The choice of a list dialog: a pick other than the current one goes to the listener's
 * onPositionChanged (kind 9 is the live kernel, 10 the kernel setting).
 */
public final class MoveListener implements SingleChoiceListener {
    public final int current;
    public final PositionListener listener;
    public final int kind;

    public MoveListener(int current, PositionListener listener, int kind) {
        this.current = current;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onSelected(int index) {
        if (index != current) listener.onPositionChanged(index);
    }
}
