/*
 * Captures the generic type List<LyricsRecord> as a Gson TypeToken subclass.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ShellListTypeToken extends TypeToken<List<LyricsRecord>> {
    public ShellListTypeToken() {}
}
