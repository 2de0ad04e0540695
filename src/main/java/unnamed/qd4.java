package unnamed;

/** Seek points returned by the {@link rd4} seek maps. */
public class qd4 extends SeekPoints {
    public qd4(TimePosition first, TimePosition second) {
        super(first, second);
    }
}
