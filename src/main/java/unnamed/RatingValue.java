package unnamed;

/**
 * A rating: its style and its value in that style.
 */
public final class RatingValue {
    public final int ratingStyle;
    public final float value;

    public RatingValue(int ratingStyle, float value) {
        this.ratingStyle = ratingStyle;
        this.value = value;
    }
}
