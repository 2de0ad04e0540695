/*
 * Holds HTTP request options that Gson fills from the SerializedName keys, with a fallback for
 * each missing option: method get, post type json, buffer 0, timeout 10000 and redirect on.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

public class HttpRequestSpec {

    @SerializedName("body")
    private String body;
    @SerializedName("buffer")
    private Integer buffer;
    @SerializedName("data")
    private JsonElement data;
    @SerializedName("headers")
    private JsonElement headers;
    @SerializedName("method")
    private String method;
    @SerializedName("postType")
    private String postType;
    @SerializedName("redirect")
    private Integer redirect;
    @SerializedName("timeout")
    private Integer timeout;

    public final String getBody() {
        return this.body;
    }

    public final int getBuffer() {
        Integer value = this.buffer;
        return value == null ? 0 : value.intValue();
    }

    /**
     * Only the first Content-Type key found is checked, and the capitalised spelling comes first.
     * The charset is the text after = in the first ;-separated part that contains charset=, so
     * text/html; charset=GBK gives GBK. With no such part, or no header, the result is UTF-8.
     */
    public final String getCharset() {
        HashMap headerMap = JsonParser2.jsonToMap(this.headers);
        for(String key: Arrays.asList(new String[]{"Content-Type", "content-type"})) {
            if(!headerMap.containsKey(key)) {
                continue;
            }
            String contentType = (String) headerMap.get(key);
            Objects.requireNonNull(contentType);
            for(String part: contentType.split(";")) {
                if(part.contains("charset=")) {
                    return part.split("=")[1];
                }
            }
            break;
        }

        return "UTF-8";
    }

    public final JsonElement getData() {
        return this.data;
    }

    /**
     * Parses the headers JSON again on each call.
     */
    public final HashMap getHeaders() {
        return JsonParser2.jsonToMap(this.headers);
    }

    public final String getMethod() {
        return TextUtils.isEmpty(this.method) ? "get" : this.method;
    }

    public final String getPostType() {
        return TextUtils.isEmpty(this.postType) ? "json" : this.postType;
    }

    public final Integer getTimeout() {
        Integer value = this.timeout;
        return value == null ? 0x2710 : value.intValue();
    }

    /**
     * A missing value counts as 1; any number other than 1 turns redirects off.
     */
    public final boolean isRedirect() {
        Integer value = this.redirect;
        return (value == null ? 1 : value.intValue()) == 1;
    }
}
