package com.tornerix.android.tv.ui.web;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.bean.Episode;
import com.tornerix.android.tv.bean.Flag;
import com.tornerix.android.tv.bean.Result;
import com.tornerix.android.tv.bean.Vod;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import unnamed.BackgroundTask;
import unnamed.BaseActivity;
import unnamed.DispatchRunnable;
import unnamed.DispatchTask2;
import unnamed.HttpClients;
import unnamed.MultiComparator;
import unnamed.PlaybackUtils;
import unnamed.ReaderTask;
import unnamed.TtsInitListener;
import unnamed.WebReaderTask;
import unnamed.WebViewCallbacks;

/**
 * The web reader: an HTML page (assets/webreader/index.html) that shows text chapters or comic
 * images. It opens a local file (extra "localPath": txt, html, epub, zip, pdf or an image) or the
 * chapters of a site's book (extras "siteKey", "vodId", "vodName", "vodPic", and "targetName", the
 * line or chapter to open). The page talks to the app through the "Reader" bridge: chapters, read
 * aloud by segments, saving an image and setting it as the wallpaper. Remote images go through
 * "readerpic://img?u=<url>&r=<referer>", fetched with the book's headers.
 */
public class WebReaderActivity extends BaseActivity {
    // The file types the reader opens.
    public static final String[] ENTRIES = {".txt", ".html", ".htm", ".epub", ".zip", ".pdf", ".jpg", ".jpeg", ".png", ".webp", ".gif", ".bmp"};
    private static final String SHELL = "file:///android_asset/webreader/index.html";

