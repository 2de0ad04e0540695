package com.tornerix.android.tv.ui.activity;

import com.google.zxing.integration.android.IntentIntegrator;
import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * Scans a QR code with the camera. The text read is handed back as the "SCAN_RESULT" extra of an
 * OK result; a scan that finds nothing before the timeout gives the timeout result instead.
 */
public class ScanActivity extends CaptureActivity {
    public static final int REQUEST_CODE = IntentIntegrator.REQUEST_CODE;
}
