package unnamed;

/**
 * One output of the pitch model: its tensor name and shape, and the buffer a run fills
 * (batch, frames, bins).
 */
public final class PitchOutput {
    public final String name;
    public final int[] shape;
    public final float[][][] data;

    public PitchOutput(String name, int[] shape) {
        this.name = name;
        this.shape = shape;
        this.data = new float[shape[0]][shape[1]][shape[2]];
    }
}