    public WebView webView;
    public TextToSpeech tts;
    public boolean ttsReady;
    // Speech asked for before the engine was ready, run once it is.
    public final ArrayList<Runnable> pendingTasks = new ArrayList<>();
    // The page finished loading, and the page's script said it is ready for content.
    public boolean loaded;
    public boolean ready;
    // A reply arrived for the current request; its content waits here until the page is ready.
    public boolean responded;
    public String pendingText;
    public String pendingUrl;
    // Local mode: the file to read once the page has loaded.
    public final ArrayList<String> pendingList = new ArrayList<>();
    public String filePath;
    // Book mode: the site, the book and the line or chapter to open.
    public String siteKey;
    public String vodId;
    public String vodName = "";
    public String vodPic = "";
    public String targetName;
    // The book's details are in (finished), its title, and the chapters of the chosen line.
    public boolean finished;
    public String pageTitle = "";
    public String flagName = "";
    public final List<Episode> episodes = new ArrayList<>();
    public int currentEpisode = -1;
    // The book being opened and the chapter asked for, for the status while the details load.
    public String episodeName = "";
    public int episodeIndex;
    public int retryCount;
    // Tokens of the details load and of the chapter request; replies to older ones are dropped.
    public int loadToken;
    public int requestId;
    public Map<String, String> headers = new HashMap<>();
    public final OkHttpClient httpClient = HttpClients.getInstance().client(true);

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.setBackgroundColor(Color.BLACK);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        webView.setWebViewClient(new WebViewCallbacks(this, 1));
        webView.addJavascriptInterface(new Bridge(), "Reader");
        setContentView(webView);
        Intent intent = getIntent();
        filePath = intent.getStringExtra("localPath");
        if (filePath != null) {
            pendingList.add(filePath);
        } else {
            siteKey = intent.getStringExtra("siteKey");
            vodId = intent.getStringExtra("vodId");
            vodName = TextUtils.isEmpty(intent.getStringExtra("vodName")) ? "" : intent.getStringExtra("vodName");
            vodPic = TextUtils.isEmpty(intent.getStringExtra("vodPic")) ? "" : intent.getStringExtra("vodPic");
            targetName = intent.getStringExtra("targetName");
            episodeName = vodName;
            new Thread(new WebReaderTask(this, ++loadToken, 0)).start();
        }
        tts = new TextToSpeech(this, new TtsInitListener(this, 1));
        webView.loadUrl(SHELL);
        webView.requestFocus();
    }

    // Loads an address in the page, or keeps it until the page has loaded.
    public void loadUrl(String url) {
        if (webView == null) return;
        if (!loaded && !url.startsWith("javascript:")) {
            pendingUrl = url;
            return;
        }
        webView.loadUrl(url);
    }

    // The script that draws the reader's state: the book, its chapters and whether one is loading.
    public String buildHtml() {
        try {
            JSONObject state = bookJson();
            state.put("kind", 1);
            state.put("title", pageTitle);
            state.put("content", "");
            state.put("loading", !finished || !responded);
            return "javascript:window.render&&window.render(" + state + ")";
        } catch (Exception e) {
            return "javascript:void(0)";
        }
    }

    private JSONObject bookJson() throws Exception {
        JSONObject json = new JSONObject();
        json.put("siteKey", siteKey == null ? "" : siteKey);
        json.put("flag", flagName);
        json.put("vodId", vodId == null ? "" : vodId);
        json.put("vodName", vodName);
        json.put("vodPic", vodPic);
        json.put("current", Math.max(0, currentEpisode));
        JSONArray chapters = new JSONArray();
        for (Episode episode : episodes) chapters.put(episode.getName());
        json.put("chapters", chapters);
        return json;
    }

    // The details arrived: the line's chapters become the reader's and the chosen one opens.
    public void showBook(Vod vod, Flag flag, int index, String url) {
        finished = true;
        pageTitle = vod.getName();
        vodName = vod.getName();
        vodPic = vod.getPic() == null ? "" : vod.getPic();
        flagName = flag.getFlag();
        episodes.clear();
        episodes.addAll(flag.getEpisodes());
        openChapter(index, url);
    }

    // Asks the site for a chapter; the reply comes back through DispatchRunnable with this request's id.
    public void openChapter(int index, String url) {
        if (index < 0 || index >= episodes.size()) return;
        currentEpisode = index;
        responded = false;
        int id = ++requestId;
        new ReaderTask(this, 2).run();
        App.execute(() -> {
            String text;
            boolean isJson;
            try {
                Result result = PlaybackUtils.player(siteKey, flagName, url);
                if (result.getHeader() != null) headers = result.getHeader();
                text = result.getRealUrl();
                isJson = false;
                if (text.startsWith("pics://")) {
                    // A comic chapter: its images, separated by "&&".
                    JSONObject json = bookJson();
                    json.put("current", index);
                    json.put("kind", 2);
                    json.put("title", episodes.get(index).getName());
                    JSONArray images = new JSONArray();
                    for (String image : text.substring("pics://".length()).split("&&")) {
                        if (!image.trim().isEmpty()) images.put("readerpic://img?u=" + Uri.encode(image.trim()));
                    }
                    json.put("images", images);
                    json.put("loading", false);
                    text = json.toString();
                    isJson = true;
                } else if (text.startsWith("novel://")) {
                    text = text.substring("novel://".length());
                    try {
                        text = new JSONObject(text).optString("content", text);
                    } catch (Exception ignored) {
                        // Not JSON: the payload is the text.
                    }
                } else if (text.startsWith("http://") || text.startsWith("https://")) {
                    try (Response response = httpClient.newCall(new Request.Builder().url(text).build()).execute()) {
                        text = htmlText(response.body().string());
                    }
                }
            } catch (Throwable e) {
                text = errorJson("章节加载失败：" + e.getMessage());
                isJson = true;
            }
            runOnUiThread(new DispatchRunnable(this, id, isJson, text));
        });
    }

    // Shows reader JSON (a chapter, a local file or an error) in the page.
    public void showContent(String json) {
        responded = true;
        if (webView == null) return;
        if (!ready) {
            pendingText = json;
            return;
        }
        webView.evaluateJavascript("window.render(" + json + ");", null);
    }

    // Shows a chapter that came as plain text.
    public void showPlainContent(String text) {
        try {
            JSONObject json = bookJson();
            json.put("kind", 1);
            json.put("title", currentEpisode >= 0 && currentEpisode < episodes.size() ? episodes.get(currentEpisode).getName() : pageTitle);
            json.put("content", text);
            json.put("loading", false);
            showContent(json.toString());
        } catch (Exception e) {
            showContent(errorJson(String.valueOf(e.getMessage())));
        }
    }

    // The status line while the details load: the book, the chapter asked for and the attempt.
    public void showEpisode(String name, int index, int attempt, String chapter) {
        String status = "正在加载《" + name + "》第 " + (index + 1) + " 章" + (TextUtils.isEmpty(chapter) ? "" : " " + chapter) + "（第 " + attempt + " 次）";
        if (webView != null) webView.evaluateJavascript("window.setStatus && window.setStatus(" + JSONObject.quote(status) + ");", null);
    }

    // A short result message: a toast, and the page's status line.
    public void showMessage(String title, String message, boolean success) {
        String text = title + (success ? "：" : "失败：") + message;
        if (webView != null) webView.evaluateJavascript("window.setStatus && window.setStatus(" + JSONObject.quote(text) + ");", null);
    }

    // A speech segment ended; the page speaks the next one.
    public void onUtteranceFinished(String uid) {
        if (uid == null || !uid.startsWith("seg-")) return;
        runOnUiThread(new WebReaderTask(this, Integer.parseInt(uid.substring(4)), 1));
    }

    @Override
    protected void onDestroy() {
        if (tts != null) tts.shutdown();
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (webView != null && ready) {
            // The page closes its own panels first; it calls close() when nothing is open.
            webView.evaluateJavascript("window.back ? window.back() : Reader.close();", null);
            return;
        }
        super.onBackPressed();
    }

    /**
     * What the page may ask of the app. The page calls these on a background thread.
     */
    public final class Bridge {
        @JavascriptInterface
        public void ready() {
            runOnUiThread(() -> {
                ready = true;
                if (pendingText != null) {
                    String text = pendingText;
                    pendingText = null;
                    if (text.startsWith("{")) showContent(text);
                    else showPlainContent(text);
                }
            });
        }

        @JavascriptInterface
        public void openChapter(int index) {
            runOnUiThread(() -> {
                if (index >= 0 && index < episodes.size()) WebReaderActivity.this.openChapter(index, episodes.get(index).getUrl());
            });
        }

        @JavascriptInterface
        public void speak(int segment, String text) {
            Runnable task = () -> tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "seg-" + segment);
            runOnUiThread(() -> {
                if (ttsReady) task.run();
                else pendingTasks.add(task);
            });
        }

        @JavascriptInterface
        public void stopSpeak() {
            runOnUiThread(() -> {
                pendingTasks.clear();
                if (tts != null) tts.stop();
            });
        }

        @JavascriptInterface
        public void ttsSettings() {
            runOnUiThread(() -> {
                try {
                    startActivity(new Intent("com.android.settings.TTS_SETTINGS"));
                } catch (Exception e) {
                    new ReaderTask(WebReaderActivity.this, 5).run();
                }
            });
        }

        @JavascriptInterface
        public void saveImage(String src) {
            App.execute(() -> {
                File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "reader");
                File file = new File(folder, "img_" + System.currentTimeMillis() + ".jpg");
                folder.mkdirs();
                boolean saved = folder.isDirectory() && download(src, file);
                runOnUiThread(new BackgroundTask(4, WebReaderActivity.this, saved ? file.getAbsolutePath() : "保存失败", saved));
            });
        }

        @JavascriptInterface
        public void setWallpaper(String src) {
            App.execute(() -> {
                File file = new File(getCacheDir(), "reader_wallpaper_" + System.currentTimeMillis() + ".jpg");
                if (!download(src, file)) {
                    runOnUiThread(new ReaderTask(WebReaderActivity.this, 1));
                    return;
                }
                Config config = Config.find(Uri.fromFile(file).toString(), 2);
                runOnUiThread(new DispatchTask2(10, WebReaderActivity.this, config, file));
            });
        }

        @JavascriptInterface
        public void close() {
            runOnUiThread(new ReaderTask(WebReaderActivity.this, 0));
        }
    }

    // Fetches an image shown in the page ("readerpic://", "file://" or http) into the file.
    private boolean download(String src, File target) {
        try {
            if (src.startsWith("file://")) {
                Files.copy(new File(Uri.parse(src).getPath()).toPath(), target.toPath());
                return true;
            }
            String url = src.startsWith("readerpic://") ? Uri.parse(src).getQueryParameter("u") : src;
            Request.Builder request = new Request.Builder().url(url);
            for (Map.Entry<String, String> header : headers.entrySet()) request.header(header.getKey(), header.getValue());
            try (Response response = httpClient.newCall(request.build()).execute(); OutputStream output = new FileOutputStream(target)) {
                if (!response.isSuccessful()) return false;
                output.write(response.body().bytes());
                return true;
            }
        } catch (Exception e) {
            return false;
        }
    }

    // The value of a header, whatever the case of its name, or null.
    public static String findHeader(String name, Map map) {
        if (map == null) return null;
        for (Object key : map.keySet()) {
            if (key != null && name.equalsIgnoreCase(key.toString())) return (String) map.get(key);
        }
        return null;
    }

    public static String escapeJson(String text) {
        String quoted = JSONObject.quote(text == null ? "" : text);
        return quoted.substring(1, quoted.length() - 1);
    }

    // Reader JSON of a failure, shown as a text chapter.
    public static String errorJson(String message) {
        return "{\"kind\":1,\"title\":\"加载失败\",\"content\":\"" + escapeJson(message) + "\",\"chapters\":[],\"loading\":false}";
    }

    public static boolean isImage(String lowName) {
        return lowName.endsWith(".jpg") || lowName.endsWith(".jpeg") || lowName.endsWith(".png") || lowName.endsWith(".webp") || lowName.endsWith(".gif") || lowName.endsWith(".bmp");
    }

    // Names in natural order: "2.jpg" before "10.jpg", ignoring case.
    public static int compareFileNames(String a, String b) {
        Matcher ma = Pattern.compile("\\d+|\\D+").matcher(a.toLowerCase(Locale.ROOT));
        Matcher mb = Pattern.compile("\\d+|\\D+").matcher(b.toLowerCase(Locale.ROOT));
        while (ma.find() && mb.find()) {
            String pa = ma.group();
            String pb = mb.group();
            int result;
            if (Character.isDigit(pa.charAt(0)) && Character.isDigit(pb.charAt(0))) {
                result = Long.compare(Long.parseLong(pa.length() > 18 ? pa.substring(0, 18) : pa), Long.parseLong(pb.length() > 18 ? pb.substring(0, 18) : pb));
            } else {
                result = pa.compareTo(pb);
            }
            if (result != 0) return result;
        }
        return a.compareToIgnoreCase(b);
    }

    private static String htmlText(String html) {
        return Html.fromHtml(html.replaceAll("(?i)<br\\s*/?>|</p>|</div>", "\n"), Html.FROM_HTML_MODE_LEGACY).toString();
    }

    // A text file's content: UTF-8 when it decodes cleanly, else GBK; html files lose their markup.
    public static String readText(File file) throws Exception {
        byte[] data = Files.readAllBytes(file.toPath());
        String text;
        try {
            text = StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(data)).toString();
        } catch (CharacterCodingException e) {
            text = new String(data, Charset.forName("GBK"));
        }
        String name = file.getName().toLowerCase(Locale.ROOT);
        return name.endsWith(".html") || name.endsWith(".htm") ? htmlText(text) : text;
    }

    private static JSONObject localJson(String name, int kind) throws Exception {
        JSONObject json = new JSONObject();
        json.put("siteKey", "");
        json.put("flag", "");
        json.put("vodId", "");
        json.put("vodName", name);
        json.put("vodPic", "");
        json.put("current", 0);
        json.put("kind", kind);
        json.put("title", name);
        json.put("loading", false);
        return json;
    }

    // A folder of the cache for the pages of one local file.
    private static File pageFolder(File file) {
        File folder = new File(App.context.getCacheDir(), "webreader/" + Integer.toHexString(file.getAbsolutePath().hashCode()));
        folder.mkdirs();
        return folder;
    }

    /**
     * A PDF (its pages drawn into images) or a single image, as an image chapter.
     */
    public static String readDocument(File file, boolean pdf) throws Exception {
        JSONObject json = localJson(file.getName(), 2);
        JSONArray images = new JSONArray();
        if (!pdf) {
            images.put(Uri.fromFile(file).toString());
        } else {
            File folder = pageFolder(file);
            try (PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))) {
                for (int i = 0; i < renderer.getPageCount(); i++) {
                    File image = new File(folder, "page" + i + ".png");
                    if (!image.exists()) {
                        try (PdfRenderer.Page page = renderer.openPage(i)) {
                            // Pages are drawn 1280 pixels wide.
                            int width = 1280;
                            int height = page.getWidth() == 0 ? width : width * page.getHeight() / page.getWidth();
                            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                            bitmap.eraseColor(Color.WHITE);
                            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                            try (OutputStream output = new FileOutputStream(image)) {
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
                            }
                            bitmap.recycle();
                        }
                    }
                    images.put(Uri.fromFile(image).toString());
                }
            }
        }
        json.put("images", images);
        json.put("chapters", new JSONArray());
        return json.toString();
    }

    /**
     * A zip of images (a comic: the images in name order) or of text files (one chapter each).
     */
    public String readZip(File file) throws Exception {
        File folder = pageFolder(file);
        ArrayList<File> images = new ArrayList<>();
        JSONArray chapters = new JSONArray();
        try (ZipFile zip = new ZipFile(file)) {
            ArrayList<ZipEntry> entries = new ArrayList<>();
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) entries.add(e.nextElement());
            entries.sort((a, b) -> compareFileNames(a.getName(), b.getName()));
            for (ZipEntry entry : entries) {
                String low = entry.getName().toLowerCase(Locale.ROOT);
                if (entry.isDirectory()) continue;
                if (isImage(low)) {
                    // Named by the entry's path, so the files sort like the entries.
                    File image = new File(folder, entry.getName().replaceAll("[\\\\/:*?\"<>|]", "_"));
                    if (!image.exists()) {
                        try (InputStream input = zip.getInputStream(entry)) {
                            Files.copy(input, image.toPath());
                        }
                    }
                    images.add(image);
                } else if (low.endsWith(".txt")) {
                    try (InputStream input = zip.getInputStream(entry)) {
                        File text = new File(folder, "t" + Integer.toHexString(entry.getName().hashCode()) + ".txt");
                        if (!text.exists()) Files.copy(input, text.toPath());
                        JSONObject chapter = new JSONObject();
                        chapter.put("name", new File(entry.getName()).getName());
                        chapter.put("content", readText(text));
                        chapters.put(chapter);
                    }
                }
            }
        }
        if (images.isEmpty() && chapters.length() == 0) return errorJson("压缩包里没有图片或文本");
        JSONObject json = localJson(file.getName(), images.isEmpty() ? 1 : 2);
        if (!images.isEmpty()) {
            // The images go in the natural order of their names inside the zip.
            images.sort(new MultiComparator(29));
            JSONArray urls = new JSONArray();
            for (File image : images) urls.put(Uri.fromFile(image).toString());
            json.put("images", urls);
            json.put("chapters", new JSONArray());
        } else {
            json.put("chapters", chapters);
            json.put("content", chapters.getJSONObject(0).getString("content"));
            json.put("title", chapters.getJSONObject(0).getString("name"));
        }
        return json.toString();
    }

    /**
     * An EPUB: the text of each document in reading order (the OPF spine) as one chapter, named by
     * its first heading or its file.
     */
    public String readEpub(File file) throws Exception {
        try (ZipFile zip = new ZipFile(file)) {
            String container = entryText(zip, "META-INF/container.xml");
            Matcher root = Pattern.compile("full-path=\"([^\"]+)\"").matcher(container);
            if (!root.find()) return errorJson("EPUB 缺少 container.xml");
            String opfPath = root.group(1);
            String base = opfPath.contains("/") ? opfPath.substring(0, opfPath.lastIndexOf('/') + 1) : "";
            String opf = entryText(zip, opfPath);
            HashMap<String, String> manifest = new HashMap<>();
            Matcher item = Pattern.compile("<item\\b[^>]*>").matcher(opf);
            while (item.find()) {
                Matcher id = Pattern.compile("\\bid=\"([^\"]+)\"").matcher(item.group());
                Matcher href = Pattern.compile("\\bhref=\"([^\"]+)\"").matcher(item.group());
                if (id.find() && href.find()) manifest.put(id.group(1), href.group(1));
            }
            JSONArray chapters = new JSONArray();
            Matcher ref = Pattern.compile("<itemref\\b[^>]*idref=\"([^\"]+)\"").matcher(opf);
            while (ref.find()) {
                String href = manifest.get(ref.group(1));
                if (href == null) continue;
                String html = entryText(zip, base + Uri.decode(href));
                String text = htmlText(html.replaceAll("(?is)<head.*?</head>", "")).trim();
                if (text.isEmpty()) continue;
                Matcher heading = Pattern.compile("(?is)<h[1-3][^>]*>(.*?)</h[1-3]>").matcher(html);
                JSONObject chapter = new JSONObject();
                chapter.put("name", heading.find() ? htmlText(heading.group(1)).trim() : new File(href).getName());
                chapter.put("content", text);
                chapters.put(chapter);
            }
            if (chapters.length() == 0) return errorJson("EPUB 里没有可读的章节");
            Matcher title = Pattern.compile("(?is)<dc:title[^>]*>(.*?)</dc:title>").matcher(opf);
            JSONObject json = localJson(title.find() ? title.group(1).trim() : file.getName(), 1);
            json.put("chapters", chapters);
            json.put("title", chapters.getJSONObject(0).getString("name"));
            json.put("content", chapters.getJSONObject(0).getString("content"));
            return json.toString();
        }
    }

    private static String entryText(ZipFile zip, String name) throws Exception {
        ZipEntry entry = zip.getEntry(name);
        if (entry == null) return "";
        try (InputStream input = zip.getInputStream(entry)) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            input.transferTo(output);
            return output.toString("UTF-8");
        }
    }
}
