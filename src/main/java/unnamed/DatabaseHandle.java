package unnamed;

/**
 * The open helper that a wrapping helper hands its work to.
 */
public interface DatabaseHandle extends SupportDatabase {
}
