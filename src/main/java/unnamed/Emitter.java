package unnamed;

import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.ui.danmaku.DanmakuView;

import com.tornerix.android.tv.App;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;
import okhttp3.Response;
import okio.Okio;

/**
 * The danmaku engine's emitter. It loads the danmaku file of a URI (rows like
 * {@code <d p="seconds,mode,size,colour,...">text</d>}) as pages of maxDurationMs of video each,
 * keeps the pages around the playback position, and on every tick hands the comments that came
 * due to the DanmakuView. Loads run on the "live-danmaku-batch" thread, ticks are timed on the
 * "live-danmaku-retry" thread and run on the main thread.
 */
public final class Emitter {
    public static final long TICK_MS = 200;
    public static final Pattern ROW = Pattern.compile("<d\\s+p=\"([^\"]*)\"[^>]*>(.*?)</d>", Pattern.DOTALL);

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ExecutorService batch = Executors.newSingleThreadExecutor(new AppThreadFactory(7));
    public final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(new AppThreadFactory(8));
    // Counts URI loads, installed sources and tick loops; work of an older count is dropped.
    public final AtomicInteger generation = new AtomicInteger();
    public final AtomicInteger requestToken = new AtomicInteger();
    public final AtomicInteger activeKey = new AtomicInteger();
    // Loaded pages by index.
    public final Map<Integer, List> cache = new ConcurrentHashMap<>();
    public ControllerLink link;
    public DanmakuView danmakuView;
    public Uri currentUri;
    public boolean failed;
    public Future pendingLoad;
    public PagedSource pagedSource;
    public int maxDurationMs = 60000;
    public int pageCount;
    // The comments of the loaded pages firstIndex..lastIndex, by time.
    public DanmakuEntry[] entries = new DanmakuEntry[0];
    public int firstIndex;
    public int lastIndex = -1;
    public boolean loadingAhead;
    // Comments up to this playback time were handed on; -1 after a reset.
    public long emittedMs = -1;

    public Emitter(Object controller, DanmakuView view) {
        this.link = new ControllerLink(controller);
        this.danmakuView = view;
    }

    // Starts loading the danmaku of uri; a failure is reported to the controller.
    public void load(Uri uri, long positionMs) {
        clear();
        currentUri = uri;
        int gen = generation.get();
        int token = requestToken.get();
        pendingLoad = batch.submit(() -> {
            try {
                App.post(new DanmakuLoadTask(this, token, open(uri), positionMs));
            } catch (IOException e) {
                App.post(new ErrorDispatchTask(this, gen, uri, e, 0));
            }
        });
    }

    // Stops the current danmaku and empties the view.
    public void clear() {
        generation.incrementAndGet();
        requestToken.incrementAndGet();
        if (pendingLoad != null) pendingLoad.cancel(true);
        pendingLoad = null;
        currentUri = null;
        failed = false;
        pagedSource = null;
        pageCount = 0;
        cache.clear();
        entries = new DanmakuEntry[0];
        firstIndex = 0;
        lastIndex = -1;
        reset();
        if (danmakuView != null) danmakuView.e();
    }

    // Shows or hides the comments.
    public void setVisible(boolean visible) {
        if (danmakuView == null) return;
        danmakuView.v.a = visible;
        danmakuView.setVisibility(visible ? 0 : 8);
        danmakuView.invalidate();
    }

    // Ends the tick loop; the next tick starts over at the playback position.
    public void reset() {
        activeKey.incrementAndGet();
        emittedMs = -1;
        loadingAhead = false;
    }

    // The page that holds timeMs.
    public int indexOf(long timeMs) {
        if (pageCount <= 0) return 0;
        return (int) Math.min(pageCount - 1, Math.max(0, timeMs) / maxDurationMs);
    }

    // The source of token is installed: loads its first pages and starts ticking.
    public void onLoaded(int token) {
        if (requestToken.get() != token) return;
        pendingLoad = null;
        loadingAhead = true;
        batch.execute(new EmitTask(this, pagedSource, firstIndex, 2, 0));
        dispatch(activeKey.get());
    }

    /**
     * Loads count pages from offset (on the batch thread) and merges them into entries on the main
     * thread. ahead keeps the pages loaded before; otherwise only the new range stays.
     */
    public void emit(PagedSource source, int offset, int count, boolean ahead) {
        int end = Math.min(source.getPageCount(), offset + count);
        try {
            for (int page = Math.max(0, offset); page < end; page++) {
                if (!cache.containsKey(page)) cache.put(page, source.loadPage(page));
            }
        } catch (IOException e) {
            App.post(new ErrorDispatchTask(this, generation.get(), currentUri, e, 1));
            return;
        }
        handler.post(() -> {
            if (source != pagedSource) return;
            loadingAhead = false;
            if (!ahead) cache.keySet().removeIf(page -> page < offset || page >= end);
            firstIndex = ahead ? Math.min(firstIndex, offset) : offset;
            lastIndex = ahead ? Math.max(lastIndex, end - 1) : end - 1;
            ArrayList<DanmakuEntry> rows = new ArrayList<>();
            for (List page : cache.values()) rows.addAll(page);
            rows.sort(Comparator.comparingLong(row -> row.timeMs));
            entries = rows.toArray(new DanmakuEntry[0]);
        });
    }

