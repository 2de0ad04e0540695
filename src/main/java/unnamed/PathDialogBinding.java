/*
 * Keeps the views of a path dialog in final fields, each set once by the constructor, so code
 * reaches any view directly without a lookup; getRoot returns the root layout it was given. The
 * views form two like groups, app and sdcard, each with a panel, a list and a title, beside shared
 * buttons and texts.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.tornerix.android.tv.ui.custom.CustomRecyclerView;

/**
 * View binding of the login state path dialog (dialog_login_state_path).
 */
public final class PathDialogBinding implements LayoutBinding {
    public final LinearLayoutCompat root;
    public final LinearLayoutCompat appPanel;
    public final CustomRecyclerView appRecycler;
    public final MaterialTextView appTitle;
    public final MaterialTextView empty;
    public final MaterialButton negative;
    public final MaterialButton positive;
    public final MaterialButton refresh;
    public final LinearLayoutCompat sdcardPanel;
    public final CustomRecyclerView sdcardRecycler;
    public final MaterialTextView sdcardTitle;
    public final MaterialButton selectSafe;
    public final MaterialTextView summary;

    /**
     * Arguments follow the field order, and several share a type (four buttons, four text views,
     * three layouts), so swapping two of one type still compiles but binds the wrong view.
     */
    public PathDialogBinding(LinearLayoutCompat root, LinearLayoutCompat appPanel, CustomRecyclerView appRecycler, MaterialTextView appTitle, MaterialTextView empty, MaterialButton negative, MaterialButton positive, MaterialButton refresh, LinearLayoutCompat sdcardPanel, CustomRecyclerView sdcardRecycler, MaterialTextView sdcardTitle, MaterialButton selectSafe, MaterialTextView summary) {
        this.root = root;
        this.appPanel = appPanel;
        this.appRecycler = appRecycler;
        this.appTitle = appTitle;
        this.empty = empty;
        this.negative = negative;
        this.positive = positive;
        this.refresh = refresh;
        this.sdcardPanel = sdcardPanel;
        this.sdcardRecycler = sdcardRecycler;
        this.sdcardTitle = sdcardTitle;
        this.selectSafe = selectSafe;
        this.summary = summary;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
