package unnamed;

/**
 * Option keys for GIF decoding: the decode format, and an animation switch that defaults to false.
 */
public abstract class GlideOptions {
    public static final Option<DecodeFormat> decodeFormat = Option.a(DecodeFormat.i, "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat");
    public static final Option<Boolean> disableAnimation = Option.a(Boolean.FALSE, "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation");
}
