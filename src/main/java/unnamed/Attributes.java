package unnamed;

/** Attributes of a node; see AttributeStore. */
public class Attributes extends AttributeStore {
    @Override
    public Attributes clone() {
        return (Attributes) super.clone();
    }
}
