package unnamed;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;

import com.journeyapps.barcodescanner.Decoder;

/** Decoder whose subclass picks how a camera frame becomes the bitmap to decode. */
public abstract class BaseBitmapReader extends Decoder {
    public BaseBitmapReader(MultiFormatReader reader) {
        super(reader);
    }

    public abstract BinaryBitmap createBitmap(PlanarYUVLuminanceSource source);

    // Camera frames arrive as planar YUV sources.
    @Override
    protected BinaryBitmap toBitmap(LuminanceSource source) {
        return createBitmap((PlanarYUVLuminanceSource) source);
    }
}
