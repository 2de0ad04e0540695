package unnamed;

import android.text.TextUtils;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.TmdbConfig;
import com.tornerix.android.tv.bean.TmdbItem;
import com.tornerix.android.tv.bean.TmdbPerson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The TMDB v3 API: URLs carrying the key (or a bearer token header) and language, JSON answers
 * cached on disk for a while, and readers that turn the answers into items and cast lists.
 */
public final class TmdbApi {
    // How long a cached answer is reused: one day.
    public static final long DEFAULT_TTL = 86400000L;
    // The fallback cast list stops at this many people.
    public static final int MAX_CAST = 18;

    // No request goes out without a key or a token.
    public static void checkConfig(TmdbConfig config) throws IOException {
        if (config == null || !config.isReady()) throw new IOException("未配置 TMDB API");
    }

    // The URL with the API key (a token goes in a header instead) and the language, "zh-CN" when
    // none is set.
    public static HttpUrl.Builder urlBuilder(String url, TmdbConfig config) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (config.getAccessToken().isEmpty()) builder.setQueryParameter("api_key", config.getApiKey());
        builder.setQueryParameter("language", language(config));
        return builder;
    }

    public static String language(TmdbConfig config) {
        return config.getLanguage().isEmpty() ? "zh-CN" : config.getLanguage();
    }

    public static String cacheKey(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            if (builder.length() > 0) builder.append(':');
            builder.append(part);
        }
        return builder.toString();
    }

    /**
     * Answers from the disk cache while it is younger than ttlMillis, otherwise requests url and
     * caches the answer. headers are extra "Name: value" lines. A failed status throws with
     * httpErrorPrefix and the code, an empty body with emptyMessage.
     */
    public static JsonObject requestJson(String url, TmdbConfig config, String tag, String cacheKey, List<String> headers, long ttlMillis, String emptyMessage, String httpErrorPrefix) throws IOException {
        File cache = cacheFile(cacheKey);
        if (cache.isFile() && System.currentTimeMillis() - cache.lastModified() < ttlMillis) {
            try {
                return JsonParser.parseString(new String(Files.readAllBytes(cache.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (Exception ignored) {
                // A damaged cache entry is fetched again.
            }
        }
        Request.Builder request = new Request.Builder().url(url).header("Accept", "application/json");
        if (!config.getAccessToken().isEmpty()) request.header("Authorization", "Bearer " + config.getAccessToken());
        for (String line : headers) {
            int colon = line.indexOf(':');
            if (colon > 0) request.header(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
        }
        String body;
        try (Response response = ConfigRepository.client().newCall(request.build()).execute()) {
            if (!response.isSuccessful()) throw new IOException(httpErrorPrefix + response.code());
            body = response.body().string();
        }
        if (TextUtils.isEmpty(body)) throw new IOException(emptyMessage);
        JsonObject json;
        try {
            json = JsonParser.parseString(body).getAsJsonObject();
        } catch (Exception e) {
            throw new IOException(emptyMessage, e);
        }
        try {
            cache.getParentFile().mkdirs();
            Files.write(cache.toPath(), body.getBytes(StandardCharsets.UTF_8));
        } catch (Exception ignored) {
        }
        return json;
    }

    private static File cacheFile(String key) {
        String name;
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format(Locale.ROOT, "%02x", b));
            }
            name = hex.toString();
        } catch (Exception e) {
            name = Integer.toHexString(key.hashCode());
        }
        return new File(new File(App.instance.getCacheDir(), "tmdb"), name + ".json");
    }

    /**
     * The detail of a title; full adds its images, credits, recommendations, similar titles and
     * translations. The answer carries "media_type". Failures are thrown unchecked with their
     * message.
     */
    public static JsonObject fetchDetail(TmdbItem seed, TmdbConfig config, boolean full) {
        try {
            checkConfig(config);
            String type = seed.isTv() ? "tv" : "movie";
            HttpUrl.Builder builder = urlBuilder(config.getApiBase() + "/" + type + "/" + seed.getTmdbId(), config);
            if (full) {
                builder.setQueryParameter("append_to_response", "images,credits,recommendations,similar,translations" + (seed.isTv() ? ",aggregate_credits" : ""));
                String lang = language(config);
                int dash = lang.indexOf('-');
                builder.setQueryParameter("include_image_language", (dash > 0 ? lang.substring(0, dash) : lang) + ",en,null");
            }
            JsonObject detail = requestJson(builder.build().toString(), config, "detail", cacheKey("detail", type, seed.getTmdbId(), full, language(config)), Collections.emptyList(), DEFAULT_TTL, "TMDB 详情返回为空", "TMDB 详情失败: HTTP ");
            if (!detail.has("media_type")) detail.addProperty("media_type", type);
            return detail;
        } catch (IOException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    // The first of the keys that holds a non-empty string; "" when none does.
    public static String getString(JsonObject json, String... keys) {
        if (json == null) return "";
        for (String key : keys) {
            JsonElement value = json.get(key);
            if (value == null || !value.isJsonPrimitive()) continue;
            String text = value.getAsString();
            if (!TextUtils.isEmpty(text)) return text;
        }
        return "";
    }

    // json[outer][inner] as an array, an empty one when either level is missing.
    public static JsonArray getArray(JsonObject json, String outer, String inner) {
        if (json == null || !json.has(outer) || !json.get(outer).isJsonObject()) return new JsonArray();
        JsonElement value = json.getAsJsonObject(outer).get(inner);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    /**
     * The overview of the translation for lang: "zh-CN" matches language and region, "zh" the
     * language alone. "" when there is none.
     */
    public static String findTranslation(JsonArray translations, String lang) {
        if (translations == null || TextUtils.isEmpty(lang)) return "";
        for (JsonElement element : translations) {
            if (!element.isJsonObject()) continue;
            JsonObject item = element.getAsJsonObject();
            String language = getString(item, "iso_639_1");
            String code = lang.indexOf('-') > 0 ? language + "-" + getString(item, "iso_3166_1") : language;
            if (!code.equalsIgnoreCase(lang)) continue;
            JsonObject data = item.has("data") && item.get("data").isJsonObject() ? item.getAsJsonObject("data") : null;
            String overview = getString(data, "overview");
            if (!overview.isEmpty()) return overview;
        }
        return "";
    }

    public static String buildImageUrl(String base, String path) {
        if (TextUtils.isEmpty(path)) return "";
        if (path.startsWith("http://") || path.startsWith("https://")) return path;
        return base + (path.startsWith("/") ? path : "/" + path);
    }

    // "movie" or "tv": the answer's own type, else told by its TV-only fields.
    public static String getMediaType(JsonObject detail) {
        String type = getString(detail, "media_type");
        if (!type.isEmpty()) return type;
        return detail != null && (detail.has("first_air_date") || detail.has("number_of_seasons")) ? "tv" : "movie";
    }

    // The aggregate cast of a show: each person with the first character named, at most MAX_CAST.
    public static ArrayList<TmdbPerson> parseCast(JsonArray cast, TmdbConfig config) {
        ArrayList<TmdbPerson> people = new ArrayList<>();
        for (JsonElement element : cast) {
            if (!element.isJsonObject()) continue;
            JsonObject item = element.getAsJsonObject();
            if (!item.has("id") || item.get("id").isJsonNull()) continue;
            String character = "";
            if (item.has("roles") && item.get("roles").isJsonArray()) {
                for (JsonElement role : item.getAsJsonArray("roles")) {
                    if (role.isJsonObject()) character = getString(role.getAsJsonObject(), "character");
                    if (!character.isEmpty()) break;
                }
            }
            if (character.isEmpty()) character = getString(item, "character", "known_for_department");
            people.add(new TmdbPerson(item.get("id").getAsInt(), getString(item, "name"), character,
                    buildImageUrl(config.getImageBase(), getString(item, "profile_path")), getString(item, "known_for_department"), ""));
            if (people.size() >= MAX_CAST) break;
        }
        return people;
    }

    /**
     * Titles of a result list. An entry's own media_type wins over mediaType; people are skipped.
     * The subtitle is the role for a person's credits, otherwise the year.
     */
    public static ArrayList<TmdbItem> parseItems(JsonArray results, TmdbConfig config, String mediaType) {
        ArrayList<TmdbItem> items = new ArrayList<>();
        for (JsonElement element : results) {
            if (!element.isJsonObject()) continue;
            JsonObject item = element.getAsJsonObject();
            if (!item.has("id") || item.get("id").isJsonNull()) continue;
            String type = getString(item, "media_type");
            if (type.isEmpty()) type = mediaType;
            if ("person".equals(type)) continue;
            String date = getString(item, "release_date", "first_air_date");
            String subtitle = getString(item, "character");
            if (subtitle.isEmpty()) subtitle = date.length() >= 4 ? date.substring(0, 4) : date;
            double rating = item.has("vote_average") && !item.get("vote_average").isJsonNull() ? item.get("vote_average").getAsDouble() : 0;
            items.add(new TmdbItem(item.get("id").getAsInt(), type, getString(item, "title", "name", "original_title", "original_name"), subtitle,
                    buildImageUrl(config.getImageBase(), getString(item, "poster_path")), rating));
        }
        return items;
    }

    // A person's movie and TV credits.
    public static String buildCreditsUrl(int personId, TmdbConfig config) {
        return urlBuilder(config.getApiBase() + "/person/" + personId + "/combined_credits", config).build().toString();
    }

    // The titles a list URL answers with ("results", or "cast" for credits), most popular first.
    public List<TmdbItem> fetchItems(String url, TmdbConfig config) throws IOException {
        checkConfig(config);
        JsonObject json = requestJson(url, config, "items", cacheKey("items", url), Collections.emptyList(), DEFAULT_TTL, "TMDB 返回为空", "TMDB 请求失败: HTTP ");
        JsonArray list = json.has("results") && json.get("results").isJsonArray() ? json.getAsJsonArray("results")
                : json.has("cast") && json.get("cast").isJsonArray() ? json.getAsJsonArray("cast") : new JsonArray();
        List<JsonElement> sorted = new ArrayList<>();
        list.forEach(sorted::add);
        sorted.sort((a, b) -> Double.compare(popularity(b), popularity(a)));
        JsonArray ordered = new JsonArray();
        sorted.forEach(ordered::add);
        return parseItems(ordered, config, "");
    }

    private static double popularity(JsonElement element) {
        if (!element.isJsonObject()) return 0;
        JsonElement value = element.getAsJsonObject().get("popularity");
        return value != null && value.isJsonPrimitive() ? value.getAsDouble() : 0;
    }
}
