package unnamed;

import android.media.AudioRecord;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.textview.MaterialTextView;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The danmaku settings page binding; the same class holds a microphone recorder's state (the
 * AudioRecord, its analysers and listener, and whether it runs) and a paged model.
 */
public final class PageState2 implements LayoutBinding {
    public View root;
    public Object danmakuApi, danmakuApiText, danmakuAuto, danmakuAutoText, danmakuLoad, danmakuLoadText, danmakuSpider, danmakuSpiderText;
    // The recorder; model is the karaoke page told of each measurement.
    public Object audioRecord, analyzer, filters, levelTracker;
    public Object running = new AtomicBoolean();
    public Object model;

    public PageState2() {
    }

    public PageState2(LinearLayoutCompat root, LinearLayoutCompat danmakuApi, MaterialTextView danmakuApiText, LinearLayoutCompat danmakuAuto, MaterialTextView danmakuAutoText, LinearLayoutCompat danmakuLoad, MaterialTextView danmakuLoadText, LinearLayoutCompat danmakuSpider, MaterialTextView danmakuSpiderText) {
        this.root = root;
        this.danmakuApi = danmakuApi;
        this.danmakuApiText = danmakuApiText;
        this.danmakuAuto = danmakuAuto;
        this.danmakuAutoText = danmakuAutoText;
        this.danmakuLoad = danmakuLoad;
        this.danmakuLoadText = danmakuLoadText;
        this.danmakuSpider = danmakuSpider;
        this.danmakuSpiderText = danmakuSpiderText;
    }

    // Stops recording and frees the microphone; later calls do nothing.
    public void release() {
        ((AtomicBoolean) running).set(false);
        AudioRecord record = (AudioRecord) audioRecord;
        audioRecord = null;
        if (record == null) return;
        try {
            if (record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) record.stop();
        } catch (IllegalStateException ignored) {
        } finally {
            record.release();
        }
    }

    @Override
    public View getRoot() {
        return root;
    }
}
