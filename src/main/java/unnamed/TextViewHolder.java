/*
 * A list holder whose item view is itself a MaterialTextView, kept as a typed field so binding
 * code needs no lookup or cast.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.material.textview.MaterialTextView;

public final class TextViewHolder extends RecyclerHolder {
    public final MaterialTextView textView;

    public TextViewHolder(final @NonNull MaterialTextView view) {
        super(view);
        this.textView = view;
    }
}
