package unnamed;

/**
 * A growable array of objects (items[0..size)); kind tells the owners apart. As a scroll feedback
 * handler it stands for Android versions without scroll feedback, where there is none to give.
 */
public final class ObjectPool implements ScrollFeedbackHandler {
    public final int kind;
    public Object[] items;
    public int size;

    public ObjectPool() {
        this(0);
    }

    public ObjectPool(int kind) {
        this.kind = kind;
        this.items = new Object[4];
    }

    public Object get(int index) {
        if (index < 0 || index >= this.size) {
            throw new IndexOutOfBoundsException("index " + index + " out of size " + this.size);
        }
        return this.items[index];
    }

    @Override
    public void onScrollLimit(int inputDeviceId, int source, int axis, boolean isStart) {
    }

    @Override
    public void onScrollProgress(int inputDeviceId, int source, int axis, int deltaInPixels) {
    }
}
