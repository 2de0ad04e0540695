package unnamed;

/**
 * Receives the position chosen in a single-choice list.
 */
public interface SingleChoiceListener {
    void onSelected(int index);
}
