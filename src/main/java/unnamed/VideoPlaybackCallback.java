/*
 * Forwards player control events to one VideoActivity. Exit finishes it, while pause, restart,
 * leave and next-track call into its playback methods.
 */
package unnamed;

import com.tornerix.android.tv.ui.activity.VideoActivity;
import com.github.catvod.crawler.SpiderDebug;

import java.util.List;

public final class VideoPlaybackCallback implements ControlListener {
    public final VideoActivity activity;

    public VideoPlaybackCallback(VideoActivity videoActivity) {
        this.activity = videoActivity;
    }

    @Override
    public final void onExit() {
        this.activity.finish();
    }

    @Override
    public final void onAudioNext() {
        VideoActivity videoActivity = this.activity;
        if (SpiderDebug.isEnabled()) {
            SpiderDebug.log("audio-auto-next", "activity onNext audioStage=%s episode=%s", videoActivity.audioStage, videoActivity.getCurrentEpisode() == null ? "null" : videoActivity.getCurrentEpisode().getName());
        }
        // In the audio stage playNextAudio is tried first. Outside that stage, or when it returns
        // false, playNext(true) runs instead.
        if (!videoActivity.audioStage || !videoActivity.playNextAudio()) {
            videoActivity.playNext(true);
        }
    }

    @Override
    public final void onPause() {
        List objectList = VideoActivity.entries;
        this.activity.pausePlayback();
    }

    @Override
    public final void onRestart() {
        List objectList = VideoActivity.entries;
        VideoActivity videoActivity = this.activity;
        // clear the saved position
        videoActivity.history.setPosition(-9223372036854775807L);
        // A player that needs a refresh reloads through the activity; otherwise playback restarts
        // in place.
        if (videoActivity.service.player.needsRefresh()) {
            videoActivity.refresh();
        } else {
            videoActivity.service.player.restart();
        }
    }

    @Override
    public final void onLeave() {
        VideoActivity videoActivity = this.activity;
        // leaving is set before prepareLeave and PatternHolder.handleLeave run.
        videoActivity.leaving = true;
        List objectList = VideoActivity.entries;
        videoActivity.prepareLeave();
        PatternHolder.handleLeave(videoActivity);
    }
}
