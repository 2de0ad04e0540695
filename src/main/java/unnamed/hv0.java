package unnamed;

import android.widget.TextView;

/** Looks after one text view for the wrapper built around it. */
public final class hv0 {
    public final TextView a;

    public hv0(TextView textView) {
        this.a = textView;
    }
}
