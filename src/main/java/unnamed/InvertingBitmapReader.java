/*
 * Builds ZXing binary bitmaps for a MultiFormatReader, switching on each call between the
 * luminance source as given and its inverted form, both binarized with HybridBinarizer. invertNext
 * carries the alternation between calls, so consecutive decode attempts on the same reader see
 * both polarities.
 */
package unnamed;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

public final class InvertingBitmapReader extends BaseBitmapReader {
   /**
    * Starts false, so the first bitmap uses the source as given and the second uses the inverted
    * source.
    */
   public boolean invertNext;

   public InvertingBitmapReader(MultiFormatReader reader) {
      super(reader);
   }

   // Alternates between the inverted and the plain source on each call.
   @Override
   public final BinaryBitmap createBitmap(PlanarYUVLuminanceSource source) {
      BinaryBitmap bitmap;
      if (this.invertNext) {
         this.invertNext = false;
         bitmap = new BinaryBitmap(new HybridBinarizer(source.invert()));
      } else {
         this.invertNext = true;
         bitmap = new BinaryBitmap(new HybridBinarizer(source));
      }

      return bitmap;
   }
}
