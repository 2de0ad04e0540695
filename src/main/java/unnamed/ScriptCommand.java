package unnamed;

/** A payload extension system of an ASF stream: its type byte and its data size. */
public final class ScriptCommand {
    public final int type;
    public final int length;

    public ScriptCommand(byte type, int length) {
        this.type = type;
        this.length = length;
    }
}
