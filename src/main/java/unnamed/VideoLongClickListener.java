/*
 * Long-click actions for VideoActivity, picked by the action code given at construction. 0 and 2
 * show the info view. 1 hands the current stream's title, URL, headers, position and control title
 * to ExternalPlayer, then ends local playback. 3 copies the displayed name, 4 refreshes, 5 toggles
 * the playback speed, and 6 toggles the reset preference. 7 plays the previous item and any other
 * code the next one. Each action returns true and consumes the long click, except 4 when it cannot
 * refresh.
 */
package unnamed;

import android.view.View;

import com.tornerix.android.tv.ui.activity.VideoActivity;
import com.google.android.material.textview.MaterialTextView;
import com.lanmo.android.lab.R;

import java.lang.reflect.Type;
import java.util.List;

public final class VideoLongClickListener implements View.OnLongClickListener {
    public final int action;
    public final VideoActivity activity;

    public VideoLongClickListener(VideoActivity videoActivity, int i) {
        this.action = i;
        this.activity = videoActivity;
    }

    @Override
    public final boolean onLongClick(View view) {
        int i = this.action;
        boolean z = false;
        VideoActivity videoActivity = this.activity;
        switch (i) {
            case 0:
                List list = VideoActivity.CACHED_ITEMS;
                videoActivity.showInfo(true);
                return true;
            case 1:
                List list2 = VideoActivity.CACHED_ITEMS;
                ExternalPlayer.open(videoActivity, videoActivity.service.player.getTitle(), videoActivity.service.player.getUrl(), videoActivity.service.player.getHeaders(), videoActivity.service.player.player.getCurrentPosition(), videoActivity.binding.control.title.getText());
                videoActivity.finishPlayback(true);
                return true;
            case 2:
                List list3 = VideoActivity.CACHED_ITEMS;
                videoActivity.showInfo(true);
                return true;
            case 3:
                List list4 = VideoActivity.CACHED_ITEMS;
                PatternHolder.copy(videoActivity.binding.name.getText().toString());
                return true;
            case 4:
                List list5 = VideoActivity.CACHED_ITEMS;
                // The refresh runs only in playback state 3 or once the player is prepared;
                // otherwise false is returned and the long click is not consumed.
                if (videoActivity.service.player.getPlaybackState() == 3 || videoActivity.service.player.isPrepared()) {
                    videoActivity.onRefresh();
                    z = true;
                }
                return z;
            case 5:
                List list6 = VideoActivity.CACHED_ITEMS;
                MaterialTextView materialTextView = (MaterialTextView) ((ControlBinding) videoActivity.binding.control.binding).speed;
                PlayerController playerController = videoActivity.service.player;
                // Toggles between 1.0 and the stored speed: at 1.0 it applies
                // PlayerUtils.getPlaySpeed(), at any other speed it returns to 1.0. The text that
                // applySpeed returns becomes the speed label.
                materialTextView.setText(playerController.applySpeed(playerController.speed == 1.0f ? PlayerUtils.getPlaySpeed() : 1.0f));
                // The speed the player ends up with is written back to the stored setting and
                // mirrored in speedView.
                PlayerUtils.setPlaySpeed(videoActivity.service.player.speed);
                videoActivity.speedView.setSpeed(videoActivity.service.player.speed);
                videoActivity.hideControls();
                return true;
            case 6:
                List list7 = VideoActivity.CACHED_ITEMS;
                Type type = KeywordType.TYPE;
                // Flips the stored index between 0 and 1, since |0 - 1| = 1 and |1 - 1| = 0. The
                // label then shows the matching entry of R.array.select_reset.
                Prefs.putInt(Math.abs(Prefs.getInt("reset", 0) - 1), "reset");
                ((MaterialTextView) ((ControlBinding) videoActivity.binding.control.binding).reset).setText(DisplayUtil.getStringArray(R.array.select_reset)[Prefs.getInt("reset", 0)]);
                return true;
            case 7:
                List list8 = VideoActivity.CACHED_ITEMS;
                videoActivity.hideControls();
                // Controls are hidden before the player moves to the previous item; the default
                // branch does the same for the next item.
                videoActivity.onPrev(0);
                return true;
            default:
                List list9 = VideoActivity.CACHED_ITEMS;
                videoActivity.hideControls();
                videoActivity.onNext(0);
                return true;
        }
    }
}
