/*
 * Holds the views of one of two layouts, a frame-rooted screen with icons, buttons, a list and a
 * toolbar, or a horizontally scrolling strip of text views, and exposes its root through
 * RootHolder. The constructor used sets kind, and both layouts share the same fields, so which
 * widget a field holds depends on kind.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class LayoutViews implements RootHolder {
    public final int kind;      // 0: FrameLayout root, 1: HorizontalScrollView root
    /**
     * HorizontalScrollView extends FrameLayout, so this one field can hold either root.
     */
    public final FrameLayout root;
    /**
     * Fields are typed View and TextView so both layouts fit; in kind 1 list, bar and toolbar hold
     * text views, and buttonA and buttonB hold text views rather than buttons.
     */
    public final View iconA, iconB, iconC, iconD, list, bar, toolbar;
    public final TextView buttonA, buttonB, labelA, labelB, labelC, labelD;

    public LayoutViews(FrameLayout frameLayout, ImageView imageView, MaterialButton materialButton, ImageView imageView2, ImageView imageView3, MaterialButton materialButton2, RecyclerView recyclerView, LinearLayoutCompat linearLayoutCompat, TextView textView, ImageView imageView4, TextView textView2, TextView textView3, MaterialToolbar materialToolbar, TextView textView4) {
        this.kind = 0;
        this.root = frameLayout;
        this.iconA = imageView;
        this.buttonA = materialButton;
        this.iconB = imageView2;
        this.iconC = imageView3;
        this.buttonB = materialButton2;
        this.list = recyclerView;
        this.bar = linearLayoutCompat;
        this.labelA = textView;
        this.iconD = imageView4;
        this.labelB = textView2;
        this.labelC = textView3;
        this.toolbar = materialToolbar;
        this.labelD = textView4;
    }

    @Override
    public final View getRoot() {
        // The cast only narrows the static type; both branches return the same object.
        return kind != 0 ? (HorizontalScrollView) root : root;
    }

    /**
     * Icons fill the icon slots and the text and value views fill the remaining TextView and View
     * slots in order.
     */
    public LayoutViews(HorizontalScrollView horizontalScrollView, MaterialTextView categoryIcon, MaterialTextView sub1Icon, MaterialTextView addIcon, MaterialTextView closeIcon,
                        MaterialTextView catText, MaterialTextView sub1Text, MaterialTextView addText, MaterialTextView closeText,
                        MaterialTextView catValue, MaterialTextView sub1Value, MaterialTextView addValue, MaterialTextView closeValue, MaterialTextView title) {
        this.kind = 1;
        this.root = horizontalScrollView;
        this.iconA = categoryIcon;
        this.iconB = sub1Icon;
        this.iconC = addIcon;
        this.iconD = closeIcon;
        this.buttonA = catText;
        this.buttonB = sub1Text;
        this.list = addText;
        this.bar = closeText;
        this.labelA = catValue;
        this.labelB = sub1Value;
        this.labelC = addValue;
        this.labelD = closeValue;
        this.toolbar = title;
    }
}
