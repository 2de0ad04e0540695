package unnamed;

import android.content.Context;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

/**
 * The spinning arrow of pull to refresh.
 */
public class RefreshProgressDrawable extends CircularProgressDrawable {
    public RefreshProgressDrawable(Context context) {
        super(context);
    }
}
