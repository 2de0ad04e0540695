/*
 * Immutable value holding a numeric code and five strings, with field-based equality, hashing and
 * a compact labelled string form.
 */
package unnamed;

import java.util.Objects;

public final class FiveFieldRecord extends ValueObject {

    public final String album;

    public final String artist;

    public final int code;

    public final String path;

    public final String title;

    public final String url;

    public FiveFieldRecord(int code, String title, String artist, String album, String path, String url) {
        this.code = code;
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.path = path;
        this.url = url;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof FiveFieldRecord)) {
            return false;
        }
        FiveFieldRecord fiveFieldRecord = (FiveFieldRecord) obj;
        // title and path are compared with equals and so must be non-null; artist, album and url
        // may be null and go through Objects.equals.
        if (this.code == fiveFieldRecord.code && this.title.equals(fiveFieldRecord.title) && Objects.equals(this.artist, fiveFieldRecord.artist) && Objects.equals(this.album, fiveFieldRecord.album) && this.path.equals(fiveFieldRecord.path) && Objects.equals(this.url, fiveFieldRecord.url)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds code, title, artist, album and path in that order, passing 31 to each combining
        // step, then adds url's hash, which is 0 when url is null.
        int hash = HashMixer.combine(ValueObject.combineNullable(ValueObject.combineNullable(HashMixer.combine(this.code * 31, 31, this.title), 31, this.artist), 31, this.album), 31, this.path);
        return Objects.hashCode(this.url) + hash;
    }

    @Override
    public final String toString() {
        Integer codeValue = this.code;
        // Values are listed in constructor order and paired by index with the six labels split
        // from the constant below, giving for example FiveFieldRecord[c=7, f=Title, i=null,
        // k=Album, l=/a.mp3, m=null].
        Object[] values = {codeValue, this.title, this.artist, this.album, this.path, this.url};
        String[] names;
        if ("c;f;i;k;l;m".length() == 0) {
            names = new String[0];
        } else {
            names = "c;f;i;k;l;m".split(";");
        }
        StringBuilder builder = new StringBuilder(FiveFieldRecord.class.getSimpleName());
        builder.append("[");
        for (int i = 0; i < names.length; i++) {
            builder.append(names[i]);
            builder.append("=");
            builder.append(values[i]);
            if (i != names.length - 1) {
                builder.append(", ");
            }
        }
        return builder.append("]").toString();
    }
}
