package unnamed;

import com.google.zxing.Result;

/** A decoded barcode and the preview frame it was found in. */
public final class BarcodeResultData {
    public final Result result;
    public final PreviewFrame frame;

    public BarcodeResultData(Result result, PreviewFrame frame) {
        this.result = result;
        this.frame = frame;
    }
}
