/*
 * Two pixel-format preferences for bitmaps, with ARGB_8888 as DEFAULT.
 */
package unnamed;

public enum BitmapFormat {
   PREFER_ARGB_8888,
   PREFER_RGB_565;

   public static final BitmapFormat DEFAULT = PREFER_ARGB_8888;

}
