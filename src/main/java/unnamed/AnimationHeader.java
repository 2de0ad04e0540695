package unnamed;

import com.bumptech.glide.gifdecoder.GifDecoder;

import java.util.ArrayList;

/**
 * Frame count and frames (with their delays) of a decoded animation.
 */
public final class AnimationHeader {
    public final int frameCount;
    public final ArrayList<AnimationFrame> frames = new ArrayList<>();

    public AnimationHeader(GifDecoder decoder) {
        this.frameCount = decoder.getFrameCount();
        for (int i = 0; i < frameCount; i++) {
            frames.add(new AnimationFrame(decoder.getDelay(i)));
        }
    }
}
