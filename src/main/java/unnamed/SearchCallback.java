package unnamed;

import com.tornerix.android.tv.bean.Result;
import com.tornerix.android.tv.bean.Site;

import java.util.function.Consumer;

/**
 * Records how a site answered a search in its health statistics (KeyParser.g); kind 0 takes the
 * result, kind 1 the failure. An answer within three seconds counts as fast.
 */
public final class SearchCallback implements Consumer<Object> {
    public final Site site;
    public final long startTime;
    public final int kind;

    public SearchCallback(Site site, long startTime, int kind) {
        this.site = site;
        this.startTime = startTime;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        String key = AppState.instance.getConfig().getId() + ":" + site.getKey();
        long now = System.currentTimeMillis();
        synchronized (KeyParser.class) {
            HealthStats stats = (HealthStats) KeyParser.g.get(key);
            if (stats == null) KeyParser.g.put(key, stats = new HealthStats());
            if (kind == 0) {
                if (((Result) value).getList().isEmpty()) stats.b++;
                else stats.a++;
                if (now - startTime < 3000) stats.e++;
                stats.f = 0;
                stats.j = now;
            } else {
                stats.c++;
                stats.f++;
                stats.k = now;
            }
        }
        if (kind != 0) KeyParser.recordError(((Throwable) value).getMessage());
    }
}
