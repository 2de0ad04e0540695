package unnamed;

import android.content.DialogInterface;

/**
 * The dialog whose item list a click listener serves.
 */
public final class AlertController {
    public final DialogInterface dialog;

    public AlertController(DialogInterface dialog) {
        this.dialog = dialog;
    }
}
