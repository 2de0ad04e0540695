/*
 * Bundles a root layout with three text views and exposes the root through RootHolder. Every kind
 * value makes getRoot return the same root.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.textview.MaterialTextView;

public final class RemoteTrustViews implements RootHolder {

    public final int kind;
    /**
     * The only view that getRoot returns; the title, value and hint views are reached through
     * their own fields.
     */
    public final LinearLayoutCompat root;
    public final MaterialTextView titleView;
    public final MaterialTextView valueView;
    public final MaterialTextView hintView;

    public RemoteTrustViews(LinearLayoutCompat root, MaterialTextView titleView, MaterialTextView valueView, MaterialTextView hintView, int kind) {
        this.kind = kind;
        this.root = root;
        this.titleView = titleView;
        this.valueView = valueView;
        this.hintView = hintView;
    }

    @Override
    public View getRoot() {
        switch (kind) {
            case 0: return this.root;
            case 1: return this.root;
            default: return this.root;
        }
    }
}
