/*
 * Declares a bitmap pool: callers take a bitmap by width, height and config through get or
 * getDirty, hand one back with put, and shrink or empty the pool with trimToSize and clearMemory.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapRecycler
{
    void clearMemory();
    
    Bitmap get(final int p0, final int p1, final Bitmap.Config p2);
    
    Bitmap getDirty(final int p0, final int p1, final Bitmap.Config p2);
    
    void put(final Bitmap p0);
    
    void trimToSize(final int p0);
}
