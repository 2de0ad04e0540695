package unnamed;

/**
 * Where a request comes from; its holders and helpers keep it with the request.
 */
public interface RequestSource {
}
