package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tornerix.android.tv.App;
import com.tornerix.android.tv.remote.RemoteClient;
import com.tornerix.android.tv.remote.RemoteModels;
import com.tornerix.android.tv.ui.activity.VideoActivity;

import java.io.FileWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Background work picked by kind. Kind 8 makes the karaoke track of what plays from its lyrics:
 * one span per lyrics line, from its start to the next line's, written as the pitch data of the
 * track. The spans carry no pitch: reading pitch from the audio needs the pitch model, which this
 * build does not have. Progress goes to the screen's progress sheet; the result comes back through
 * DispatchTask2 kind 5. Kind 7 runs on the main thread with a hot list answer of the search
 * screen: the parser reads its words, which the list then shows. Kind 6 asks a trusted device to
 * sync with this one.
 */
public final class ProfileTask extends CancellableTask {
    public final int kind;
    public final LyricsRequest request;
    public final List lines;
    public HotAdapter hotList;
    public ResponseParser parser;
    public String body;

    public ProfileTask(int kind, StringResponseCallback callback, HotAdapter hotList, Logger2 parser, String body) {
        this.kind = kind;
        this.activity = callback.jobQueue;
        this.request = null;
        this.lines = null;
        this.hotList = hotList;
        this.parser = parser;
        this.body = body;
    }

    // Kind 3: the trusted device is asked for the sites of a config ("config.sites"); the answer
    // goes to the callback on the main thread.
    public RemoteModels.RemoteProfile profile;
    public RemoteSite site;
    public JsonObject config;
    public RemoteCallback callback;

    public ProfileTask(int kind, RemoteModels.RemoteProfile profile, RemoteSite site, JsonObject config, RemoteCallback callback) {
        this.kind = kind;
        this.request = null;
        this.lines = null;
        this.profile = profile;
        this.site = site;
        this.config = config;
        this.callback = callback;
    }

    // Kind 6: the trusted device of the site is asked to sync ("sync"); the page's state shows how
    // it went.
    public ConfigState state;

    public ProfileTask(int kind, RemoteModels.RemoteProfile profile, RemoteSite site, BaseActivity activity, ConfigState state) {
        this.kind = kind;
        this.request = null;
        this.lines = null;
        this.profile = profile;
        this.site = site;
        this.activity = activity;
        this.state = state;
    }

    public ProfileTask(int kind, VideoActivity activity, LyricsRequest request, List lines, AtomicBoolean cancelled) {
        this.kind = kind;
        this.activity = activity;
        this.request = request;
        this.lines = lines;
        this.cancelled = cancelled;
    }

    @Override
    public Object doWork() throws Exception {
        if (kind == 3) {
            RemoteModels.RemoteCommand command = new RemoteClient(profile).command(site.device.deviceId, site.group.groupToken, "config.sites", config);
            App.post(() -> callback.onCommand(command));
            return command;
        }
        if (kind == 6) {
            BaseActivity page = (BaseActivity) activity;
            try {
                RemoteModels.RemoteCommand command = new RemoteClient(profile).command(site.device.deviceId, site.group.groupToken, "sync", new JsonObject());
                JsonObject status = new JsonObject();
                status.addProperty("status", "done");
                App.post(() -> {
                    String text = state.commandLog = ConfigUtils.N(page, site, status, true);
                    ConfigUtils.O0(status, true);
                    ConfigUtils.j0(profile, site, text, false);
                    ConfigUtils.setBusy(state, false);
                    ConfigUtils.updateViews(page, state);
                });
                return command;
            } catch (Exception e) {
                App.post(new SendRunnable(22, state, e, page));
                return null;
            }
        }
        if (kind == 7) {
            hotList.setItems(parser.parseList(body));
            return null;
        }
        VideoActivity screen = (VideoActivity) activity;
        AtomicBoolean stop = (AtomicBoolean) cancelled;
        ProgressTracker tracker = new ProgressTracker(this);
        JsonArray spans = new JsonArray();
        ArrayList notes = new ArrayList();
        ParseResult2 result;
        try {
            for (int i = 0; i < lines.size(); i++) {
                LyricsParser.Line line = (LyricsParser.Line) lines.get(i);
                long end = i + 1 < lines.size() ? ((LyricsParser.Line) lines.get(i + 1)).time : Math.max(line.time, request.durationMs);
                JsonObject span = new JsonObject();
                span.addProperty("start", line.time);
                span.addProperty("end", end);
                span.addProperty("text", line.text);
                spans.add(span);
                notes.add(new RangedItem(line.time, end, i, 0, 0, ""));
                tracker.report((i + 1) * 100 / lines.size(), i + 1);
            }
            try (Writer writer = new FileWriter(UriUtils.getPitchFile(UriUtils.normalize(request.title)))) {
                writer.write(spans.toString());
            }
            result = new ParseResult2(true, new ResultEvent(notes, false), "");
        } catch (CancellationException e) {
            stop.set(true);
            result = ParseResult2.failure("cancelled");
        } catch (Exception e) {
            result = ParseResult2.failure(e.getMessage());
        }
        App.post(new DispatchTask2(5, screen, result, stop));
        return result;
    }
}
