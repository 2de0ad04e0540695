package unnamed;

/** Settings of one coder of a 7z folder, handed to a StreamCodec. */
public final class StreamOptions {
}
