package unnamed;

/**
 * What a file manager entry is: its kind name ("dir", "binary", ...), whether it is shown as an
 * image, and whether the reader can open it.
 */
public final class FileKind {

    public final String kind;
    public final boolean image;
    public final boolean readable;

    public FileKind(String kind, boolean image, boolean readable) {
        this.kind = kind;
        this.image = image;
        this.readable = readable;
    }
}
