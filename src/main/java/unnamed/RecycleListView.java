package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The item list of an alert dialog. c and f are the top and bottom paddings it takes when the
 * dialog has no title or no buttons (-1 when the layout gives none).
 */
public class RecycleListView extends ListView {
    public final int c;
    public final int f;

    public RecycleListView(Context context) {
        this(context, null);
    }

    public RecycleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RecycleListView);
        c = a.getDimensionPixelOffset(R.styleable.RecycleListView_paddingTopNoTitle, -1);
        f = a.getDimensionPixelOffset(R.styleable.RecycleListView_paddingBottomNoButtons, -1);
        a.recycle();
    }
}
