package unnamed;

import java.nio.ByteBuffer;

/** One unit of a coded stream: its type and its payload bytes. */
public final class HeaderInput {
    public final int type;
    public final ByteBuffer payload;

    public HeaderInput(int type, ByteBuffer payload) {
        this.type = type;
        this.payload = payload;
    }
}
