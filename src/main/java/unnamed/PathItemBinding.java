/*
 * Keeps the views of one path tree row in final fields set once by the constructor, together with
 * an int kind, and returns the row's root layout from getRoot.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of a path tree row (adapter_login_state_tree): check box, expand button, icon, an indent
 * space sized by depth, the name, its path and its state.
 */
public final class PathItemBinding implements je5 {
    public final LinearLayoutCompat root;
    public final MaterialCheckBox checkBox;
    public final ImageButton expand;
    public final ImageView icon;
    public final Space indent;
    public final MaterialTextView name;
    public final MaterialTextView path;
    public final MaterialTextView state;
    /**
     * The only field that is not a view; it is stored as passed and nothing here reads it.
     */
    public final int kind;

    /**
     * Arguments follow the field order; name, path and state are all text views, so swapping two
     * of them compiles but shows text in the wrong place.
     */
    public PathItemBinding(LinearLayoutCompat root, MaterialCheckBox checkBox, ImageButton expand, ImageView icon, Space indent, MaterialTextView name, MaterialTextView path, MaterialTextView state, int kind) {
        this.root = root;
        this.checkBox = checkBox;
        this.expand = expand;
        this.icon = icon;
        this.indent = indent;
        this.name = name;
        this.path = path;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
