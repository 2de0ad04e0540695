package unnamed;

import com.google.gson.Gson;

import java.security.SecureRandom;

/** JSON text of request bodies, and random tokens. */
public final class JsonUtils2 {
    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();

    private JsonUtils2() {
    }

    public static String toJson(PlayerResponse value) {
        return GSON.toJson(value);
    }

    // length characters picked at random from alphabet.
    public static String randomString(int length, String alphabet) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) builder.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        return builder.toString();
    }
}
