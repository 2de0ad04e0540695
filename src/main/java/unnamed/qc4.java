package unnamed;

/** How one message class is serialized: d writes a message's fields through writer, e gives its size in bytes. */
public interface qc4 {
    void d(Object message, TypedWrapper writer);

    int e(Object message);
}
