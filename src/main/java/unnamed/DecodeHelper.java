package unnamed;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;
import android.util.DisplayMetrics;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Decodes images to bitmaps of about the size asked for, through Glide's downsampler: parsers read
 * the image headers and arrayPool lends byte arrays. NO_CALLBACKS is the callback that wants no
 * news. A read error is thrown as UncheckedIOException.
 */
public final class DecodeHelper {
    public static final BitmapCallback NO_CALLBACKS = new BitmapCallback() {
        @Override
        public void onBitmapReady(BitmapPool pool, Bitmap bitmap) {
        }

        @Override
        public void onFinished() {
        }
    };

    public final List parsers;
    public final ArrayPool arrayPool;
    public final BitmapPool bitmapPool;
    public final Downsampler downsampler;

    public DecodeHelper(List parsers, DisplayMetrics displayMetrics, BitmapPool bitmapPool, ArrayPool arrayPool) {
        this.parsers = parsers;
        this.arrayPool = arrayPool;
        this.bitmapPool = bitmapPool;
        this.downsampler = new Downsampler(parsers, displayMetrics, bitmapPool, arrayPool);
    }

    // A buffer is read as a stream, so the callback hears when the bounds are known and gets the
    // decoded bitmap; a file descriptor is decoded straight from the file.
    public ElementSource decode(DataSource4 source, int width, int height, DecodeOptions options, BitmapCallback callback) {
        try {
            Resource<Bitmap> decoded;
            if (source.data instanceof ParcelFileDescriptor) {
                decoded = downsampler.decode((ParcelFileDescriptor) source.data, width, height, options.options);
            } else {
                decoded = downsampler.decode(ByteBufferUtil.toStream((ByteBuffer) source.data), width, height, options.options,
                        new Downsampler.DecodeCallbacks() {
                            @Override
                            public void onObtainBounds() {
                                callback.onFinished();
                            }

                            @Override
                            public void onDecodeComplete(BitmapPool pool, Bitmap bitmap) {
                                callback.onBitmapReady(pool, bitmap);
                            }
                        });
            }
            return BitmapResource.obtain(bitmapPool, decoded == null ? null : decoded.get());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
