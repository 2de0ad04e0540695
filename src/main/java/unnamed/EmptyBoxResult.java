package unnamed;

/**
 * Named results: DEFAULT is the default extractors setting of a player; EMPTY and NOT_FOUND are
 * why an MP4 sniff failed (no compatible brand, or an unfragmented file where a fragmented one was
 * needed).
 */
public final class EmptyBoxResult {
    public static final EmptyBoxResult DEFAULT = new EmptyBoxResult("default");
    public static final EmptyBoxResult EMPTY = new EmptyBoxResult("empty");
    public static final EmptyBoxResult NOT_FOUND = new EmptyBoxResult("not found");

    public final String name;

    public EmptyBoxResult(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
