package com.tornerix.android.tv.ui.activity;

import android.os.Bundle;

import com.google.zxing.integration.android.IntentIntegrator;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import unnamed.ConfigUtils;

/**
 * Scans a QR code with the camera. The text read is handed back as the "SCAN_RESULT" extra of an
 * OK result; a scan that finds nothing before the timeout gives the timeout result instead.
 * Opened from the remote-trust page (ConfigUtils.scanState set), the text read goes to that page
 * to add a device.
 */
public class ScanActivity extends CaptureActivity {
    public static final int REQUEST_CODE = IntentIntegrator.REQUEST_CODE;
    public DecoratedBarcodeView scanner;

    @Override
    protected DecoratedBarcodeView initializeContent() {
        return scanner = super.initializeContent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ConfigUtils.scanState == null) return;
        scanner.decodeSingle(result -> {
            ConfigUtils.onScanned(result.getText());
            finish();
        });
    }
}
