package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.nio.ByteBuffer;

/**
 * GIF decoder whose user picks the frame to decode next in frameIndex; header lists the frames
 * with their delays. Glide decodes it to a bitmap like any GIF decoder.
 */
public class BitmapWrapper extends StandardGifDecoder {
    public final AnimationHeader header;
    public int frameIndex = -1;

    public BitmapWrapper(GifDecoder.BitmapProvider provider, GifHeader gifHeader, ByteBuffer data, int sampleSize) {
        super(provider, gifHeader, data, sampleSize);
        this.header = new AnimationHeader(this);
    }

    // The frame at frameIndex.
    public Bitmap getBitmap() {
        return getNextFrame();
    }

    // Steps the decoder on to frameIndex first (frames decode in order, wrapping at the end).
    @Override
    public synchronized Bitmap getNextFrame() {
        if (frameIndex >= 0 && frameIndex < getFrameCount()) {
            while (getCurrentFrameIndex() != frameIndex) {
                advance();
            }
        }
        return super.getNextFrame();
    }
}
