/*
 * Runnable that performs one of six VideoActivity actions picked by kind: fitting the side panel's
 * height, reapplying controller state, refreshing the layout, refreshing the control bar, checking
 * playback, or, for any other kind, showing the error state.
 */
package unnamed;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.ui.activity.VideoActivity;
import com.google.android.material.textview.MaterialTextView;
import com.lanmo.android.lab.R;

import java.util.List;

public final class VideoActivityTask2 implements Runnable {
    public final int kind;
    public final VideoActivity activity;

    public VideoActivityTask2(VideoActivity videoActivity, int i) {
        this.kind = i;
        this.activity = videoActivity;
    }

    @Override
    public final void run() {
        VideoActivity videoActivity = this.activity;
        switch (this.kind) {
            case 0:
                List list = VideoActivity.sharedList;
                // Runs only when the side panel is visible (0, View.VISIBLE) and the player
                // already has a measured height.
                if (videoActivity.binding.sidePanel.getVisibility() == 0 && videoActivity.binding.video.getHeight() > 0) {
                    int[] playerLoc = new int[2];
                    int[] sideLoc = new int[2];
                    videoActivity.binding.video.getLocationOnScreen(playerLoc);
                    videoActivity.binding.sidePanel.getLocationOnScreen(sideLoc);

                    int playerTop = playerLoc[1];
                    int playerBottom = playerTop + videoActivity.binding.video.getHeight();
                    int bottomMargin = DisplayUtil.dp2px(8); // 保持一个底部边距
                    // Example: a player top of 100 px and height of 600 give a bottom of 700; with
                    // panelOffset 50, dp2px(8) yielding 24, and a side panel top of 200, the cap
                    // is 700 - 50 - 24 - 200 = 426.
                    int maxHeight = playerBottom - videoActivity.panelOffset - bottomMargin - sideLoc[1];

                    // Skipping non-positive or unchanged values avoids a needless requestLayout on
                    // every run.
                    if (maxHeight > 0 && maxHeight != videoActivity.sidePanelMaxHeight) {
                        videoActivity.sidePanelMaxHeight = maxHeight;
                        videoActivity.binding.sidePanel.setMaxHeight(maxHeight);
                        videoActivity.binding.sidePanel.requestLayout();
                    }
                }
                return;
            case 1:
                List list2 = VideoActivity.sharedList;
                videoActivity.applyState(videoActivity.controller.state);
                return;
            case 2:
                List list3 = VideoActivity.sharedList;
                videoActivity.refreshLayout();
                return;
            case 3:
                List list4 = VideoActivity.sharedList;
                ViewUtil.refresh(videoActivity.binding.control.bar);
                App.post(videoActivity.pendingTask, 1000L);
                return;
            case 4:
                List list5 = VideoActivity.sharedList;
                videoActivity.checkPlayback();
                return;
            default:
                List list6 = VideoActivity.sharedList;
                // Error branch: the message, progress indicator, retry button and state view are
                // all updated together, so the screen ends in one consistent error display.
                String string = videoActivity.getString(R.string.error_detail);
                ((MaterialTextView) videoActivity.binding.error.text).setVisibility(0);
                ((MaterialTextView) videoActivity.binding.error.text).setText(string);
                videoActivity.hideProgress();
                videoActivity.binding.retry.setEnabled(true);
                videoActivity.binding.state.setState(3);
                return;
        }
    }
}
