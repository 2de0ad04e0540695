package unnamed;

/**
 * Base of the parsed protocol messages: keeps the fields their schema did not know.
 */
public abstract class LiteMessage {
    public UnknownFields unknownFields = UnknownFields.DEFAULT;
}
