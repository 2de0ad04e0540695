package unnamed;

import java.util.List;

/** Told what a barcode scan found: r0 a decoded barcode, F the points that may belong to one. */
public interface ByteSink {
    void r0(BarcodeResultData result);

    void F(List resultPoints);
}
