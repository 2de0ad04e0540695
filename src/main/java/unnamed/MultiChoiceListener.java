package unnamed;

/**
 * Told the items a multiple-choice dialog had checked when it was confirmed.
 */
public interface MultiChoiceListener {
    void onChoicesConfirmed(boolean[] checked);

    // The dialog was cancelled without a choice.
    default void onCancel() {
    }
}
