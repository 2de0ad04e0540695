/*
 * Keeps the views of the local source dialog together so its code can reach each one by field; the
 * constructor takes all sixteen at once and getRoot hands back the outer layout.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of the local source dialog (dialog_local_source).
 */
public final class LocalSourceBinding implements LayoutBinding {
    /**
     * The outer layout, the one view getRoot returns.
     */
    public final LinearLayoutCompat root;
    public final MaterialButton clear;
    public final MaterialTextView empty;
    public final MaterialButton invert;
    public final MaterialTextView phpRoot;
    public final MaterialButton pick;
    public final MaterialButton pickFile;
    public final MaterialButton pickPhpRoot;
    public final MaterialButton remove;
    public final MaterialButton scanAll;
    /**
     * The only editable input here; every other view is a button, a text view, a list or a layout.
     */
    public final TextInputEditText search;
    public final MaterialButton secret;
    public final MaterialButton selectAll;
    public final RecyclerView siteList;
    public final MaterialTextView status;
    public final LinearLayoutCompat tabs;

    /**
     * Stores each argument as given, with no null check. Nine parameters share the MaterialButton
     * type, so passing two of them in the wrong order still compiles and only wires the wrong
     * buttons.
     */
    public LocalSourceBinding(LinearLayoutCompat root, MaterialButton clear, MaterialTextView empty, MaterialButton invert, MaterialTextView phpRoot, MaterialButton pick, MaterialButton pickFile, MaterialButton pickPhpRoot, MaterialButton remove, MaterialButton scanAll, TextInputEditText search, MaterialButton secret, MaterialButton selectAll, RecyclerView siteList, MaterialTextView status, LinearLayoutCompat tabs) {
        this.root = root;
        this.clear = clear;
        this.empty = empty;
        this.invert = invert;
        this.phpRoot = phpRoot;
        this.pick = pick;
        this.pickFile = pickFile;
        this.pickPhpRoot = pickPhpRoot;
        this.remove = remove;
        this.scanAll = scanAll;
        this.search = search;
        this.secret = secret;
        this.selectAll = selectAll;
        this.siteList = siteList;
        this.status = status;
        this.tabs = tabs;
    }

    /**
     * Every field is final, so each call returns the same root.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
