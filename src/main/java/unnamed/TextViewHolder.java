package unnamed;

import androidx.annotation.NonNull;

import com.google.android.material.textview.MaterialTextView;

/**
 * Keeps the view typed as MaterialTextView so callers need no cast.
 */
public final class TextViewHolder extends RecyclerHolder {
    public final MaterialTextView textView;

    public TextViewHolder(final @NonNull MaterialTextView view) {
        super(view);
        this.textView = view;
    }
}
