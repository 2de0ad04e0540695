package unnamed;

/**
 * An item with a position and a score (MultiComparator kinds 23 and 24).
 */
public class Measurable {
    public int position;
    public float score;
}
