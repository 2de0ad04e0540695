package unnamed;

/**
 * The choice of a list dialog: a pick other than the current one goes to the callback (kind 9 is
 * the player kernel).
 */
public final class SelectListener implements SingleChoiceListener {
    public final int current;
    public final MenuSelectListener callback;
    public final int kind;

    public SelectListener(int current, MenuSelectListener callback, int kind) {
        this.current = current;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onSelected(int index) {
        if (index != current) callback.switchPlayer(index);
    }
}
