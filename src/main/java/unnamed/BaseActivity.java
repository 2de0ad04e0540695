package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the app's screens.
 */
public class BaseActivity extends AppCompatActivity {
    // Done once the screen reported itself fully drawn; work waiting for the next draw stops then.
    public final LoadState loadState = new LoadState("FULLY_DRAWN");

    @Override
    public void reportFullyDrawn() {
        synchronized (loadState.lock) {
            loadState.done = true;
        }
        super.reportFullyDrawn();
    }
}
