package unnamed;

import java.io.IOException;

/**
 * Reads JSON through Lottie's streaming reader. peek gives the token's ordinal plus one, so 1 is
 * an array start, 2 an array end, 3 an object start and 7 a number. Read errors are thrown on
 * unchanged, although the methods do not declare them.
 */
public final class JsonReader {
    public final com.airbnb.lottie.parser.moshi.JsonReader reader;

    public JsonReader(com.airbnb.lottie.parser.moshi.JsonReader reader) {
        this.reader = reader;
    }

    public final void beginArray() {
        try {
            this.reader.beginArray();
        } catch (IOException e) {
            throw JsonReader.<RuntimeException>rethrow(e);
        }
    }

    public final void endArray() {
        try {
            this.reader.endArray();
        } catch (IOException e) {
            throw JsonReader.<RuntimeException>rethrow(e);
        }
    }

    public final void beginObject() {
        try {
            this.reader.beginObject();
        } catch (IOException e) {
            throw JsonReader.<RuntimeException>rethrow(e);
        }
    }

    public final void endObject() {
        try {
            this.reader.endObject();
        } catch (IOException e) {
            throw JsonReader.<RuntimeException>rethrow(e);
        }
    }

    public final boolean hasNext() {
        try {
            return this.reader.hasNext();
        } catch (IOException e) {
            throw JsonReader.<RuntimeException>rethrow(e);
        }
    }

    public final double nextDouble() {
        try {
            return this.reader.nextDouble();
        } catch (IOException e) {
            throw JsonReader.<RuntimeException>rethrow(e);
        }
    }

    public final int peek() {
        try {
            return this.reader.peek().ordinal() + 1;
        } catch (IOException e) {
            throw JsonReader.<RuntimeException>rethrow(e);
        }
    }

    /** Index of the next name among names, or -1 when it is none of them. */
    public final int selectName(CommentHeader names) {
        try {
            return this.reader.selectName(names.options);
        } catch (IOException e) {
            throw JsonReader.<RuntimeException>rethrow(e);
        }
    }

    public final void skipName() {
        try {
            this.reader.skipName();
        } catch (IOException e) {
            throw JsonReader.<RuntimeException>rethrow(e);
        }
    }

    public final void skipValue() {
        try {
            this.reader.skipValue();
        } catch (IOException e) {
            throw JsonReader.<RuntimeException>rethrow(e);
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
