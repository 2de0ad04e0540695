package unnamed;

/**
 * The tag of an HTML element: its name and option bits. 1: an inline tag. 4: a block tag.
 * 8: its children are not indented when printed. 64: its content keeps its whitespace (no
 * indentation inside).
 */
public final class Tag {
    public static final int INLINE = 1;
    public static final int BLOCK = 4;
    public static final int INLINE_CHILDREN = 8;
    public static final int PRESERVE_WHITESPACE = 64;

    public final String name;
    public int options;

    public Tag(String name, int options) {
        this.name = name;
        this.options = options;
    }

    public boolean hasOption(int option) {
        return (options & option) != 0;
    }
}
