package unnamed;

import android.view.View;

/**
 * A click on the enlarged still closes the viewer that holds it.
 */
public final class ViewerDismissListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        if (view.getParent() instanceof View) ((View) view.getParent()).setVisibility(View.GONE);
    }
}
