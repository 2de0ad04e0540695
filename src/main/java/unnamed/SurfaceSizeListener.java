/*
 * Feeds TextureView surface sizes into a SurfaceHost. Surface availability is treated as a size
 * change, each size is stored as a new Size2 in host.surfaceSize, and then host.refresh is called.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

public final class SurfaceSizeListener implements TextureView.SurfaceTextureListener {

  public final SurfaceHost host;

  public SurfaceSizeListener(SurfaceHost host) {
    this.host = host;
  }

  public final void onSurfaceTextureAvailable(
      SurfaceTexture surfaceTexture, int width, int height) {
    onSurfaceTextureSizeChanged(surfaceTexture, width, height);
  }

  public final void onSurfaceTextureSizeChanged(
      SurfaceTexture surfaceTexture, int width, int height) {
    Size2 surfaceSize = new Size2(width, height);
    SurfaceHost surfaceHost = this.host;
    surfaceHost.surfaceSize = surfaceSize;
    surfaceHost.refresh();
  }

  /**
   * Returning false tells TextureView that the caller releases the SurfaceTexture itself.
   */
  public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
    return false;
  }

  public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
  }
}
