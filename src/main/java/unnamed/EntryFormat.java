package unnamed;

/** The format of a timed playlist entry. */
public class EntryFormat {
}
