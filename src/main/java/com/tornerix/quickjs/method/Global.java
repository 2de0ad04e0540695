/*
 * Installs req, setTimeout and console.log into a QuickJS context's global object so that spider
 * scripts can make HTTP requests, schedule work and write logs. req turns its options into an
 * HttpRequestSpec, sends the request through OkHttp, and builds a JS object {code, headers,
 * content} from the response. If the third argument is a function, the request runs on the shared
 * executor and the result goes to that callback; otherwise req blocks and returns the result. A
 * failed request becomes {code: 0, headers: {}, content: ''} instead of a JS exception. The
 * executor is static, so all contexts share its two threads for requests and timers.
 */
package com.tornerix.quickjs.method;

import android.util.Base64;

import com.github.catvod.crawler.SpiderDebug;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.whl.quickjs.wrapper.JSFunction;
import com.whl.quickjs.wrapper.JSObject;
import com.whl.quickjs.wrapper.QuickJSContext;

import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import unnamed.ConfigRepository;
import unnamed.HttpClients;
import unnamed.HttpRequestSpec;

/**
 * The functions a JS spider finds in its global scope: req(url, options[, callback]) makes an
 * HTTP request (options: method, headers, data or body, postType "json"/"form", timeout,
 * redirect, buffer 0 for text or else base64) and gives {code, headers, content}, to the callback
 * when one is given; setTimeout(fn, ms) runs fn later; console.log writes to the debug log.
 */
public final class Global {
    public static final ScheduledExecutorService executor = Executors.newScheduledThreadPool(2);
    public final QuickJSContext ctx;

    public Global(QuickJSContext ctx) {
        this.ctx = ctx;
    }

    public void install() {
        JSObject global = ctx.getGlobalObject();
        global.setProperty("req", args -> {
            String url = String.valueOf(args[0]);
            // Without an options argument, the spec is parsed from "{}".
            HttpRequestSpec spec = spec(args.length > 1 ? args[1] : null);
            // In callback form req returns null immediately, and the answer arrives later from an
            // executor thread.
            if (args.length > 2 && args[2] instanceof JSFunction) {
                JSFunction callback = (JSFunction) args[2];
                executor.execute(() -> {
                    try {
                        handleResponse(this, callback, spec, execute(url, spec));
                    } catch (Exception e) {
                        SpiderDebug.log("spider", "js req failed url=%s error=%s", url, e.toString());
                        // The callback gets the same empty answer that the blocking form returns
                        // on failure, so the script handles a single result shape.
                        callback.call(ctx.evaluate("({code: 0, headers: {}, content: ''})", "req"));
                    }
                });
                return null;
            }
            // try-with-resources closes the response after result has read its body.
            try (Response response = execute(url, spec)) {
                return result(spec, response);
            } catch (Exception e) {
                SpiderDebug.log("spider", "js req failed url=%s error=%s", url, e.toString());
                return ctx.evaluate("({code: 0, headers: {}, content: ''})", "req");
            }
        });
        global.setProperty("setTimeout", args -> {
            // The delay falls back to 0 when missing or not a Java Number, so setTimeout(f, "100")
            // runs f without delay.
            long delay = args.length > 1 && args[1] instanceof Number ? ((Number) args[1]).longValue() : 0;
            // A first argument that is not a function schedules nothing, and no further arguments
            // are passed to the function.
            if (args[0] instanceof JSFunction) executor.schedule(() -> callFunction(this, (JSFunction) args[0]), delay, TimeUnit.MILLISECONDS);
            return null;
        });
        JSObject console = (JSObject) ctx.evaluate("({})", "console");
        console.setProperty("log", args -> {
            StringBuilder line = new StringBuilder();
            // Arguments are joined with single spaces, so console.log("a", "b") logs "a b".
            for (Object arg : args) line.append(line.length() > 0 ? " " : "").append(arg);
            SpiderDebug.log("js", line.toString());
            return null;
        });
        global.setProperty("console", console);
    }

