package unnamed;

/**
 * A popup that shows a list.
 */
public interface PopupHandle {
    boolean isShowing();

    void dismiss();

    PopupListView getListView();
}
