package unnamed;

import android.app.Activity;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/** Runs the scan screen of activity; close() stops the camera and finishes the activity. */
public final class BarcodeActivityHelper extends CaptureManager {
    public final Activity activity;

    public BarcodeActivityHelper(Activity activity, DecoratedBarcodeView barcodeView) {
        super(activity, barcodeView);
        this.activity = activity;
    }

    public void close() {
        closeAndFinish();
    }
}
