package unnamed;

/**
 * The track lists of a disc's editions, in edition order: element i is {audio tracks, video
 * tracks} (two ArrayHelpers) of edition i. Kept as given, never changed.
 */
public final class FrozenList extends ErrorType<ArrayHelper[]> {
    public FrozenList(ArrayHelper[][] editions) {
        super(editions);
    }
}
