package unnamed;

import android.view.View;

import com.google.android.material.textview.MaterialTextView;

/**
 * The binding of a list row that is a single text view: root and text are the same view; kind
 * names the row layout it came from.
 */
public final class LabelBinding implements je5 {
    public final MaterialTextView root;
    public final MaterialTextView text;
    public final int kind;

    public LabelBinding(MaterialTextView root, MaterialTextView text, int kind) {
        this.root = root;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
