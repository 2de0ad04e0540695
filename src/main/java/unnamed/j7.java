package unnamed;

/**
 * The animated outline of a shape path (keyframes of ShapeData).
 */
public final class j7 {
}
