package unnamed;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import androidx.media3.common.AudioAttributes;
import androidx.media3.exoplayer.audio.AudioCapabilities;

import java.util.ArrayList;

/**
 * What the current audio route can play (media3's AudioCapabilities): the encodings it takes, its
 * most channels, and the channel masks of its speakers. options are the route flags the caller
 * built it with.
 */
public final class AudioRouteFactory {
    public static final int DEFAULT_OPTIONS = 0;
    // The capabilities of a plain stereo route.
    public static final AudioRouteFactory DEFAULT = new AudioRouteFactory(AudioCapabilities.DEFAULT_AUDIO_CAPABILITIES, ErrorType.EMPTY, DEFAULT_OPTIONS);

    // The encodings (C.ENCODING_*) checked against the route.
    public static final int[] KNOWN_ENCODINGS = {2, 5, 6, 18, 7, 8, 14, 17, 30};

    public final AudioCapabilities capabilities;
    public final int[] encodings;
    public final int maxChannelCount;
    public final ArrayHelper speakerMasks;
    public final int options;

    public AudioRouteFactory(AudioCapabilities capabilities, ArrayHelper speakerMasks, int options) {
        this.capabilities = capabilities;
        this.speakerMasks = speakerMasks;
        this.options = options;
        this.maxChannelCount = capabilities.getMaxChannelCount();
        int count = 0;
        int[] supported = new int[KNOWN_ENCODINGS.length];
        for (int encoding : KNOWN_ENCODINGS) {
            if (capabilities.supportsEncoding(encoding)) {
                supported[count++] = encoding;
            }
        }
        this.encodings = java.util.Arrays.copyOf(supported, count);
    }

    /** The capabilities for the device (null: the current output) and audio attributes. */
    public static AudioRouteFactory create(Context context, AudioConfig config, AudioDeviceInfo device, int options) {
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setContentType(config.contentType)
                .setFlags(config.flags)
                .setUsage(config.usage)
                .setAllowedCapturePolicy(config.allowedCapturePolicy)
                .setSpatializationBehavior(config.spatializationBehavior)
                .build();
        AudioCapabilities capabilities = AudioCapabilities.getCapabilities(context, attributes, device);
        ArrayList<Integer> masks = new ArrayList<>();
        AudioDeviceInfo[] devices = device != null ? new AudioDeviceInfo[]{device}
                : ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getDevices(AudioManager.GET_DEVICES_OUTPUTS);
        for (AudioDeviceInfo info : devices) {
            if (device == null && info.getType() != AudioDeviceInfo.TYPE_BUILTIN_SPEAKER) continue;
            for (int mask : info.getChannelMasks()) {
                masks.add(mask);
            }
        }
        return new AudioRouteFactory(capabilities, ArrayHelper.copyOf(masks), options);
    }
}
