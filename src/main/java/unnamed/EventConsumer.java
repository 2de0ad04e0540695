package unnamed;

import com.tornerix.android.tv.ui.activity.VideoActivity;

import java.util.List;
import java.util.function.Consumer;

/**
 * Results handed back to the video screen on the main thread: a parse result shows the tracks; a
 * list of karaoke tracks found is offered as a choice, and the picked one is imported.
 */
public final class EventConsumer implements Consumer {
    public final VideoActivity activity;
    public final int kind;

    public EventConsumer(VideoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Object data) {
        if (data instanceof ParseResult2) {
            activity.showTracks((ParseResult2) data);
            return;
        }
        List items = (List) data;
        if (items.isEmpty()) {
            MessageUtil.showToastResource(R.string.player_karaoke_track_none);
            return;
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(items.get(i));
        activity.showSingleChoiceDialog(activity.getString(R.string.player_karaoke_track_search), labels, -1, new PositionListener() {
            @Override
            public void onPositionChanged(int position) {
                DelayedExecutor.execute(new ImportTask(activity, String.valueOf(items.get(position)), 1));
            }
        }, kind);
    }
}
