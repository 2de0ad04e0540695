package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.client.android.BeepManager;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/** Runs the scan screen of activity; close() stops the camera and finishes the activity. */
public final class BarcodeActivityHelper extends CaptureManager {
    public final Activity activity;
    // The scan view, the beep on a found barcode, and the main thread the result is handed on to.
    public final DecoratedBarcodeView barcodeView;
    public final BeepManager beepManager;
    public final Handler handler;

    public BarcodeActivityHelper(Activity activity, DecoratedBarcodeView barcodeView) {
        super(activity, barcodeView);
        this.activity = activity;
        this.barcodeView = barcodeView;
        this.beepManager = new BeepManager(activity);
        this.handler = new Handler(Looper.getMainLooper());
        this.saveImage = activity.getIntent().getBooleanExtra("BARCODE_IMAGE_ENABLED", false);
    }

    // Whether the scan result also carries the scanned frame as an image file.
    public final boolean saveImage;

    // The result is set on the activity: the scanner stops and the activity closes.
    public void finishWithResult() {
        closeAndFinish();
    }

    public void close() {
        closeAndFinish();
    }
}
