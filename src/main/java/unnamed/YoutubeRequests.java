package unnamed;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * The parts of a YouTube API request: the request body with the client context, the visitor
 * data the site gives a client, the default headers and reading an answer.
 */
public final class YoutubeRequests {
    // The characters of random tokens (the t parameter, session ids).
    public static final String tokenChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";

    private YoutubeRequests() {
    }

    public static String newSessionId() {
        return JsonUtils2.randomString(16, tokenChars);
    }

    // Headers of a request from the web site: origin and referer, each a one-value list.
    public static HashMap defaultHeaders() {
        HashMap headers = new HashMap<>();
        headers.put("Origin", Collections.singletonList("https://www.youtube.com"));
        headers.put("Referer", Collections.singletonList("https://www.youtube.com"));
        return headers;
    }

    /**
     * A request body whose context names the client (name, version, device, language and region,
     * visitor data once known) for the session.
     */
    public static JsonBody newRequestBody(SessionToken sessionToken, Session session, ClientContext clientContext) {
        ClientName name = (ClientName) clientContext.name;
        ClientInfo info = (ClientInfo) clientContext.info;
        PlayerResponse client = new PlayerResponse();
        client.put("clientName", name.name);
        client.put("clientVersion", name.version);
        if (info.platform != null) client.put("platform", info.platform);
        if (info.deviceMake != null) client.put("deviceMake", info.deviceMake);
        if (info.deviceModel != null) client.put("deviceModel", info.deviceModel);
        if (info.osName != null) client.put("osName", info.osName);
        if (info.osVersion != null) client.put("osVersion", info.osVersion);
        if (info.androidSdkVersion >= 0) client.put("androidSdkVersion", info.androidSdkVersion);
        client.put("hl", sessionToken.language);
        if (sessionToken.country != null && !sessionToken.country.isEmpty()) client.put("gl", sessionToken.country);
        if (name.contextToken != null) client.put("visitorData", name.contextToken);
        PlayerResponse request = new PlayerResponse();
        request.put("useSsl", true);
        request.put("internalExperimentFlags", new ArrayList<>());
        if (name.sessionId != null) request.put("sessionId", name.sessionId);
        PlayerResponse user = new PlayerResponse();
        user.put("lockedSafetyMode", false);
        PlayerResponse context = new PlayerResponse();
        context.put("client", client);
        context.put("request", request);
        context.put("user", user);
        PlayerResponse body = new PlayerResponse();
        body.put("context", context);
        return new JsonBody(body);
    }

    /**
     * Asks the API at baseUrl for the visitor data of this client (responseContext.visitorData),
     * which later requests send as their context token.
     */
    public static String prepareClient(ClientContext clientContext, SessionToken sessionToken, Session session, Map headers, String baseUrl) throws NetworkException {
        byte[] body = JsonUtils2.toJson((PlayerResponse) newRequestBody(sessionToken, session, clientContext).value).getBytes(StandardCharsets.UTF_8);
        PlayerResponse answer = BaseInsetsController.parseObject(readBody(BaseDecoder.client.post(baseUrl + "visitor_id?prettyPrint=false", headers, body, sessionToken)));
        Object responseContext = answer.get("responseContext");
        Object visitorData = responseContext instanceof Map ? ((Map) responseContext).get("visitorData") : null;
        if (!(visitorData instanceof String) || ((String) visitorData).isEmpty()) {
            throw new NetworkException("no visitor data in the answer", null);
        }
        return (String) visitorData;
    }

    // The text of an answer; an answer with an error status fails.
    public static String readBody(Response response) throws NetworkException {
        try (Response answer = response) {
            if (!answer.isSuccessful()) {
                throw new NetworkException("HTTP " + answer.code() + " from " + answer.request().url(), null);
            }
            return answer.body().string();
        } catch (IOException e) {
            throw new NetworkException("answer could not be read", e);
        }
    }
}
