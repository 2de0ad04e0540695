package unnamed;

import androidx.lifecycle.ViewModel;

import com.tornerix.android.tv.bean.Channel;
import com.tornerix.android.tv.bean.Epg;
import com.tornerix.android.tv.bean.Live;
import com.tornerix.android.tv.bean.Result;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.Consumer;
import java.util.zip.GZIPInputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads for the live screen, off the main thread: a source's channels (live) and then its XMLTV
 * guide (status: whether channels got guides), the play address of a channel (result) and the
 * channel's guide of today (epg). Failures go through ResultConsumer2.
 */
public class LiveViewModel extends ViewModel {
    public final LiveDataHolder<Live> live = new LiveDataHolder<>();
    public final LiveDataHolder<Epg> epg = new LiveDataHolder<>();
    public final LiveDataHolder<Result> result = new LiveDataHolder<>();
    public final LiveDataHolder<Boolean> status = new LiveDataHolder<>();
    public final ExecutorService executor = Executors.newFixedThreadPool(3);
    public Future<?> liveTask;
    public Future<?> urlTask;
    // The channel whose guide was asked for last; it gets its guide again once a guide is read.
    public volatile Channel current;

    // Reads the source's playlist into its groups, then its guide.
    public void getLive(Live item) {
        cancel(liveTask);
        liveTask = submit(() -> {
            Live value = (Live) new CallableDispatcher(item, 0).call();
            if (value.getGroups().isEmpty()) throw new SourceException("直播源没有频道");
            live.post(value);
            getGuide(value);
            return null;
        }, new ResultConsumer2(this, 3));
    }

    // Reads the source's guide, then hands the last channel its guide again.
    public void getGuide(Live value) {
        submit(() -> {
            loadGuide(value);
            if (current != null) getEpg(current);
            return null;
        }, new ResultConsumer2(this, 1));
    }

    // The play address of the channel's line in use.
    public void getUrl(Channel channel) {
        cancel(urlTask);
        urlTask = submit(() -> {
            String url = (String) new CallableDispatcher(channel, 1).call();
            if (url.isEmpty()) throw new SourceException("频道没有播放地址");
            Result value = new Result();
            value.setUrl(url);
            result.post(value);
            return null;
        }, new ResultConsumer2(this, 0));
    }

    // The channel's guide of today, keyed by its tvg id; empty when the guide has no such day.
    public void getEpg(Channel channel) {
        current = channel;
        submit(() -> {
            String today = LocalDate.now().format(DateFormats.DATE);
            Epg value = Epg.create(channel.getTvgId(), today);
            for (Epg day : channel.getDataList()) if (day.getDate().equals(today)) value.getList().addAll(day.getList());
            // A guide asked for a channel left meanwhile is dropped.
            if (channel == current) epg.post(value);
            return null;
        }, new ResultConsumer2(this, 2));
    }

    // The guide in use: the user's chosen address, else the source's own.
    public static String getGuideUrl(Live value) {
        String url = EpgPreferences.getCurrent();
        return url.isEmpty() ? (value.epg == null ? "" : value.epg.trim()) : url;
    }

    // Reads the XMLTV guide (plain or gzip) into days per channel id and display name, and gives
    // each channel of the source its days and a logo it lacks.
    public Object loadGuide(Live value) throws Exception {
        value.getGroups().stream().flatMap(new ValueMapper4(28)).forEach(channel -> ((Channel) channel).setDataList(new ArrayList<>()));
        String url = getGuideUrl(value);
        if (url.isEmpty()) {
            status.post(Boolean.FALSE);
            return null;
        }
        Tv tv;
        try (Response response = ConfigRepository.client().newCall(new Request.Builder().url(url).build()).execute()) {
            InputStream stream = new BufferedInputStream(response.body().byteStream());
            stream.mark(2);
            boolean gzip = stream.read() == 0x1f && stream.read() == 0x8b;
            stream.reset();
            tv = Tv.parse(gzip ? new GZIPInputStream(stream) : stream);
        }
        ZoneId zone = ZoneId.systemDefault();
        HashMap<String, LinkedHashMap<String, Epg>> data = new HashMap<>();
        HashMap<String, String> logos = new HashMap<>();
        for (Tv.Programme programme : tv.programmes) {
            long start = CustomTimePattern1.parseTime(programme.getStart(), zone);
            if (start == 0) continue;
            String date = DateFormats.DATE.format(Instant.ofEpochMilli(start).atZone(zone));
            Epg day = data.computeIfAbsent(programme.getChannel(), key -> new LinkedHashMap<>()).computeIfAbsent(date, new MappingFunction(programme.getChannel(), 3));
            new DispatchConsumer(day, zone, 1).accept(programme);
        }
        for (Tv.Channel channel : tv.channels) {
            LinkedHashMap<String, Epg> days = data.get(channel.getId());
            if (!channel.icon.isEmpty()) logos.putIfAbsent(channel.getId(), channel.icon);
            for (String name : channel.names) {
                if (days != null) data.putIfAbsent(name, days);
                if (!channel.icon.isEmpty()) logos.putIfAbsent(name, channel.icon);
            }
        }
        CommentHeader header = new CommentHeader(8);
        header.dataByTvgId = data;
        header.logoByTvgId = logos;
        int[] counts = new int[2];
        value.getGroups().stream().flatMap(new ValueMapper4(28)).forEach(new DispatchConsumer(header, counts, 2));
        status.post(counts[0] > 0);
        return null;
    }

    public Future<?> submit(Callable<Object> task, Consumer<Throwable> onError) {
        return executor.submit(() -> {
            try {
                task.call();
            } catch (Throwable e) {
                if (Thread.currentThread().isInterrupted()) return;
                e.printStackTrace();
                onError.accept(e);
            }
        });
    }

    public void cancel(Future<?> task) {
        if (task != null) task.cancel(true);
    }

    @Override
    protected void onCleared() {
        executor.shutdownNow();
    }
}
