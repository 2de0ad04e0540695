package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The view holder of the app's lists: one row view and where it sits in its adapter.
 */
public class RecyclerHolder extends RecyclerView.ViewHolder {

    public RecyclerHolder(View itemView) {
        super(itemView);
    }
}
