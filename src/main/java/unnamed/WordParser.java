package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tornerix.android.tv.bean.Word;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Reads the words of the search suggestion answers and merges the two suggestion lists.
 */
public final class WordParser {
    public static final String[] KEYS = {"word", "title", "name"};

    private WordParser() {
    }

    // The suggested word of one smart box entry: its first text field among KEYS, or "".
    public static String extract(JsonObject item) {
        for (String key : KEYS) {
            JsonElement value = item.get(key);
            if (value != null && value.isJsonPrimitive() && !value.getAsString().trim().isEmpty()) return value.getAsString().trim();
        }
        return "";
    }

    // The smart box words first, then the other suggestions, each title once.
    public static List<Word.Data> merge(List<Word.Data> first, List<Word.Data> second) {
        ArrayList<Word.Data> words = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        for (List<Word.Data> list : List.of(first, second)) {
            if (list == null) continue;
            for (Word.Data word : list) if (word != null && seen.add(word.getTitle())) words.add(word);
        }
        return words;
    }
}
