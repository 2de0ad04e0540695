package unnamed;

/**
 * Reads one value (a number, point, colour and so on) at the reader's position, scaled by scale.
 */
public interface ParseContext {
    Object parse(JsonTokenReader reader, float scale);
}
