/*
 * Holds the views of one inflated dialog layout for the code that fills and wires them. getRoot
 * gives the outer linear layout.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of the login state dialog (dialog_login_state_learn); variant records which layout
 * built it.
 */
public final class DialogBinding implements ViewBinding {
    public final int variant;
    public final View root;
    /**
     * Declared as Object, so readers cast back to the widget types that the constructor takes,
     * such as MaterialButton for positive.
     */
    public Object contentScroll, manage, message, negative, positive, quickContent, reset;

    public DialogBinding(LinearLayoutCompat root, NestedScrollView contentScroll, MaterialButton manage, MaterialTextView message, MaterialButton negative, MaterialButton positive, LinearLayoutCompat quickContent, MaterialButton reset, int variant) {
        this.variant = variant;
        this.root = root;
        this.contentScroll = contentScroll;
        this.manage = manage;
        this.message = message;
        this.negative = negative;
        this.positive = positive;
        this.quickContent = quickContent;
        this.reset = reset;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
