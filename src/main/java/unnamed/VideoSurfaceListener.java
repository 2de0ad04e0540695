/*
 * Relays surface lifecycle events from either a SurfaceHolder or a TextureView to the VideoView,
 * keeping videoView.surface, updateSurface and onSurfaceSizeChanged in step. Each callback first
 * checks that the event comes from the view's current holder or texture, so events from a replaced
 * one are ignored. Size changes are passed on only while the view is connected.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;

public final class VideoSurfaceListener implements SurfaceHolder.Callback, TextureView.SurfaceTextureListener {
    public final VideoView videoView;

    public VideoSurfaceListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (videoView.surfaceHolder != holder) {
            return;
        }
        videoView.surface = holder.getSurface();
        // getSurfaceFrame supplies the current size, since this callback carries no width or
        // height.
        final Rect frame = holder.getSurfaceFrame();
        videoView.updateSurface(videoView.surface, frame.width(), frame.height());
        videoView.onSurfaceSizeChanged(frame.width(), frame.height());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (videoView.surfaceHolder == holder && videoView.isConnected()) {
            // The resize is queued on the player thread only when getSdkInt() is 8 or more, but
            // the size is reported on this thread either way.
            if (videoView.getSdkInt() >= 8) {
                videoView.runOnPlayerThread(new SurfaceResizeTask(this, width, height, 0));
            }
            videoView.onSurfaceSizeChanged(width, height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (videoView.surfaceHolder != holder) {
            return;
        }
        videoView.surface = null;
        // The view gets a null surface and a zero size, the same as in onSurfaceTextureDestroyed.
        videoView.updateSurface(null, 0, 0);
        videoView.onSurfaceSizeChanged(0, 0);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        final TextureView textureView = videoView.textureView;
        if (textureView != null && textureView.getSurfaceTexture() == texture) {
            videoView.surface = new Surface(texture);
            videoView.updateSurface(videoView.surface, width, height);
            videoView.onSurfaceSizeChanged(width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        final TextureView textureView = videoView.textureView;
        if (textureView != null && textureView.getSurfaceTexture() == texture) {
            videoView.surface = null;
            videoView.updateSurface(null, 0, 0);
            videoView.onSurfaceSizeChanged(0, 0);
        }
        // Returning true lets the TextureView release the SurfaceTexture itself after this
        // callback.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        final TextureView textureView = videoView.textureView;
        if (textureView != null && textureView.getSurfaceTexture() == texture && videoView.isConnected()) {
            if (videoView.getSdkInt() >= 8) {
                videoView.runOnPlayerThread(new SurfaceResizeTask(this, width, height, 1));
            }
            videoView.onSurfaceSizeChanged(width, height);
        }
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
