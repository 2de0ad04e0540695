/*
 * Declares two in-memory Glide options: a bitmap decode format that defaults to
 * BitmapFormat.DEFAULT, and an animation-disable flag that defaults to false.
 */
package unnamed;

import com.bumptech.glide.load.Option;

public abstract class GlideOptions {
    public static final Option<BitmapFormat> decodeFormat = Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat", BitmapFormat.DEFAULT);
    public static final Option<Boolean> disableAnimation = Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", Boolean.FALSE);
}
