package unnamed;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;

/**
 * Base of several small workers; kind tells them apart. A subclass overrides the hooks of its
 * role: a charset prober (reset, feed or handleData, getState, getCharsetName, getConfidence,
 * getResult, getProgressFactor), a window insets animation callback (onPrepare, onStart, onProgress,
 * onEnd), a keyframe value holder (value, createModel) or an LZMA literal coder (probs).
 */
public abstract class BaseDecoder {
    // The client the app's YouTube API requests go through.
    public static final InnertubeClient client = new InnertubeClient();

    public final int kind;
    public Object value;
    public Object probs;

    public BaseDecoder() {
        this(0);
    }

    public BaseDecoder(int kind) {
        this.kind = kind;
        // An LZMA literal coder keeps 0x300 bit probabilities.
        if (kind == 3) {
            this.probs = new short[0x300];
        }
    }

    public BaseDecoder(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    // The animated value made from the held value.
    public Object createModel() {
        return this.value;
    }

    // Prober states: 1 still detecting, 2 found, 3 not this charset. A worker that is no prober
    // stays detecting and names no charset.
    public void reset() {
    }

    public int getState() {
        return 1;
    }

    public int handleData(int length, byte[] data) {
        return getState();
    }

    public int feed(int length, byte[] data) {
        return handleData(length, data);
    }

    public String getCharsetName() {
        return null;
    }

    public String getResult() {
        return getCharsetName();
    }

    public float getConfidence() {
        return 0.0f;
    }

    public float getProgressFactor() {
        return 0.0f;
    }

    // Insets animation hooks: by default the bounds and insets pass through unchanged.
    public void onPrepare(AnimationInfo animation) {
    }

    public Owner onStart(AnimationInfo animation, Owner bounds) {
        return bounds;
    }

    public InsetsCompat onProgress(InsetsCompat insets, List runningAnimations) {
        return insets;
    }

    public void onEnd(AnimationInfo animation) {
    }

    public static String ifEmpty(String text, String fallback) {
        return TextUtils.isEmpty(text) ? fallback : text;
    }

    // The home page's immersive mode hides the app chrome.
    public static boolean isImmersive(String mode) {
        return "immersive".equals(mode);
    }

    // Runs the action now when the fragment is attached, else once it is created.
    public static void runWhenAttached(Fragment fragment, Runnable action) {
        if (fragment.isAdded()) {
            action.run();
            return;
        }
        fragment.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onCreate(LifecycleOwner owner) {
                owner.getLifecycle().removeObserver(this);
                action.run();
            }
        });
    }

    // The track lists of an SACD's editions: edition 0 plays the multi-channel area (else the
    // stereo one), edition 1 the stereo area when the disc has both.
    public static FrozenList decodeTracks(Owner owner) {
        SacdArea stereo = (SacdArea) owner.first;
        SacdArea multi = (SacdArea) owner.second;
        java.util.ArrayList<ArrayHelper[]> editions = new java.util.ArrayList<>();
        for (SacdArea area : multi != null && stereo != null ? new SacdArea[]{multi, stereo} : new SacdArea[]{multi != null ? multi : stereo}) {
            FormatBuilder builder = new FormatBuilder();
            builder.setSampleMimeType(area.coding == 1 ? "audio/vnd.dst" : "audio/vnd.dsd");
            builder.channelCount = area.channelCount;
            // DSD64: 64 times 44.1 kHz.
            builder.sampleRate = 2822400;
            editions.add(new ArrayHelper[]{ErrorType.of(new Object[]{new Format(builder)}), ErrorType.EMPTY});
        }
        return new FrozenList(editions.toArray(new ArrayHelper[0][]));
    }
}
