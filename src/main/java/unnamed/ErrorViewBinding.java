package unnamed;

import android.view.View;

/**
 * Binding of the error view of a page: its root and the text that tells what went wrong.
 */
public final class ErrorViewBinding implements ViewBinding {
    public final View root;
    public final View text;

    public ErrorViewBinding(View root) {
        this.root = root;
        this.text = root.findViewById(R.id.text);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
