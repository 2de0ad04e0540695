package unnamed;

/**
 * The state a draw pass hands down to the parts it draws.
 */
public interface DrawState {
}
