/*
 * Runs one of two endings for a barcode capture screen: mode 0 logs and finishes the activity, and
 * any other mode sets a timeout result and closes the helper.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;

public final class FinishTask implements Runnable {

    public final BarcodeActivityHelper captureActivity;
    public final int mode;

    public FinishTask(BarcodeActivityHelper captureActivity, int mode) {
        this.mode = mode;
        this.captureActivity = captureActivity;
    }

    @Override
    public final void run() {
        BarcodeActivityHelper captureActivityHelper = this.captureActivity;
        int mode = this.mode;
        switch (mode) {
            case 0:
                Log.d("bv", "Finishing due to inactivity");
                captureActivityHelper.activity.finish();
                return;
            default:
                Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                intent.putExtra("TIMEOUT", true);
                // Result code 0 is Activity.RESULT_CANCELED; the intent carries TIMEOUT true.
                captureActivityHelper.activity.setResult(0, intent);
                captureActivityHelper.close();
        }
    }
}
