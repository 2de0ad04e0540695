/*
 * Plays animated frames through Glide, one bitmap request at a time, with no disk or memory
 * caching. loadNextFrame advances frameDecoder's index and loads it into a HandlerBitmapTarget
 * timed by the frame's delay. onFrameReady makes that target the current frame, redraws each
 * registered FrameDrawable, counts and limits loops, sends the previous frame to the handler as
 * message 2, and starts the next load. The started, loadPending and cleared flags control this
 * loop; a frame that arrives while stopped is kept in pendingFrame until the next loadNextFrame.
 */
package unnamed;

import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.UnitTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import java.util.ArrayList;

public final class GifFrameLoader {

    public final BitmapWrapper frameDecoder;
    public final Handler handler;
    public boolean cleared;
    public final ArrayList callbacks;
    public boolean started;
    public boolean loadPending;
    public HandlerBitmapTarget nextFrame;
    public HandlerBitmapTarget currentFrame;
    public final RequestManager requestManager;
    public final BitmapPool bitmapPool;
    public Bitmap frameBitmap;
    public HandlerBitmapTarget pendingFrame;
    public RequestBuilder requestBuilder;

    /**
     * Both the manager and the request builder use the base context of Glide's context. Each
     * request is fixed to width by height and uses the animation pool.
     */
    public GifFrameLoader(Glide glide, BitmapWrapper bitmapWrapper, int width, int height, Bitmap bitmap) {
        ContextWrapper context = (ContextWrapper) glide.getContext();
        RequestManager manager = Glide.with(context.getBaseContext());
        RequestBuilder requestBuilder = Glide.with(context.getBaseContext()).asBitmap()
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).useAnimationPool(true).override(width, height));
        this.callbacks = new ArrayList();
        this.requestManager = manager;
        // The handler runs on the main looper, so the messages this class sends through it are
        // handled on the main thread.
        Handler handler = new Handler(Looper.getMainLooper(), new HandlerCallback(this, 1));
        this.bitmapPool = glide.getBitmapPool();
        this.handler = handler;
        this.requestBuilder = requestBuilder;
        this.frameDecoder = bitmapWrapper;
        // Starts with the identity transformation and the given bitmap as the frame shown before
        // any load finishes.
        setFrameTransformation(UnitTransformation.get(), bitmap);
    }

    public final void loadNextFrame() {
        // Returns early while stopped or while a request is still out, so at most one frame load
        // is pending at a time.
        if (!this.started || this.loadPending) {
            return;
        }
        // A frame held while stopped is delivered first, in place of a new load.
        HandlerBitmapTarget pendingFrame = this.pendingFrame;
        if (pendingFrame != null) {
            this.pendingFrame = null;
            onFrameReady(pendingFrame);
            return;
        }
        this.loadPending = true;
        BitmapWrapper bitmapWrapper = this.frameDecoder;
        AnimationHeader header = bitmapWrapper.header;
        int frameCount = header.frameCount;
        int index = bitmapWrapper.frameIndex;
        // Delay of the current frame; -1 when the index is out of range.
        int max = frameCount > 0 && index >= 0
                ? (index < frameCount ? ((AnimationFrame) header.frames.get(index)).delay : -1)
                : 0;
        // The target time is now plus the current frame's delay, so a 100 ms frame makes the next
        // one due 100 ms from now; an out-of-range index gives -1.
        long uptimeMillis = SystemClock.uptimeMillis() + max;
        // The index wraps to the start: with 5 frames, index 4 becomes 0.
        bitmapWrapper.frameIndex = (bitmapWrapper.frameIndex + 1) % bitmapWrapper.header.frameCount;
        this.nextFrame = new HandlerBitmapTarget(this.handler, bitmapWrapper.frameIndex, uptimeMillis);
        RequestBuilder requestBuilder = this.requestBuilder;
        // A random signature gives each request its own cache key, so Glide does not return an
        // earlier result for the same frameDecoder.
        ObjectKey signature = new ObjectKey(Math.random());
        RequestBuilder withSignature = requestBuilder.apply(new RequestOptions().signature(signature));
        RequestBuilder load = withSignature.load(bitmapWrapper);
        load.into(this.nextFrame);
    }

    /**
     * loadPending is cleared first so the loadNextFrame call at the end can start a new request.
     */
    public final void onFrameReady(HandlerBitmapTarget target) {
        this.loadPending = false;
        Handler handler = this.handler;
        // Once cleared, the frame goes straight back to the handler as message 2, and no further
        // load starts.
        if (this.cleared) {
            handler.obtainMessage(2, target).sendToTarget();
            return;
        }
        // While stopped, the frame is kept, not shown, and loadNextFrame hands it over after a
        // restart.
        if (!this.started) {
            this.pendingFrame = target;
            return;
        }
        if (target.bitmap != null) {
            // The initial frameBitmap goes back to the bitmap pool when the first loaded frame
            // arrives; being set to null afterwards, it is returned only once.
            Bitmap bitmap = this.frameBitmap;
            if (bitmap != null) {
                this.bitmapPool.put(bitmap);
                this.frameBitmap = null;
            }
            HandlerBitmapTarget previous = this.currentFrame;
            this.currentFrame = target;
            ArrayList arrayList = this.callbacks;
            // Walks the callbacks from last to first.
            for (int size = arrayList.size() - 1; size >= 0; size--) {
                FrameDrawable drawable = (FrameDrawable) arrayList.get(size);
                // Follow the callback chain up to the first callback that is not a Drawable.
                Drawable.Callback callback = drawable.getCallback();
                while (callback instanceof Drawable) {
                    callback = ((Drawable) callback).getCallback();
                }
                // A drawable whose callback chain ends in null has nothing to draw into, so it is
                // stopped.
                if (callback == null) {
                    drawable.stop();
                    drawable.invalidateSelf();
                } else {
                    drawable.invalidateSelf();
                    GifFrameLoader gifFrameLoader = (GifFrameLoader) drawable.state.frameLoader;
                    HandlerBitmapTarget handlerBitmapTarget = gifFrameLoader.currentFrame;
                    // A loop is complete once the last frame is shown.
                    if ((handlerBitmapTarget != null ? handlerBitmapTarget.frameIndex : -1) == gifFrameLoader.frameDecoder.header.frameCount - 1) {
                        drawable.loopCount++;
                    }
                    int maxLoops = drawable.maxLoopCount;
                    // A maxLoopCount of -1 means no limit; with 3, the drawable stops once
                    // loopCount reaches 3.
                    if (maxLoops != -1 && drawable.loopCount >= maxLoops) {
                        drawable.stop();
                    }
                }
            }
            // The old frame goes to the handler only after currentFrame points to the new target.
            if (previous != null) {
                handler.obtainMessage(2, previous).sendToTarget();
            }
        }
        // Runs even when the bitmap is null, so a null frame does not stall the loop.
        loadNextFrame();
    }

    /**
     * The bitmap must be non-null. The transformation is applied to the builder for later
     * requests, and the bitmap's byte size and dimensions are kept.
     */
    public final void setFrameTransformation(Transformation transformation, Bitmap bitmap) {
        Checks.checkNotNull(bitmap, "Argument must not be null");
        this.frameBitmap = bitmap;
        this.requestBuilder = requestBuilder.apply(new RequestOptions().transform(transformation));
        byteSize = CommonUtils.getBitmapByteSize(bitmap);
        frameWidth = bitmap.getWidth();
        frameHeight = bitmap.getHeight();
    }

    /**
     * Height, width and byte size are those of the last bitmap passed to setFrameTransformation.
     */
    public int frameHeight;

    public int frameWidth;

    public int byteSize;

}
