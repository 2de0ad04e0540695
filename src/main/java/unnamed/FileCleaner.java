package unnamed;

/**
 * The owner of a depth-first delete: ActionConsumer kind 16 carries it through every folder it
 * empties.
 */
public final class FileCleaner {
}
