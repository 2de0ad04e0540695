package unnamed;

/**
 * A 3D colour LUT: size entries per axis and the RGB of each entry (red fastest), in 0..1.
 */
public final class LutData {
    public final int size;
    public final float[] table;

    public LutData(int size, float[] table) {
        this.size = size;
        this.table = table;
    }
}