    // Runs a function the script handed over (a timer, a callback); its failure is only logged.
    public static void callFunction(Global global, JSFunction function) {
        try {
            function.call();
        } catch (RuntimeException e) {
            SpiderDebug.log("spider", "js callback failed error=%s", e.toString());
        }
    }

    // Hands an answer of an asynchronous req to the script's callback.
    public static void handleResponse(Global global, JSFunction callback, HttpRequestSpec spec, Response response) {
        // The response is closed even if building the result or the callback throws.
        try (Response answer = response) {
            callback.call(global.result(spec, answer));
        } catch (Exception e) {
            SpiderDebug.log("spider", "js req callback failed error=%s", e.toString());
        }
    }

    private static HttpRequestSpec spec(Object options) {
        // Options that are not a JS object, such as a plain string, are parsed as "{}".
        String json = options instanceof JSObject ? ((JSObject) options).stringify() : "{}";
        return new Gson().fromJson(json, HttpRequestSpec.class);
    }

    private static Response execute(String url, HttpRequestSpec spec) throws Exception {
        // The base client is chosen by the redirect setting, and a derived client adds the
        // per-request call timeout in milliseconds.
        OkHttpClient client = HttpClients.shared.client(spec.isRedirect()).newBuilder().callTimeout(spec.getTimeout(), TimeUnit.MILLISECONDS).build();
        Request.Builder builder = new Request.Builder().url(ConfigRepository.toUrl(url));
        for (Object entry : spec.getHeaders().entrySet()) {
            Map.Entry<?, ?> header = (Map.Entry<?, ?>) entry;
            // Keys and values are converted with String.valueOf, and header() replaces any earlier
            // value under the same name.
            builder.header(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
        }
        String method = spec.getMethod().toUpperCase();
        RequestBody body = null;
        // Only POST, PUT and PATCH get a body, because OkHttp's Request.Builder.method rejects a
        // body for GET and requires one for these three.
        if (method.equals("POST") || method.equals("PUT") || method.equals("PATCH")) body = body(spec);
        return client.newCall(builder.method(method, body).build()).execute();
    }

    private static RequestBody body(HttpRequestSpec spec) {
        JsonElement data = spec.getData();
        // A form body needs postType "form" and data that is a JSON object; nested values are sent
        // as their JSON text, primitives as their plain string.
        if (spec.getPostType().equals("form") && data != null && data.isJsonObject()) {
            FormBody.Builder form = new FormBody.Builder(Charset.forName(spec.getCharset()));
            for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject().entrySet()) {
                form.add(entry.getKey(), entry.getValue().isJsonPrimitive() ? entry.getValue().getAsString() : entry.getValue().toString());
            }
            return form.build();
        }
        // data takes precedence over body and is always sent as JSON text, so a string data "x" is
        // sent as "x" with its quotes.
        String text = data != null ? data.toString() : spec.getBody() == null ? "" : spec.getBody();
        // Any postType other than "json", including "form" with non-object data, is labelled
        // text/plain.
        String type = spec.getPostType().equals("json") ? "application/json" : "text/plain";
        return RequestBody.create(text, MediaType.parse(type + "; charset=" + spec.getCharset()));
    }

    // {code, headers, content}: content is text in the request's charset, or base64 with a
    // buffer other than 0.
    private Object result(HttpRequestSpec spec, Response response) throws Exception {
        JsonObject result = new JsonObject();
        result.addProperty("code", response.code());
        JsonObject headers = new JsonObject();
        for (String name : response.headers().names()) headers.addProperty(name, response.header(name));
        result.add("headers", headers);
        // The whole body is read into memory before it is converted.
        byte[] bytes = response.body().bytes();
        // With buffer 0 the bytes are decoded in the request's charset; any other value gives
        // base64 without line breaks, suited to binary content.
        result.addProperty("content", spec.getBuffer() == 0 ? new String(bytes, Charset.forName(spec.getCharset())) : Base64.encodeToString(bytes, Base64.NO_WRAP));
        // The JSON is wrapped in parentheses so that evaluate returns it as a JS object rather
        // than reading it as a block.
        return ctx.evaluate("(" + result + ")", "req");
    }
}
