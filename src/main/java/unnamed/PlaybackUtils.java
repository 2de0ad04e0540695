/*
 * Static helpers that fetch detail, search and play data for a configured site, decode bitmaps
 * with a gainmap conversion step, pick display modes and refresh-rate multiples, and pass through
 * to newer Android APIs. getDetail, search and resolvePlayer branch on the site key and on
 * Site.getType(). Type 3 sites are served through their Spider object, and the other types through
 * HTTP requests built by requestSite or ConfigRepository.buildCall. The inline branch of
 * resolvePlayer reads and writes the shared WebHomeRegistry maps and waits up to 20 seconds for a
 * script run in a page to complete a future. On API 34 the decode helpers decode in software, hand
 * the bitmap to copyWithGainmap for the hardware copy, and restore the caller's options before
 * returning.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Gainmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityNodeInfo;
import android.webkit.CookieManager;
import android.widget.TextView;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Result;
import com.tornerix.android.tv.bean.Site;
import com.tornerix.android.tv.bean.Vod;
import com.github.catvod.crawler.Spider;
import com.github.catvod.crawler.SpiderDebug;
import com.google.gson.JsonObject;
import com.lanmo.android.lab.R;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

public abstract class PlaybackUtils {
    /**
     * Reads only indices 0 to 2, so an array shorter than three throws. For example, {2,2,2} gives
     * true and {2,2,3} gives false.
     */
    public static boolean isUniform(float[] values) {
        return values[0] == values[1] && values[1] == values[2];
    }

    /**
     * Tries multiples 1 to 5 of the frame rate and keeps the one nearest the refresh rate. Only a
     * strictly smaller difference replaces the current best, so ties keep the smaller multiple.
     * For example, refresh 120 and frame 24 give differences 96, 72, 48, 24 and 0, so multiple 5
     * wins with difference 0. A frame rate of 0 gives the same difference for every multiple and
     * keeps multiple 1.
     */
    public static RefreshMatch matchRefreshRate(int refreshRate, int frameRate) {
        int minDiff = Integer.MAX_VALUE;
        int bestMultiple = 0;
        for (int multiple = 1; multiple <= 5; multiple++) {
            int abs = Math.abs(refreshRate - (multiple * frameRate));
            if (abs < minDiff) {
                minDiff = abs;
                bestMultiple = multiple;
            }
        }
        // The first argument is 0 when multiple 1 is within 60 of the refresh rate, 1 when a
        // higher multiple is within 60, and 2 otherwise. The smallest difference is passed in
        // every case. So 120/24 gives (1, 0), 60/60 gives (0, 0) and 200/24 gives (2, 80).
        return minDiff <= 60 ? new RefreshMatch(bestMultiple == 1 ? 0 : 1, minDiff) : new RefreshMatch(2, minDiff);
    }

    /**
     * Mutates the caller's params by adding or overwriting "extend" whenever the site has an
     * extension, so a blank "extend" set by search is replaced here. The response is closed by the
     * try-with-resources only after the whole body has been read into a string.
     */
    public static String requestSite(Site site, RequestParams params) throws IOException {
        if (!site.getExt().isEmpty()) params.put("extend", site.getExt());
        Call call;
        // The limit is inclusive, so an extension of exactly 1000 characters still goes through
        // buildCall with the rest of the params.
        if (site.getExt().length() <= 1000) {
            call = ConfigRepository.buildCall(site.getApi(), site.getHeader(), params);
        } else {
            // Long extensions are sent as a form body instead of query parameters
            call = ConfigRepository.client().newCall(new Request.Builder().url(ConfigRepository.resolveUrl(site.getApi())).headers(Headers.of(site.getHeader())).post(ConfigRepository.toFormBody(params)).build());
        }
        try (Response response = call.execute()) {
            return response.body().string();
        }
    }

    /**
     * Uses the software-first path only when all four conditions hold: SDK 34, a HARDWARE config
     * was requested, the hardwareGainmapFix setting is on, and the source reports a likely
     * gainmap. Otherwise it makes a single plain decode with the caller's options unchanged. On
     * the special path, every exit sets inPreferredConfig back to HARDWARE, so an options object
     * reused by the caller keeps its original config. This holds even when the decode throws.
     */
    public static Bitmap decodeFileDescriptor(FileDescriptor fileDescriptor, BitmapFactory.Options options, DataSource4 dataSource4) {
        Bitmap bitmap = null;
        if (Build.VERSION.SDK_INT != 34 || options.inPreferredConfig != Bitmap.Config.HARDWARE || !((Boolean) AppSettings.hardwareGainmapFix.get()).booleanValue() || !isLikelyToContainGainmap(dataSource4)) {
            return BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
        }
        // Repeats the precondition that the guard above has just established, so it does not fire
        // on this path.
        AsfGuids.checkArgument("", options.inPreferredConfig == Bitmap.Config.HARDWARE);
        // Decode in software first so the gainmap can be converted before the hardware copy
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        try {
            bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
            if (bitmap != null) {
                Bitmap copyWithGainmap = copyWithGainmap(bitmap);
                // copyWithGainmap returns the result of bitmap.copy, a separate bitmap, so the
                // software-decoded one can be freed here.
                bitmap.recycle();
                options.inPreferredConfig = Bitmap.Config.HARDWARE;
                return copyWithGainmap;
            }
            if (bitmap != null) {
                bitmap.recycle();
            }
            // A null decode still restores the hardware config before returning null.
            options.inPreferredConfig = Bitmap.Config.HARDWARE;
            return null;
        } catch (Throwable th) {
            if (bitmap != null) {
                bitmap.recycle();
            }
            // Frees any partial result and restores the config, then rethrows the original
            // throwable unchanged.
            options.inPreferredConfig = Bitmap.Config.HARDWARE;
            throw th;
        }
    }

    /**
     * Works like decodeFileDescriptor but compares against SwitchDelegate.hardwareBitmapConfig()
     * instead of the HARDWARE constant. It also restores that value. The stream is read once, by
     * whichever decode runs.
     */
    public static Bitmap decodeStream(InputStream inputStream, BitmapFactory.Options options, DataSource4 dataSource4) {
        Bitmap bitmap = null;
        if (Build.VERSION.SDK_INT != 34 || options.inPreferredConfig != SwitchDelegate.hardwareBitmapConfig() || !((Boolean) AppSettings.hardwareGainmapFix.get()).booleanValue() || !isLikelyToContainGainmap(dataSource4)) {
            return BitmapFactory.decodeStream(inputStream, null, options);
        }
        AsfGuids.checkArgument("", options.inPreferredConfig == SwitchDelegate.hardwareBitmapConfig());
        // Decode in software first so the gainmap can be converted before the hardware copy
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        try {
            bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            if (bitmap != null) {
                Bitmap copyWithGainmap = copyWithGainmap(bitmap);
                bitmap.recycle();
                options.inPreferredConfig = SwitchDelegate.hardwareBitmapConfig();
                return copyWithGainmap;
            }
            if (bitmap != null) {
                bitmap.recycle();
            }
            options.inPreferredConfig = SwitchDelegate.hardwareBitmapConfig();
            return null;
        } catch (Throwable th) {
            if (bitmap != null) {
                bitmap.recycle();
            }
            options.inPreferredConfig = SwitchDelegate.hardwareBitmapConfig();
            throw th;
        }
    }

    public static Result getDetail(String key, String id) throws Exception {
        Vod vod;
        SpiderDebug.log("detail", "key=%s,id=%s", key, id);
        // Inline entries are served only from the VOD JSON cached in WebHomeRegistry.entries under
        // this id, with no network call. A missing entry or empty JSON gives an error Result, not
        // an exception.
        if ("webhome_inline".equals(key)) {
            WebHomeEntry webHomeEntry = (WebHomeEntry) WebHomeRegistry.entries.get(id);
            if (webHomeEntry != null && !TextUtils.isEmpty(webHomeEntry.vodJson)) {
                SpiderDebug.log("webhome-inline", "detail id=%s found=%s", id, true);
                return Result.vod(Vod.objectFrom(webHomeEntry.vodJson));
            }
            return Result.error("WebHome inline VOD not found");
        }
        Site siteConfig = AppState.instance.getSite(key);
        // Used only when the key names no configured site. The id serves as the Vod's id, name and
        // play URL, and the flag and picture come from string resources.
        if (siteConfig.isEmpty() && "push_agent".equals(key)) {
            Vod pushVod = new Vod();
            pushVod.setId(id);
            pushVod.setName(id);
            pushVod.setPlayUrl(id);
            pushVod.setPlayFrom(DisplayUtil.getString(R.string.push));
            pushVod.setPic(DisplayUtil.getString(R.string.push_image));
            VodFlags flags = AppServices.vodFlags;
            // setFlags runs after every field is set, and the Vod it returns is what
            // VodFlags.store records.
            vod = pushVod.setFlags();
            flags.getClass();
            VodFlags.store(vod);

            return Result.vod(pushVod);
        }
        if (isSpiderSite(siteConfig)) {
            // The spider receives a one-element list, so each call asks for exactly one id.
            String detailContent = siteConfig.recent().spider().detailContent(Arrays.asList(id));
            SpiderDebug.log("detail", detailContent);
            Result fromJson = Result.fromJson(detailContent);

            VodFlags flags2 = AppServices.vodFlags;
            vod = fromJson.getVod().setFlags();
            flags2.getClass();
            VodFlags.store(vod);

            return fromJson;
        }
        RequestParams params = new RequestParams(0);
        // Type 0 sites are asked for "videolist" and every other type for "detail"; only the
        // single id is sent.
        params.put("ac", siteConfig.getType().intValue() == 0 ? "videolist" : "detail");
        params.put("ids", id);

        String requestSite = requestSite(siteConfig, params);
        SpiderDebug.log("detail", requestSite);
        Result fromType = Result.fromType(siteConfig.getType(), requestSite);
        VodFlags flags3 = AppServices.vodFlags;
        vod = fromType.getVod().setFlags();
        flags3.getClass();
        VodFlags.store(vod);
        return fromType;
    }

    public static Result fillMissingDetails(Site site, Result result) throws IOException {
        // Returns the input unchanged for types above 2, for an empty list, or when the Vod from
        // result.getVod() already has a picture. Only list results without pictures trigger the
        // second request.
        if (site.getType().intValue() > 2 || result.getList().isEmpty() || !result.getVod().getPic().isEmpty()) {
            return result;
        }
        ArrayList ids = new ArrayList();
        // A site with no configured categories accepts every Vod. Otherwise only Vods whose type
        // name is listed are kept. For example, items a (Movie) and b (News) with categories
        // [Movie] send only "a".
        boolean acceptAll = site.getCategories().isEmpty();
        for (Vod vod : result.getList()) {
            if (acceptAll || site.getCategories().contains(vod.getTypeName())) {
                ids.add(vod.getId());
            }
        }
        if (ids.isEmpty()) {
            // When the category filter removes every item, the result is cleared rather than sent
            // as an empty ids request.
            return result.clear();
        }
        RequestParams params = new RequestParams(0);
        params.put("ac", site.getType().intValue() == 0 ? "videolist" : "detail");
        params.put("ids", TextUtils.join(",", ids));
        // Goes through buildCall directly, so unlike requestSite it adds no "extend" parameter and
        // never switches to a form POST.
        Response response = ConfigRepository.buildCall(site.getApi(), site.getHeader(), params).execute();
        try {
            // Replaces the whole list with the detailed one returned for the joined ids. Items
            // dropped by the category filter are not kept.
            result.setList(Result.fromType(site.getType(), response.body().string()).getList());
            response.close();
            return result;
        } catch (Throwable th) {
            if (response != null) {
                try {
                    response.close();
                } catch (Throwable th2) {
                    // A failure while closing is attached as suppressed, so the original error is
                    // the one that propagates.
                    th.addSuppressed(th2);
                }
            }
            throw th;
        }
    }

    /**
     * Direct pass-throughs to platform members added at API level 34. None of these wrappers
     * checks the version, so callers must do so before calling.
     */
    public static AccessibilityNodeInfo.AccessibilityAction getScrollInDirectionAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
    }

    public static float getAxisVelocity(VelocityTracker velocityTracker, int axis) {
        return velocityTracker.getAxisVelocity(axis);
    }

    public static void getBoundsInWindow(AccessibilityNodeInfo accessibilityNodeInfo, Rect rect) {
        accessibilityNodeInfo.getBoundsInWindow(rect);
    }

    public static CharSequence getContainerTitle(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getContainerTitle();
    }

    public static int getScaledMaxFlingVelocity(ViewConfiguration viewConfiguration, int deviceId, int axis, int source) {
        return viewConfiguration.getScaledMaximumFlingVelocity(deviceId, axis, source);
    }

    public static int getScaledMinFlingVelocity(ViewConfiguration viewConfiguration, int deviceId, int axis, int source) {
        return viewConfiguration.getScaledMinimumFlingVelocity(deviceId, axis, source);
    }

    public static boolean isAccessibilityDataSensitive(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.isAccessibilityDataSensitive();
    }

    /**
     * An IOException from hasGainmap is treated as no gainmap, which sends the decode helpers down
     * their plain path. Logging happens only when the tag is enabled at verbose level, which is
     * the 2 passed here.
     */
    public static boolean isLikelyToContainGainmap(DataSource4 dataSource4) {
        boolean z = false;
        try {
            z = dataSource4.hasGainmap();
            if (Log.isLoggable("GlideBitmapFactory", 2)) {
                Log.v("GlideBitmapFactory", "isLikelyToContainGainmap=" + z);
            }
        } catch (IOException e) {
            if (Log.isLoggable("GlideBitmapFactory", 2)) {
                Log.v("GlideBitmapFactory", "isLikelyToContainGainmap failed", e);
            }
        }
        return z;
    }

    public static boolean isSpiderSite(Site site) {
        // Type 3 is the spider type that getDetail, search and resolvePlayer route to Spider
        // calls.
        return site.getType().intValue() == 3;
    }

    public static Result resolvePlayer(int playerType, String site, String source, String url) throws Exception {
        SpiderDebug.log("player", "key=%s,flag=%s,id=%s", site, source, url);
        // Runs the consumer over every vodFlags item before any branch is chosen, including the
        // inline branch.
        AppServices.vodFlags.items.forEach(new PlayerEventConsumer(21));
        // All three registry lookups use the episode id passed as url. A missing episode skips
        // resolution entirely and plays url as given, with the entry's request if there is one.
        if ("webhome_inline".equals(site)) {
            WebHomeEntry entry = (WebHomeEntry) WebHomeRegistry.entries.get(url);
            FlaggedMap flagged = (FlaggedMap) WebHomeRegistry.requests.get(url);
            EpisodeEntry episode = (EpisodeEntry) WebHomeRegistry.episodes.get(url);
            String playUrl = url;
            String format = "";
            long startTime = System.currentTimeMillis();
            SpiderDebug.log("webhome-inline", "player start flag=%s id=%s entry=%s episode=%s", source, url, entry != null, episode != null);
            if (episode != null) {
                // A cached URL means an earlier call already resolved this episode, so it is
                // reused with its stored request and format.
                if (!TextUtils.isEmpty(episode.url)) {
                    SpiderDebug.log("webhome-inline", "resolve cached id=%s url=%s", url, episode.url);
                    ResolvedMedia media = new ResolvedMedia(episode.url, episode.request, episode.format);
                    playUrl = media.url;
                    format = media.format;
                    flagged = media.request;
                } else {
                    DispatchCallback2 resolver = entry != null ? entry.callback : episode.callback;
                    ResolvedMedia media;
                    // Episodes that need no script resolution take the "url" field from their data
                    // directly.
                    if (!episode.needsResolve) {
                        String directUrl = JsonParser2.getString(episode.data, "url");
                        SpiderDebug.log("webhome-inline", "resolve direct id=%s url=%s resolve=%s resolver=%s", url, directUrl, episode.needsResolve, true);
                        media = new ResolvedMedia(directUrl, episode.request, episode.format);
                        playUrl = media.url;
                        format = media.format;
                        flagged = media.request;
                    } else {
                        long episodeStart = System.currentTimeMillis();
                        SpiderDebug.log("webhome-inline", "resolve episode start id=%s page=%s", url, JsonParser2.getString(episode.data, "pageUrl"));
                        JsonObject post = episode.data.deepCopy();
                        BitmapPool2 helper = (BitmapPool2) resolver.target;
                        // A random id per call keys the pending future, so concurrent resolves for
                        // different episodes each get their own result.
                        String callId = "inline_" + UUID.randomUUID().toString().replace("-", "");
                        CompletableFuture<String> future = new CompletableFuture<>();
                        // The future is registered before the script is posted, so a reply that
                        // arrives quickly still finds its entry.
                        helper.pending.put(callId, future);
                        long individualStart = System.currentTimeMillis();
                        LoadTask loadTask = helper.task;
                        boolean lease = false;
                        boolean firstLease = false;
                        // Hold a lease on the page while the script runs; the first lease starts it
                        synchronized (loadTask) {
                            // Leases are counted only while the task is active. firstLease is true
                            // only when this increment brings the count to 1, so the start
                            // runnable is posted once per run of leases, not once per call.
                            if (loadTask.active) {
                                lease = true;
                                firstLease = ++loadTask.leases <= 1;
                            }
                        }
                        if (firstLease) App.post(new TaskRunnable(loadTask, 8));
                        try {
                            SpiderDebug.log("webhome-inline", "resolve start id=%s page=%s lease=%s", callId, JsonParser2.getString(post, "pageUrl"), lease);
                            // The posted script looks for a resolver function on window. It calls
                            // that function with a copy of the episode data and reports the
                            // result, or {error: message}, through appBridge.inlineResult under
                            // the call id.
                            App.post(new DispatchRunnable3(helper, ViewUtil.concat("(function(){\n  const id=", BitmapPool2.quote(callId), ";\n  const payload=", post == null ? "{}" : post.toString(), ";\n  const done=function(value){\n    try{appBridge.inlineResult(id,JSON.stringify(value||{}));}catch(e){}\n  };\n  const fail=function(error){\n    const message=error&&error.message?error.message:String(error||'');\n    done({error:message});\n  };\n  try{\n    const resolver=window.__fmWebHomeInlineResolver||window.__fmYmvidResolveEpisode;\n    if(typeof resolver!=='function'){fail('inline resolver unavailable');return;}\n    Promise.resolve(resolver(payload)).then(done,fail);\n  }catch(e){\n    fail(e);\n  }\n})();\n"), 21));

                            // Blocks the calling thread for up to 20 seconds. A timeout raises
                            // TimeoutException, which the catch below logs and rethrows.
                            post = com.google.gson.JsonParser.parseString((String) future.get(20L, TimeUnit.SECONDS)).getAsJsonObject();
                            String err = JsonParser2.getString(post, "error");
                            // A non-empty "error" field from the script becomes an exception, even
                            // though the future itself completed normally.
                            if (!TextUtils.isEmpty(err)) throw new IllegalStateException(err);
                            SpiderDebug.log("webhome-inline", "resolve ok id=%s cost=%sms url=%s", callId, System.currentTimeMillis() - individualStart, JsonParser2.getString(post, "url"));
                        } catch (Throwable error) {
                            SpiderDebug.log("webhome-inline", "resolve failed id=%s cost=%sms error=%s", callId, System.currentTimeMillis() - individualStart, error.getMessage());
                            // Rethrows checked exceptions and errors unchanged, and wraps any
                            // other throwable in RuntimeException.
                            if (error instanceof Exception) throw (Exception) error;
                            if (error instanceof Error) throw (Error) error;
                            throw new RuntimeException(error);
                        } finally {
                            // Runs on success and on failure, so the pending map never keeps a
                            // stale future and every lease taken above is released.
                            helper.pending.remove(callId);
                            helper.task.release(lease);
                        }

                        String resolvedUrl = JsonParser2.getString(post, "url");
                        if (TextUtils.isEmpty(resolvedUrl)) {
                            Logger2.error("WebHome inline episode resolve failed");
                            // An empty resolved URL ends the call with null rather than a Result,
                            // so callers must handle null.
                            return null;
                        }
                        // Headers are layered in order. The episode's stored headers come first,
                        // then headers returned by the script replace matching keys, and a
                        // non-empty referer is set last.
                        HashMap headers = new HashMap<>(episode.request.entries);
                        if (post != null && post.has("headers")) {
                            headers.putAll(JsonParser2.jsonToMap(post.get("headers")));
                        }
                        String referer = post == null ? "" : JsonParser2.getString(post, "referer");
                        if (!TextUtils.isEmpty(referer)) headers.put("Referer", referer);

                        // Cookies are attached when the episode's request already allowed them, or
                        // when the script asked for credentials "include".
                        boolean shouldAttachCookie = episode.request.enabled || post != null && "include".equals(JsonParser2.getString(post, "credentials"));
                        FlaggedMap resolvedRequest = new FlaggedMap(headers, shouldAttachCookie, false);
                        String resolvedFormat = WebHomeRegistry.resolveFormat(JsonParser2.getString(post, "format"), WebHomeRegistry.isHls(resolvedUrl) ? "application/x-mpegURL" : episode.format);
                        // Caching both the request under the resolved URL and an episode with that
                        // URL and needsResolve false makes the next call for this id take the
                        // cached branch above.
                        WebHomeRegistry.requests.put(resolvedUrl, resolvedRequest);
                        WebHomeRegistry.episodes.put(url, new EpisodeEntry(episode.data.deepCopy(), resolvedRequest, resolver, false, resolvedUrl, resolvedFormat));
                        SpiderDebug.log("webhome-inline", "resolve episode ok cost=%sms id=%s url=%s", System.currentTimeMillis() - episodeStart, url, resolvedUrl);
                        media = new ResolvedMedia(resolvedUrl, resolvedRequest, resolvedFormat);
                        playUrl = media.url;
                        format = media.format;
                        flagged = media.request;
                    }
                }
            }
            // Falls back to the entry's request, and then to an empty request with cookies
            // disabled, so the code below always has headers to copy.
            if (flagged == null && entry != null) flagged = entry.request;

            if (flagged == null) flagged = new FlaggedMap(new HashMap<>(), false, false);

            Result cookieResult = new Result();
            cookieResult.setUrl(playUrl);
            cookieResult.setParse(0);
            cookieResult.setFlag(source);

            HashMap headers = new HashMap<>(flagged.entries);
            boolean hasCookie = headers.keySet().stream().anyMatch(new KeyPredicate("Cookie", 6));
            // Reads the browser cookie for the play URL only when cookies are enabled and no
            // Cookie header was given. Any failure from CookieManager is swallowed and leaves the
            // header out.
            if (flagged.enabled && !hasCookie) {
                String cookie = "";

                try { cookie = CookieManager.getInstance().getCookie(playUrl); } catch (Throwable th) {}

                if (!TextUtils.isEmpty(cookie)) headers.put("Cookie", cookie);
            }

            // Expose browser-code from the cookie as its own header when it is missing
            if (!headers.keySet().stream().anyMatch(new KeyPredicate("browser-code", 6))) {
                String cookie = "";

                // Takes the first header whose key matches "Cookie" ignoring case.
                for (Object item : headers.entrySet()) {
                    Map.Entry header = (Map.Entry) item;
                    if ("Cookie".equalsIgnoreCase((String) header.getKey())) {
                        cookie = (String) header.getValue();
                        break;
                    }
                }

                if (!TextUtils.isEmpty(cookie)) {
                    // Copies only the first browser-code pair. For example, "a=1;
                    // browser-code=xyz" yields "xyz", since substring(13) skips the 13 characters
                    // of "browser-code=".
                    for (String part : cookie.split(";")) {
                        part = part.trim();
                        if (part.startsWith("browser-code=")) {
                            headers.put("browser-code", part.substring(13));
                            break;
                        }
                    }
                }
            }

            cookieResult.setHeader(headers);
            // An explicit format wins. Otherwise an HLS-looking URL gets the HLS MIME type, and
            // any other URL is left without a format.
            if (!TextUtils.isEmpty(format)) {
                cookieResult.setFormat(format);
            } else if (WebHomeRegistry.isHls(playUrl)) cookieResult.setFormat("application/x-mpegURL");

            SpiderDebug.log("webhome-inline", "player resolved cost=%sms id=%s url=%s format=%s headers=%s", ViewUtil.elapsed(startTime), url, playUrl, cookieResult.getFormat(), cookieResult.getHeader().keySet());
            VodFlags flags = AppServices.vodFlags;
            flags.getClass();
            // This branch takes the player type from PlayerUtils.getPlayerType(), not from the
            // playerType argument.
            cookieResult.setUrl(flags.resolveUrl(cookieResult, PlayerUtils.getPlayerType()));

            SpiderDebug.log("webhome-inline", "player fetch ok cost=%sms id=%s url=%s", System.currentTimeMillis() - startTime, url, cookieResult.getUrl().value());
            return cookieResult;
        }
        Site siteConfig = AppState.instance.getSite(site);
        if (siteConfig.getType().intValue() == 3) {
            Spider spider = siteConfig.recent().spider();
            List list = AppState.instance.flags;
            // The spider receives the app-wide flags list, or an empty list when none has been
            // set.
            String json = spider.playerContent(source, url, list == null ? Collections.emptyList() : list);
            SpiderDebug.log("player", json);
            Result nestedResult = Result.fromJson(json);
            // Spider and type 4 results without a flag inherit the requested source as their flag.
            if (nestedResult.getFlag().isEmpty()) nestedResult.setFlag(source);

            nestedResult.setUrl(AppServices.vodFlags.resolveUrl(nestedResult, playerType));
            nestedResult.setHeader(siteConfig.getHeader());
            nestedResult.setKey(site);
            return nestedResult;
        } else if (siteConfig.getType().intValue() == 4) {
            RequestParams params = new RequestParams(0);
            // Type 4 sites are asked over HTTP with the episode URL as "play" and the source as
            // "flag"; requestSite may add "extend".
            params.put("play", url);
            params.put("flag", source);
            String requestSite = requestSite(siteConfig, params);
            SpiderDebug.log("player", requestSite);
            Result requestedResult = Result.fromJson(requestSite);
            if (requestedResult.getFlag().isEmpty()) requestedResult.setFlag(source);

            requestedResult.setUrl(AppServices.vodFlags.resolveUrl(requestedResult, playerType));
            requestedResult.setHeader(siteConfig.getHeader());
            return requestedResult;
        } else if (siteConfig.isEmpty() && "push_agent".equals(site)) {
            Result pushResult = new Result();
            pushResult.setUrl(url);
            pushResult.setParse(0);
            pushResult.setFlag(source);
            pushResult.setUrl(AppServices.vodFlags.resolveUrl(pushResult, playerType));
            SpiderDebug.log("player", pushResult.toString());
            return pushResult;
        } else {
            Result unknownResult = new Result();
            unknownResult.setUrl(url);
            unknownResult.setFlag(source);
            unknownResult.setHeader(siteConfig.getHeader());
            unknownResult.setPlayUrl(siteConfig.getPlayUrl());
            // Direct playback (parse 0) is chosen only when the lowercased URL matches the media
            // pattern and the site has no play URL; anything else gets parse 1. For example, a
            // matching URL on a site that has a play URL still gets parse 1.
            unknownResult.setParse(ParseWebView.MEDIA.matcher(url.toLowerCase(java.util.Locale.ROOT)).matches() && unknownResult.getPlayUrl().isEmpty() ? 0 : 1);
            unknownResult.setUrl(AppServices.vodFlags.resolveUrl(unknownResult, playerType));
            SpiderDebug.log("player", unknownResult.toString());
            return unknownResult;
        }
    }

    public static Result player(String key, String source, String url) throws Exception {
        // Convenience overload that uses the current player type.
        return resolvePlayer(PlayerUtils.getPlayerType(), key, source, url);
    }

    /**
     * Compares pixel areas, with the target's larger side taken as width and smaller as height. An
     * unknown target area (0 or less) or an exact match costs 0. For example, a 1920x1080 mode
     * against a 1280x720 target costs 2073600 - 921600 = 1152000. A 1080x1920 mode does not count
     * as an exact match for a 1920x1080 target.
     */
    public static long getModeMismatchCost(DisplayMode displayMode, VersionTriple versionTriple) {
        long width = displayMode.width;
        int height = displayMode.height;
        long area = width * height;
        int major = versionTriple.major;
        int minor = versionTriple.minor;
        long targetArea = (long) Math.max(major, minor) * Math.min(major, minor);
        if (targetArea <= 0 || displayMode.width == Math.max(major, minor) && height == Math.min(major, minor)) {
            return 0;
        }
        // Smaller modes are penalised twice as much as larger ones
        return area >= targetArea ? area - targetArea : (targetArea - area) * 2;
    }

    /**
     * Only ALPHA_8 gainmaps are rebuilt. Other gainmaps are left on the bitmap as they are, and a
     * bitmap without a gainmap is simply copied. In every case the result is a new immutable copy
     * in the hardware config, and Bitmap.copy returns null if that copy fails.
     */
    public static Bitmap copyWithGainmap(Bitmap bitmap) {
        Gainmap gainmap = bitmap.getGainmap();
        if (gainmap != null && gainmap.getGainmapContents().getConfig() == Bitmap.Config.ALPHA_8) {
            ColorMatrixColorFilter colorFilter = GainmapFilters.alphaFilter;
            Bitmap gainmapContents = gainmap.getGainmapContents();
            if (gainmapContents.getConfig() == Bitmap.Config.ALPHA_8) {
                AsfGuids.checkArgument("", gainmapContents.getConfig() == Bitmap.Config.ALPHA_8);
                // Redraw the single-channel gainmap into an ARGB bitmap
                Bitmap createBitmap = Bitmap.createBitmap(gainmapContents.getWidth(), gainmapContents.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(createBitmap);
                Paint paint = new Paint();
                paint.setColorFilter(GainmapFilters.alphaFilter);
                canvas.drawBitmap(gainmapContents, 0.0f, 0.0f, paint);
                // Detaches the canvas from the new bitmap once drawing is done.
                canvas.setBitmap(null);
                Gainmap gainmap3 = new Gainmap(createBitmap);
                float[] ratioMin = gainmap.getRatioMin();
                // Copies every metadata field channel by channel, so the rebuilt gainmap renders
                // the same as the original apart from its pixel format.
                gainmap3.setRatioMin(ratioMin[0], ratioMin[1], ratioMin[2]);
                float[] ratioMax = gainmap.getRatioMax();
                gainmap3.setRatioMax(ratioMax[0], ratioMax[1], ratioMax[2]);
                float[] gamma = gainmap.getGamma();
                gainmap3.setGamma(gamma[0], gamma[1], gamma[2]);
                float[] epsilonSdr = gainmap.getEpsilonSdr();
                gainmap3.setEpsilonSdr(epsilonSdr[0], epsilonSdr[1], epsilonSdr[2]);
                float[] epsilonHdr = gainmap.getEpsilonHdr();
                gainmap3.setEpsilonHdr(epsilonHdr[0], epsilonHdr[1], epsilonHdr[2]);
                gainmap3.setDisplayRatioForFullHdr(gainmap.getDisplayRatioForFullHdr());
                gainmap3.setMinDisplayRatioForHdrTransition(gainmap.getMinDisplayRatioForHdrTransition());
                gainmap = gainmap3;
            }
            // Replaces the bitmap's gainmap before copying, so the hardware copy carries the
            // converted version.
            bitmap.setGainmap(gainmap);
        }
        return bitmap.copy(SwitchDelegate.hardwareBitmapConfig(), false);
    }

    public static Result search(Site site, String word, boolean quick, String pg) throws InterruptedException, ExecutionException, IOException {
        Result result;
        SpiderDebug.log("search", "site=%s,keyword=%s,quick=%s,page=%s", site.getName(), word, Boolean.valueOf(quick), pg);
        // Only the literal "1" counts as the first page. Other values, including "01", are sent as
        // explicit pages.
        boolean firstPage = pg.equals("1");
        if (isSpiderSite(site)) {
            // The first page uses the two-argument searchContent overload, and later pages pass pg
            // through.
            String searchContent = firstPage ? site.spider().searchContent(word, quick) : site.spider().searchContent(word, quick, pg);
            SpiderDebug.log("search", searchContent);
            result = Result.fromJson(searchContent);
        } else {
            RequestParams params = new RequestParams(0);
            params.put("wd", word);
            params.put("quick", String.valueOf(quick));
            // A blank "extend" is always sent, and requestSite overwrites it when the site has an
            // extension. "pg" is added only beyond the first page.
            params.put("extend", "");
            if (!firstPage) params.put("pg", pg);

            String siteResult = requestSite(site, params);
            SpiderDebug.log("search", siteResult);
            // Non-spider results may need a second detail request to fill in pictures, which
            // fillMissingDetails handles.
            result = fillMissingDetails(site, Result.fromType(site.getType(), siteResult));
        }
        // Tags every returned Vod with the site that produced it.
        for (Vod vod : result.getList()) vod.setSite(site);

        return result;
    }

    public static ModeSelection selectDisplayMode(List<DisplayMode> displayModes, int currentModeId, VersionTriple versionTriple, ModeOptions modeOptions) {
        DisplayMode currentMode = null;
        // Each early return gives a reason string. Missing modes return a null mode, and the later
        // early returns keep the current mode, which is null if no mode has currentModeId.
        if (displayModes == null || displayModes.isEmpty()) return new ModeSelection(null, false, "no-modes");
        for (DisplayMode displayMode : displayModes) {
            if (displayMode.id == currentModeId) {
                currentMode = displayMode;
                break;
            }
        }
        // A patch value of 0 or less is reported as "unknown-fps" before any filtering.
        if (versionTriple.patch <= 0) return new ModeSelection(currentMode, false, "unknown-fps");
        List list = displayModes.stream().filter(new FilterPredicate(modeOptions, currentMode, 1)).toList();
        if (list.isEmpty()) return new ModeSelection(currentMode, false, "no-compatible-mode");

        // Orders by the two ModeScore keys first. matchSize then chooses between ordering by cost
        // then rank and ordering by rank then cost. Ranking and ModeKey break any remaining ties.
        // min takes the first mode in this order.
        Comparator sizeComparator = Comparator.comparingInt(new ModeScore(versionTriple, 0)).thenComparingInt(new ModeScore(versionTriple, 1));
        Comparator costComparator = Comparator.comparingLong(new ModeCost(versionTriple, 0)).thenComparingInt(new ModeRank(currentMode, 0));
        Comparator rankComparator = Comparator.comparingInt(new ModeRank(currentMode, 1)).thenComparingLong(new ModeCost(versionTriple, 1));
        Comparator tieComparator = Comparator.comparingInt(new ModeRank(currentMode, 2)).thenComparingInt(new ModeKey(6));
        Comparator comparator = sizeComparator.thenComparing(!modeOptions.matchSize ? rankComparator : costComparator).thenComparing(tieComparator);
        // The list is non-empty here, so min always finds a mode and orElse does not take effect.
        DisplayMode selectedMode = (DisplayMode) list.stream().min(comparator).orElse(currentMode);
        // The mode counts as changed when there was no current mode or when the chosen id differs
        // from it.
        return new ModeSelection(selectedMode, currentMode == null || selectedMode.id != currentMode.id, "selected");
    }

    public static void applyGainmapUniforms(androidx.media3.common.util.GlProgram uniformValueSink, Gainmap gainmap) throws SetupException {
        // Each flag is 0 or 1 because the shader uniforms are integers.
        boolean isAlpha8 = gainmap.getGainmapContents().getConfig() == Bitmap.Config.ALPHA_8;
        float[] gamma = gainmap.getGamma();
        boolean isNoGamma = gamma[0] == 1.0f && gamma[1] == 1.0f && gamma[2] == 1.0f;

        // Treated as single-channel only when gamma, ratioMax and ratioMin each hold the same
        // value in all three channels.
        boolean isSingleChannel = isUniform(gamma) && isUniform(gainmap.getRatioMax()) && isUniform(gainmap.getRatioMin());

        uniformValueSink.setIntUniform("uGainmapIsAlpha", isAlpha8 ? 1 : 0);
        uniformValueSink.setIntUniform("uNoGamma", isNoGamma ? 1 : 0);
        uniformValueSink.setIntUniform("uSingleChannel", isSingleChannel ? 1 : 0);

        float[] r = gainmap.getRatioMin();
        // Ratios are sent as natural logs, so a ratio of 1 becomes 0. For example, ratioMin
        // {1,1,1} gives {0,0,0}. A ratio of 0 or less gives -Infinity or NaN.
        uniformValueSink.setFloatsUniform("uLogRatioMin", new float[]{(float) Math.log(r[0]), (float) Math.log(r[1]), (float) Math.log(r[2])});

        r = gainmap.getRatioMax();
        uniformValueSink.setFloatsUniform("uLogRatioMax", new float[]{(float) Math.log(r[0]), (float) Math.log(r[1]), (float) Math.log(r[2])});

        uniformValueSink.setFloatsUniform("uEpsilonSdr", gainmap.getEpsilonSdr());
        uniformValueSink.setFloatsUniform("uEpsilonHdr", gainmap.getEpsilonHdr());
        uniformValueSink.setFloatsUniform("uGainmapGamma", gamma);
        uniformValueSink.setFloatUniform("uDisplayRatioHdr", gainmap.getDisplayRatioForFullHdr());
        uniformValueSink.setFloatUniform("uDisplayRatioSdr", gainmap.getMinDisplayRatioForHdrTransition());

        // Checks GL errors once, after all uniforms are set, so a failure cannot be traced to one
        // particular call.
        PlaybackSupport.checkGlError();
    }

    public static void setLineHeight(TextView textView, int unit, float h) {
        textView.setLineHeight(unit, h);
    }

    public static void setSurfaceLifecycleDefault(SurfaceView surfaceView) {
        surfaceView.setSurfaceLifecycle(2);
    }

    public static void filterTypes(Site site, Result result) {
        // Runs the consumer on each type the predicate keeps, before the category step.
        result.getTypes().stream().filter(new MatchPredicate(result, 20)).forEach(new ActionConsumer(result, 23));
        // Sites without categories keep the types as they are.
        if (site.getCategories().isEmpty()) return;
        Map classMap = new HashMap();
        result.getTypes().forEach(new TypeCollector(classMap, 1));
        // Maps each configured category through the map built from the current types, then filters
        // the results. The new list follows the site's category order rather than the original
        // type order.
        List types = site.getCategories().stream().map(new TypeMapper(classMap, 1)).filter(new FilterFunction(24)).toList();
        // If nothing survives the mapping, the original types are kept instead of an empty list.
        if (!types.isEmpty()) result.setTypes(types);
    }
}
