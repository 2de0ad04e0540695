package unnamed;

/**
 * Where a request goes: the dispatcher a RequestHelper (kind 8) holds beside the request's source.
 */
public interface RequestTarget {
}
