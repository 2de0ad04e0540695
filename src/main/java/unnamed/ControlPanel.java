package unnamed;

import android.view.View;

import java.util.Timer;

/**
 * A panel of controls shown over the player; timer runs its delayed work (such as hiding it
 * again) while it is shown.
 */
public class ControlPanel {
    public final View view;
    public Timer timer = new Timer();

    public ControlPanel(View view) {
        this.view = view;
    }

    public void setVisible(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
