package unnamed;

/**
 * Told the scale a zoom gesture or control picked.
 */
public interface ZoomListener {
    void setScale(float scale);
}
