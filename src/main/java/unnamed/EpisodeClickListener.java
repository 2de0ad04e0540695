/*
 * Click listener that forwards an Episode to the VideoActivity held by an AdapterHolder, with mode
 * picking the action.
 */
package unnamed;

import android.view.View;

import com.tornerix.android.tv.bean.Episode;
import com.tornerix.android.tv.ui.activity.VideoActivity;

public final class EpisodeClickListener implements View.OnClickListener {
    public final int mode;
    public final AdapterHolder holder;
    public final Episode episode;

    public EpisodeClickListener(AdapterHolder adapterHolder, Episode episode, int i) {
        this.mode = i;
        this.holder = adapterHolder;
        this.episode = episode;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        Episode episode = this.episode;
        AdapterHolder adapterHolder = this.holder;
        switch (i) {
            case 0:
                // host is cast without a check, so the holder must belong to a VideoActivity or a
                // ClassCastException follows.
                VideoActivity videoActivity = (VideoActivity) adapterHolder.host;
                videoActivity.selectEpisode(episode);
                return;
            // Any mode other than 0 stores the converted episode URL in pendingUrl, closes an open
            // dialog, then starts playback; a null episode makes the click do nothing.
            default:
                VideoActivity videoActivity2 = (VideoActivity) adapterHolder.host;
                if (episode != null) {
                    videoActivity2.pendingUrl = VideoActivity.convertUrl(episode.getUrl());
                    BaseDialog baseDialog = videoActivity2.dialog;
                    if (baseDialog != null) {
                        baseDialog.dismiss();
                    }
                    videoActivity2.playEpisode(episode);
                    return;
                }
                return;
        }
    }
}
