/*
 * Holds an image's bitmap, a list of layers and an enabled flag that starts true.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;

public final class ImageHolder {

    public final ArrayList layers = new ArrayList();
    public boolean enabled;
    public Bitmap bitmap;

    public ImageHolder() {
        enabled = true;
    }
}
