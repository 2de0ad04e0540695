/*
 * Gson type token that captures List<String>, so generic lists deserialize with their element
 * type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListTypeToken extends TypeToken<List<String>>
{
    public StringListTypeToken() {
        super();
    }
}
