/*
 * Holds the views of the remote sync dialog layout in final fields that are set once by the
 * constructor. The constructor stores each view it is given without checking it. getRoot returns
 * root, which is a separate field from rootLayout even though both are the same type.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.tornerix.android.tv.ui.custom.CustomNestedScrollView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of dialog_playback_remote_sync: the list panel with the config cards, the edit
 * panel with its fields and advanced part, and the footer buttons. The root is also the view with
 * the id rootLayout.
 */
public final class DialogPlaybackRemoteSyncBinding implements ViewBinding {
    /**
     * getRoot returns this field, not rootLayout.
     */
    public final LinearLayoutCompat root;
    public final MaterialButton add;
    public final LinearLayoutCompat advancedPanel;
    public final MaterialButton advancedToggle;
    public final CustomNestedScrollView contentScroll;
    public final MaterialButton delete;
    public final LinearLayoutCompat editPanel;
    public final MaterialTextView empty;
    /**
     * A MaterialButton, not a checkbox, so any on or off state lives in code that uses the
     * binding.
     */
    public final MaterialButton enabled;
    /**
     * Interval and max items are text fields, so they arrive as text and must be parsed by their
     * users.
     */
    public final TextInputEditText interval;
    public final LinearLayoutCompat listPanel;
    public final TextInputEditText maxItems;
    public final TextInputEditText name;
    public final MaterialButton negative;
    public final MaterialButton positive;
    /**
     * Stored separately from root; getRoot does not read it.
     */
    public final LinearLayoutCompat rootLayout;
    public final TextInputEditText siteKeys;
    /**
     * A LinearLayoutCompat rather than a list view, so config cards are added to it as child
     * views.
     */
    public final LinearLayoutCompat sourceList;
    public final MaterialTextView summary;
    /**
     * The only checkbox in the binding.
     */
    public final MaterialCheckBox syncOnStartup;
    public final MaterialTextView title;
    public final TextInputEditText token;
    public final TextInputEditText url;
    public final TextInputLayout urlLayout;

    /**
     * Arguments follow the field order, and many neighbours share a type (for example interval,
     * maxItems and name), so a swapped argument still compiles and binds the wrong view.
     */
    public DialogPlaybackRemoteSyncBinding(LinearLayoutCompat root, MaterialButton add, LinearLayoutCompat advancedPanel, MaterialButton advancedToggle, CustomNestedScrollView contentScroll, MaterialButton delete, LinearLayoutCompat editPanel, MaterialTextView empty, MaterialButton enabled, TextInputEditText interval, LinearLayoutCompat listPanel, TextInputEditText maxItems, TextInputEditText name, MaterialButton negative, MaterialButton positive, LinearLayoutCompat rootLayout, TextInputEditText siteKeys, LinearLayoutCompat sourceList, MaterialTextView summary, MaterialCheckBox syncOnStartup, MaterialTextView title, TextInputEditText token, TextInputEditText url, TextInputLayout urlLayout) {
        this.root = root;
        this.add = add;
        this.advancedPanel = advancedPanel;
        this.advancedToggle = advancedToggle;
        this.contentScroll = contentScroll;
        this.delete = delete;
        this.editPanel = editPanel;
        this.empty = empty;
        this.enabled = enabled;
        this.interval = interval;
        this.listPanel = listPanel;
        this.maxItems = maxItems;
        this.name = name;
        this.negative = negative;
        this.positive = positive;
        this.rootLayout = rootLayout;
        this.siteKeys = siteKeys;
        this.sourceList = sourceList;
        this.summary = summary;
        this.syncOnStartup = syncOnStartup;
        this.title = title;
        this.token = token;
        this.url = url;
        this.urlLayout = urlLayout;
    }

    @Override
    public View getRoot() {
        // The same object the caller passed as the first argument.
        return root;
    }
}
