package unnamed;

import android.view.View;

/**
 * A button of the remote config page: 0, 1 and 2 pick the config type shown (VOD, live, wall) and
 * close the open entry; 3 closes the page.
 */
public final class ToggleTypeListener implements View.OnClickListener {
    public final LabFormViews form;
    public final int type;

    public ToggleTypeListener(LabFormViews form, int type) {
        this.form = form;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        if (type == 3) {
            form.pageHost.dismiss();
            return;
        }
        form.type = type;
        form.config = null;
        form.token = "";
        form.state.run();
    }
}
