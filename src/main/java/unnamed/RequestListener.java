package unnamed;

/**
 * Told about a held request; RequestHolder2 keeps it with the request.
 */
public interface RequestListener {
}
