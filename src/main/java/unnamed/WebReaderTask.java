/*
 * Runs one of two jobs for a WebReaderActivity, chosen by action. Action 0 fetches the title's
 * detail on the calling thread and picks a flag and an episode by the activity's targetName. It
 * then posts an EpisodeUpdateTask to the UI thread with position, or a DispatchTask6 with code 18
 * on any failure. Any other action tells the page's TTS script that the segment numbered position
 * has finished.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.WebView;

import com.tornerix.android.tv.bean.Episode;
import com.tornerix.android.tv.bean.Flag;
import com.tornerix.android.tv.bean.Result;
import com.tornerix.android.tv.bean.Vod;
import com.tornerix.android.tv.ui.web.WebReaderActivity;

public final class WebReaderTask implements Runnable {

    public final int action;
    public final WebReaderActivity activity;
    public final int position;

    /**
     * The second argument is the position and the third the action, the reverse of the field
     * order.
     */
    public WebReaderTask(WebReaderActivity webReaderActivity, int i, int i2) {
        this.action = i2;
        this.activity = webReaderActivity;
        this.position = i;
    }

    @Override
    public final void run() {
        Episode episode = null;
        switch (this.action) {
            case 0:
                WebReaderActivity webReaderActivity = this.activity;
                int i = this.position;
                try {
                    Result detail = PlaybackUtils.getDetail(webReaderActivity.siteKey, webReaderActivity.vodId);
                    Vod vod = detail == null ? null : detail.getVod();
                    // A missing detail or Vod is turned into an exception so it takes the same
                    // failure path as any thrown error.
                    if (vod == null) {
                        throw new IllegalStateException("\u8be6\u60c5\u52a0\u8f7d\u5931\u8d25");
                    }
                    vod.checkName(webReaderActivity.vodName);
                    vod.checkPic(webReaderActivity.vodPic);
                    Flag flag = null;
                    String str = webReaderActivity.targetName;
                    // A flag whose name equals targetName wins. An empty targetName or no match
                    // falls back to the first flag.
                    if (vod.getFlags() != null && !vod.getFlags().isEmpty()) {
                        if (!android.text.TextUtils.isEmpty(str)) {
                            for (Flag flag2 : vod.getFlags()) {
                                if (str.equals(flag2.getFlag())) {
                                    flag = flag2;
                                    break;
                                }
                            }
                        }
                        if (flag == null) {
                            flag = vod.getFlags().get(0);
                        }
                    }
                    // A missing flag or an empty episode list ends here with an
                    // IllegalStateException, which the catch reports through DispatchTask6 code 18.
                    if (flag == null || flag.getEpisodes() == null || flag.getEpisodes().isEmpty()) {
                        throw new IllegalStateException("\u6682\u65e0\u53ef\u9605\u8bfb\u7ae0\u8282");
                    }
                    String str2 = webReaderActivity.targetName;
                    if (flag.getEpisodes() != null && !flag.getEpisodes().isEmpty()) {
                        // The episode is looked up by targetName through find with false;
                        // otherwise the first episode is used.
                        if (!android.text.TextUtils.isEmpty(str2)) {
                            episode = flag.find(str2, false);
                            if (episode == null) {
                                episode = flag.getEpisodes().get(0);
                            }
                        } else {
                            episode = flag.getEpisodes().get(0);
                        }
                    }
                    // indexOf gives -1 for an episode not in the list, and that is clamped to 0.
                    int max = Math.max(0, flag.getEpisodes().indexOf(episode));
                    webReaderActivity.runOnUiThread(new EpisodeUpdateTask(webReaderActivity, i, flag, vod, max, episode == null ? "" : episode.getUrl()));
                    return;
                } catch (Throwable th) {
                    // Catching Throwable sends every failure, including those from getDetail and
                    // the checks above, to the UI thread with the same position.
                    webReaderActivity.runOnUiThread(new DispatchTask6(webReaderActivity, i, th, 18));
                    return;
                }
            default:
                WebReaderActivity webReaderActivity2 = this.activity;
                int i3 = this.position;
                WebView webView = webReaderActivity2.webView;
                if (webView != null) {
                    // No callback is given, so the script's result is ignored; with no WebView,
                    // nothing happens.
                    webView.evaluateJavascript("TTS._systemSegmentDone(" + i3 + ");", null);
                    return;
                }
                return;
        }
    }
}
