/*
 * A BaseDecoder with four fixed sample rates and fields for enabled, bit depth and stereo.
 */
package unnamed;

public final class SampleRateConfig extends BaseDecoder {
    public static final int[] SAMPLE_RATES = {5512, 11025, 22050, 44100};

    public SampleRateConfig(Object obj, int i) {
        super(obj, i);
    }

    public boolean enabled;
    public int bitDepth;
    public boolean stereo;
}
