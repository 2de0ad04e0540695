package unnamed;

/**
 * Decoded mono audio: samples[0..size) as floats in -1..1, written one at a time. Also the brands
 * of an MP4 file (major and compatible).
 */
public final class PcmBuffer {
    public Object samples;
    public int size;
    public final int majorBrand;
    public final int[] compatibleBrands;

    // An empty buffer; kind tells the uses apart.
    public PcmBuffer(int capacity, char kind) {
        this.samples = new float[capacity];
        this.majorBrand = 0;
        this.compatibleBrands = new int[0];
    }

    public PcmBuffer(int majorBrand, int[] compatibleBrands) {
        this.majorBrand = majorBrand;
        this.compatibleBrands = compatibleBrands;
    }

    // Appends one sample; the array grows when full.
    public void write(float sample) {
        float[] array = (float[]) this.samples;
        if (this.size == array.length) {
            array = java.util.Arrays.copyOf(array, Math.max(16, array.length * 2));
            this.samples = array;
        }
        array[this.size++] = sample;
    }
}
