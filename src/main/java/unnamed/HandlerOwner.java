package unnamed;

/**
 * The part an error handler (e12) belongs to.
 */
public interface HandlerOwner {
}
