package unnamed;

/** Something that knows its duration (ms). */
public interface DurationProvider {
    long getDuration();
}
