package unnamed;

/** A serializable message; its size is worked out by its schema once and then kept. */
public abstract class b1 {
    public int memoizedSerializedSize = -1;

    public int getSerializedSize(qc4 schema) {
        if (memoizedSerializedSize == -1) {
            memoizedSerializedSize = schema.e(this);
        }
        return memoizedSerializedSize;
    }
}
