package unnamed;

/**
 * Turns a frame into the frame that is passed on.
 */
public interface Transformer {
    Frame transform(Frame frame);
}
