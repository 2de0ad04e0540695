package unnamed;

/**
 * The text of a subtitle cue as it is drawn: the styled text, its laid-out form (dropped when the
 * text changes) and the text sizes set on it (-Float.MAX_VALUE and Integer.MIN_VALUE: unset).
 */
public final class SpanHolder {
    public CharSequence text;
    public Object layout;
    public float relativeSize = -Float.MAX_VALUE;
    public int absoluteSize = Integer.MIN_VALUE;
}
