/*
 * Draws the frames of a GifFrameLoader as an animatable drawable. start registers the drawable in
 * the loader's callbacks and, if the loader is idle, marks it started and asks for the next frame.
 * stop unregisters it, and clears the loader's started flag only once no callback remains. draw
 * reads whatever frame the loader holds at that moment, so drawables sharing one loader show the
 * same frame.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * Plays the frames a GifFrameLoader loads: it shows the loader's current frame and stops after
 * maxLoopCount loops (-1: no limit). The loader runs while at least one drawable is started.
 */
public class FrameDrawable extends Drawable implements Animatable {

    public static final class State {
        public final GifFrameLoader frameLoader;

        public State(GifFrameLoader frameLoader) {
            this.frameLoader = frameLoader;
        }
    }

    public final State state;
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public int loopCount;
    public int maxLoopCount = -1;
    public boolean running;

    public FrameDrawable(GifFrameLoader frameLoader) {
        this.state = new State(frameLoader);
    }

    @Override
    public void start() {
        // Without this guard a second start would add this drawable to the callbacks again and
        // reset loopCount.
        if (running) {
            return;
        }
        running = true;
        loopCount = 0;
        GifFrameLoader loader = state.frameLoader;
        loader.callbacks.add(this);
        // Only a start that finds the loader idle begins loading; cleared is reset along with it.
        if (!loader.started) {
            loader.started = true;
            loader.cleared = false;
            loader.loadNextFrame();
        }
        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;
        GifFrameLoader loader = state.frameLoader;
        loader.callbacks.remove(this);
        // The last drawable to stop stops the loader.
        if (loader.callbacks.isEmpty()) {
            loader.started = false;
        }
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void draw(Canvas canvas) {
        GifFrameLoader loader = state.frameLoader;
        // Prefers the loaded current frame and falls back to frameBitmap; when both are null
        // nothing is drawn.
        Bitmap frame = loader.currentFrame != null ? loader.currentFrame.bitmap : loader.frameBitmap;
        if (frame != null) {
            // A null source rect draws the whole bitmap scaled into the bounds, with the paint's
            // bitmap filtering.
            canvas.drawBitmap(frame, null, getBounds(), paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        // The intrinsic size is the loader's frame size, not the size of any bitmap.
        return state.frameLoader.frameWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return state.frameLoader.frameHeight;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
