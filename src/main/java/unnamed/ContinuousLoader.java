package unnamed;

/** A media period that loads in the background while it plays. */
public interface ContinuousLoader {
}
