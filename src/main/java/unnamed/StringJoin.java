package unnamed;

/** String helpers. */
public final class StringJoin {
    private StringJoin() {
    }

    // The parts one after the other; a null part adds "null".
    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) builder.append(part);
        return builder.toString();
    }
}
