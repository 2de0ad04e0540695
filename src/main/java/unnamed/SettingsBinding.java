/*
 * Holds the views of a settings screen whose root is a LinearLayoutCompat: buttons, nested
 * layouts, text views, a scroll view, a progress bar and four ListenerHolder instances. The
 * constructor sets only the root. Every other field is public, non-final and null until code
 * outside this class assigns it. getRoot hands back the root to satisfy RootHolder.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class SettingsBinding implements RootHolder {

    /**
     * The only final field, and the only one getRoot reads.
     */
    public final LinearLayoutCompat rootView;
    public MaterialButton button1;
    public MaterialButton button2;
    public MaterialButton button3;
    public MaterialButton button4;
    public MaterialButton button5;
    public MaterialButton button6;
    public MaterialButton button7;
    public MaterialButton button8;
    public MaterialButton button9;
    public MaterialButton button10;
    public LinearLayoutCompat layout1;
    public LinearLayoutCompat layout2;
    public LinearLayoutCompat layout3;
    public LinearLayoutCompat layout4;
    public LinearLayoutCompat layout5;
    public LinearLayoutCompat layout6;
    public MaterialTextView textView1;
    public MaterialTextView textView2;
    public MaterialTextView textView3;
    public MaterialTextView textView4;
    public MaterialTextView textView5;
    public MaterialTextView textView6;
    public NestedScrollView scrollView;
    public ListenerHolder listenerHolder1;
    public ListenerHolder listenerHolder2;
    public MaterialButton button11;
    public MaterialButton button12;
    public MaterialButton button13;
    public MaterialButton button14;
    public MaterialButton button15;
    public MaterialButton button16;
    public MaterialButton button17;
    public MaterialButton button18;
    public MaterialButton button19;
    public MaterialButton button20;
    public MaterialButton button21;
    public MaterialButton button22;
    public MaterialButton button23;
    public MaterialButton button24;
    public ListenerHolder listenerHolder3;
    public MaterialTextView textView7;
    public MaterialTextView textView8;
    public ListenerHolder listenerHolder4;
    /**
     * Like every field except rootView, it stays null until assigned from outside, so callers must
     * check it before use.
     */
    public ProgressBar progressBar;

    public SettingsBinding(LinearLayoutCompat root) {
        rootView = root;
    }

    /**
     * Returns the LinearLayoutCompat itself, widened to View.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
