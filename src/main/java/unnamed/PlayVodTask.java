package unnamed;

import com.tornerix.android.tv.ui.activity.VideoActivity;

/**
 * Opens the player for a vod the web home page chose: its site, id, title, pictures and the play
 * flag it asked for.
 */
public final class PlayVodTask implements Runnable {
    public final BitmapPool2 bridge;
    public final String siteKey, vodId, title, pic, wallPic, flag;
    public final int kind;

    public PlayVodTask(BitmapPool2 bridge, String siteKey, String vodId, String title, String pic, String wallPic, String flag, int kind) {
        this.bridge = bridge;
        this.siteKey = siteKey;
        this.vodId = vodId;
        this.title = title;
        this.pic = pic;
        this.wallPic = wallPic;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public void run() {
        VideoActivity.start(bridge.activity, siteKey, vodId, title, pic, flag, false, wallPic, null, null);
    }
}
