/*
 * Decoder2 that switches on kind to handle three input types. A ByteBuffer or ParcelFileDescriptor
 * is wrapped in a DataSource4 and decoded by the DecodeHelper held in source. A BitmapWrapper's
 * bitmap is wrapped as a BitmapResource from the BitmapPool held in source. The kind given at
 * construction must match both the object in source and the inputs passed later, or the casts
 * fail.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.nio.ByteBuffer;

public final class DecoderAdapter implements Decoder2 {
    public final Object source;

    public final int kind;

    public DecoderAdapter(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override // unnamed.Decoder2
    public final boolean canHandle(Object object, DecodeOptions options) {
        switch (this.kind) {
            case 0:
                // The cast makes a wrong input type fail with ClassCastException; any ByteBuffer
                // is accepted.
                ByteBuffer source = (ByteBuffer) object;
    return true;
            case 1:
                ParcelFileDescriptor parcel = (ParcelFileDescriptor) object;
    // Example: a 600 MiB descriptor is refused on a HONOR device but accepted on other makers,
    // where size is not checked. Under a Robolectric fingerprint every descriptor is refused.
    String str = Build.MANUFACTURER;
                // On HUAWEI and HONOR devices, descriptors larger than 512 MiB are rejected.
                return (!"HUAWEI".equalsIgnoreCase(str) && !"HONOR".equalsIgnoreCase(str)
                        || parcel.getStatSize() <= 536870912L) && !"robolectric".equals(Build.FINGERPRINT);
            default:
                BitmapWrapper b = (BitmapWrapper) object;
    return true;
        }
    }

    @Override // unnamed.Decoder2
    public final ElementSource decode(Object object, int width, int height, DecodeOptions options) {
        DecodeHelper helper;
        switch (this.kind) {
            case 0:
                ByteBuffer byteBuffer = (ByteBuffer) object;
    helper = (DecodeHelper) this.source;
                return helper.decode(new DataSource4(10, byteBuffer, helper.parsers, helper.arrayPool), width, height, options, DecodeHelper.NO_CALLBACKS);
            case 1:
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) object;
    helper = (DecodeHelper) this.source;
                return helper.decode(new DataSource4(parcelFileDescriptor, helper.parsers, helper.arrayPool), width, height, options, DecodeHelper.NO_CALLBACKS);
            default:
                Bitmap bitmap = ((BitmapWrapper) object).getBitmap();
    return BitmapResource.obtain((BitmapPool) this.source, bitmap);
        }
    }
}
