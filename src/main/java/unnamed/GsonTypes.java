package unnamed;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Gson type of a stored JSON list of strings (e.g. the "keyword" pref).
 */
public final class GsonTypes {
    public static final Type TYPE = TypeToken.getParameterized(List.class, String.class).getType();
}
