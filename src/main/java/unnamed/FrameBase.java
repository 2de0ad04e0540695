package unnamed;

/** A metadata frame of an ID3 tag, named by its four-character id. */
public abstract class FrameBase implements LocationValue {
    public final String id;

    public FrameBase(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
