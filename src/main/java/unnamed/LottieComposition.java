/*
 * Holds a parsed animation's layers, image assets, markers, frame timing and collected warnings.
 * getImages rescales the image assets to the current display density only when it differs from the
 * density remembered in scale, then stores the new density, so repeated calls at an unchanged
 * density return the map untouched.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;

import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;

import com.airbnb.lottie.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public final class LottieComposition {

  public HashMap precomps;
  public HashMap<String, ImageAsset> imageAssets;
  public float scale;
  public HashMap fonts;
  public ArrayList<pl2> markers;
  public SparseArrayCompat characters;
  public LongSparseArray idMap;
  public ArrayList<LayerModel> layers;
  public Rect bounds;
  public float startFrame;
  public float endFrame;
  public float frameRate;
  public boolean isComplete;
  public final SessionState4 perfTracker = new SessionState4();
  public final HashSet<String> warnings = new HashSet<>();
  public int counter = 0;

  /**
   * Every warning is logged, but the HashSet keeps each distinct text only once.
   */
  public final void addWarning(String warning) {
    Logger.warning(warning);
    warnings.add(warning);
  }

  /**
   * Duration in milliseconds, truncated to whole milliseconds.
   */
  public final float getDuration() {
    // Example: startFrame 0, endFrame 45 and frameRate 60 give 0.75 s, so 750 is returned.
    return (long) ((endFrame - startFrame) / frameRate * 1000.0F);
  }

  public final Map<String, ImageAsset> getImages() {
    final float displayDensity = DrawUtils.getDisplayDensity();
    // Rescale the image assets when the display density has changed since the last call.
    if (displayDensity != scale) {
      for (Map.Entry<String, ImageAsset> entry : imageAssets.entrySet()) {
        ImageAsset asset = entry.getValue();
        // Example: scale 2 and a density of 3 give 0.667, so a 300×300 asset is replaced by a
        // 200×200 one.
        float bitmapScale = scale / displayDensity;
        final int width = (int) (asset.width * bitmapScale);
        final int height = (int) (asset.height * bitmapScale);
        final Bitmap bitmap = asset.bitmap;
        ImageAsset newAsset = new ImageAsset(asset.id, width, height,
                asset.fileName, asset.dirName);
        // An asset without a bitmap still gets the new width and height; a bitmap is rescaled with
        // filtering on.
        if (bitmap != null) {
          newAsset.bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        // Replacing the value of an existing key is not a structural change to the HashMap, so the
        // entrySet iteration can continue.
        imageAssets.put(entry.getKey(), newAsset);
      }
    }

    scale = displayDensity;

    return imageAssets;
  }

  public final pl2 getMarker(String markerName) {
    int size = markers.size();
    for (int i = 0; i < size; i++) {
      pl2 marker = markers.get(i);
      String name = marker.a;
      // Names compare without case, and a name ending in one carriage return also matches with
      // that character dropped. The first match wins; null means no marker matched.
      if (name.equalsIgnoreCase(markerName)
          || name.endsWith("\r") && name.substring(0, name.length() - 1).equalsIgnoreCase(markerName)) {
        return marker;
      }
    }
    return null;
  }

  @Override public final String toString() {
    final StringBuilder sb = new StringBuilder("LottieComposition:\n");
    for (LayerModel layer : layers) {
      sb.append(layer.a("\t"));
    }
    return sb.toString();
  }
}
