package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Reads animation JSON token by token over Lottie's reader. peek() numbers the token kinds from 1:
 * begin array 1, end array 2, begin object 3, end object 4, name 5, string 6, number 7, boolean 8,
 * null 9, end of document 10. A read error is thrown as UncheckedIOException.
 */
public final class JsonTokenReader {
    public final JsonReader reader;

    public JsonTokenReader(JsonReader reader) {
        this.reader = reader;
    }

    public int peek() {
        try {
            return reader.peek().ordinal() + 1;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void beginArray() {
        try {
            reader.beginArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void endArray() {
        try {
            reader.endArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void beginObject() {
        try {
            reader.beginObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void endObject() {
        try {
            reader.endObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public boolean hasNext() {
        try {
            return reader.hasNext();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // Index of the next name among the header's names, consuming it; -1 when it is none of them.
    public int selectName(CommentHeader names) {
        try {
            return reader.selectName(names.options);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void skipValue() {
        try {
            reader.skipValue();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public double nextDouble() {
        try {
            return reader.nextDouble();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int nextInt() {
        try {
            return reader.nextInt();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