    // One tick of loop key: hands on the comments due since the last tick and times the next tick.
    public void dispatch(int key) {
        if (activeKey.get() != key || pagedSource == null) return;
        PlayerController controller = link == null ? null : (PlayerController) link.target;
        DanmakuView view = danmakuView;
        if (controller != null && view != null) {
            long position = controller.getCurrentPosition();
            view.v.b = !controller.isPlaying();
            int page = indexOf(position);
            if (emittedMs < 0 || position < emittedMs || position - emittedMs > 5000) {
                // A start or a seek: nothing is replayed, and pages far from here are swapped out.
                emittedMs = position;
                if ((page < firstIndex || page > lastIndex) && !loadingAhead) {
                    loadingAhead = true;
                    batch.execute(new EmitTask(this, pagedSource, page, 2, 2));
                }
            } else {
                ArrayList<DanmakuItem> due = new ArrayList<>();
                DanmakuEntry[] rows = entries;
                int i = firstAfter(rows, emittedMs);
                for (; i < rows.length && rows[i].timeMs <= position; i++) due.add(new DanmakuItem(rows[i].text, rows[i].color));
                emittedMs = position;
                if (!due.isEmpty()) new DispatchTask6(view, view.r.get(), due, 1).run();
                // The next page is loaded half a page ahead of time.
                if (indexOf(position + maxDurationMs / 2) > lastIndex && lastIndex + 1 < pageCount && !loadingAhead) {
                    loadingAhead = true;
                    batch.execute(new EmitTask(this, pagedSource, lastIndex + 1, 1, 1));
                }
            }
        }
        timer.schedule(new DeferredAction(this, key, 0), TICK_MS, TimeUnit.MILLISECONDS);
    }

    // Index of the first row after timeMs.
    private static int firstAfter(DanmakuEntry[] rows, long timeMs) {
        int low = 0, high = rows.length;
        while (low < high) {
            int mid = (low + high) >>> 1;
            if (rows[mid].timeMs <= timeMs) low = mid + 1;
            else high = mid;
        }
        return low;
    }

    // Reads and parses the danmaku file of uri into pages.
    public PagedSource open(Uri uri) throws IOException {
        String text;
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            try (Response response = ConfigRepository.client().newCall(new Request.Builder().url(uri.toString()).build()).execute()) {
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                text = response.body().string();
            }
        } else if ("content".equals(scheme)) {
            try (InputStream in = App.instance.getContentResolver().openInputStream(uri)) {
                if (in == null) throw new IOException("Cannot open " + uri);
                text = Okio.buffer(Okio.source(in)).readUtf8();
            }
        } else {
            try (InputStream in = new FileInputStream(scheme == null ? uri.toString() : uri.getPath())) {
                text = Okio.buffer(Okio.source(in)).readUtf8();
            }
        }
        return parse(text);
    }

    // Each row's p holds the time in seconds first and the colour as a decimal RGB fourth.
    public PagedSource parse(String text) {
        ArrayList<DanmakuEntry> rows = new ArrayList<>();
        Matcher matcher = ROW.matcher(text);
        while (matcher.find()) {
            String[] p = matcher.group(1).split(",");
            try {
                long time = (long) (Double.parseDouble(p[0]) * 1000);
                int color = p.length > 3 ? (int) (0xFF000000L | Long.parseLong(p[3].trim())) : Color.WHITE;
                String body = matcher.group(2).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&").trim();
                if (!body.isEmpty()) rows.add(new DanmakuEntry(time, body, color));
            } catch (NumberFormatException ignored) {
            }
        }
        int pages = 0;
        for (DanmakuEntry row : rows) pages = (int) Math.max(pages, row.timeMs / maxDurationMs + 1);
        List[] byPage = new List[pages];
        for (int i = 0; i < pages; i++) byPage[i] = new ArrayList<DanmakuEntry>();
        for (DanmakuEntry row : rows) byPage[(int) (row.timeMs / maxDurationMs)].add(row);
        List<List> list = Arrays.asList(byPage);
        return new PagedSource() {
            @Override
            public int getPageCount() {
                return list.size();
            }

            @Override
            public List loadPage(int i) {
                return list.get(i);
            }
        };
    }
}
