package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import java.lang.ref.WeakReference;

/**
 * The state of an AppAlertDialog: what it shows (title d, message e, list f with adapter x and
 * checked item y, custom view g, custom title w, icon s, button texts j, m, p) and the views it
 * found for them. Button clicks send the button's message, if any, and then close the dialog.
 */
public final class p6 {
    public final Context a;
    public final BaseDialog b;
    public final Window c;
    public CharSequence d;
    public CharSequence e;
    public RecycleListView f;
    public View g;
    // The custom view fills its frame without padding.
    public boolean h;
    // Positive (i, j, k), negative (l, m, n) and neutral (o, p, q) button, text and message.
    public Button i;
    public CharSequence j;
    public Message k;
    public Button l;
    public CharSequence m;
    public Message n;
    public Button o;
    public CharSequence p;
    public Message q;
    public NestedScrollView r;
    public Drawable s;
    public ImageView t;
    public TextView u;
    public TextView v;
    public View w;
    public ListAdapter x;
    public int y = -1;
    // The dialog layout, from the theme's alert dialog style.
    public final int z;
    // Whether the title may show (the style's showTitle).
    public final boolean E;
    public final View.OnClickListener G = this::onButtonClick;
    public final MessageHandler H;

    public p6(Context context, BaseDialog dialog, Window window) {
        this.a = context;
        this.b = dialog;
        this.c = window;
        this.H = new MessageHandler();
        H.drawableRef = new WeakReference<>(dialog);
        TypedArray attrs = context.obtainStyledAttributes(null, R.styleable.AlertDialog, R.attr.alertDialogStyle, 0);
        this.z = attrs.getResourceId(R.styleable.AlertDialog_android_layout, 0);
        this.E = attrs.getBoolean(R.styleable.AlertDialog_showTitle, true);
        attrs.recycle();
        // The dialog draws its own title panel.
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void onButtonClick(View view) {
        Message message = null;
        if (view == i && k != null) message = Message.obtain(k);
        else if (view == l && n != null) message = Message.obtain(n);
        else if (view == o && q != null) message = Message.obtain(q);
        if (message != null) message.sendToTarget();
        // MessageHandler what 1 dismisses the dialog it is given.
        H.obtainMessage(1, b).sendToTarget();
    }

    // True when the view, or a view inside it, takes text input.
    public static boolean a(View view) {
        if (view.onCheckIsTextEditor()) return true;
        if (!(view instanceof ViewGroup)) return false;
        ViewGroup group = (ViewGroup) view;
        for (int index = group.getChildCount() - 1; index >= 0; index--) {
            if (a(group.getChildAt(index))) return true;
        }
        return false;
    }

    // The panel to use: the custom one when the layout has it (the default one is then removed),
    // else the default one; a stub is inflated first.
    public static ViewGroup b(View customPanel, View defaultPanel) {
        if (customPanel == null) {
            if (defaultPanel instanceof ViewStub) defaultPanel = ((ViewStub) defaultPanel).inflate();
            return (ViewGroup) defaultPanel;
        }
        if (defaultPanel != null) {
            ViewParent parent = defaultPanel.getParent();
            if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(defaultPanel);
        }
        if (customPanel instanceof ViewStub) customPanel = ((ViewStub) customPanel).inflate();
        return (ViewGroup) customPanel;
    }
}
