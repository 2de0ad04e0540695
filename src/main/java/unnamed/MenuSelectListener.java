package unnamed;

/**
 * Receives the index picked in a choice dialog.
 */
public interface MenuSelectListener {

    void switchPlayer(int which);
}
