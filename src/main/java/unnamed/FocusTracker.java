package unnamed;

/**
 * Keeps a row highlighted while its container has focus or is activated; the check is posted
 * (RunnableTask kind 8) so it sees the state after the change.
 */
public final class FocusTracker {
    public final ViewHolderBinding binding;

    public FocusTracker(ViewHolderBinding binding) {
        this.binding = binding;
        binding.container.setOnFocusChangeListener((view, hasFocus) -> view.post(new RunnableTask(this, 8)));
    }

    public void setHighlighted(boolean highlighted) {
        binding.container.setSelected(highlighted);
    }
}
