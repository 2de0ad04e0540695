package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.tornerix.android.tv.ui.custom.CustomSeekView;

/**
 * Binding of the controls drawn over the video (view_control_video): the top row with back, title
 * and settings, the bottom bar with play, previous, next, the seek bar, danmaku and fullscreen,
 * the lock and rotate buttons, and the action row kept in binding.
 */
public final class VideoControlBinding implements ViewBinding {
    public final View root;
    public final View bar;
    public final AppCompatImageView back;
    public final TextView title;
    public final AppCompatImageView setting;
    public final AppCompatImageView play;
    public final AppCompatImageView prev;
    public final AppCompatImageView next;
    public final CustomSeekView seek;
    public final AppCompatImageView danmaku;
    public final AppCompatImageView full;
    public final AppCompatImageView lock;
    public final AppCompatImageView rotate;
    public final ControlBinding binding;

    public VideoControlBinding(View root) {
        this.root = root;
        bar = root.findViewById(R.id.bar);
        back = root.findViewById(R.id.back);
        title = root.findViewById(R.id.controlTitle);
        setting = root.findViewById(R.id.setting);
        play = root.findViewById(R.id.play);
        prev = root.findViewById(R.id.prev);
        next = root.findViewById(R.id.next);
        seek = root.findViewById(R.id.seek);
        danmaku = root.findViewById(R.id.controlDanmaku);
        full = root.findViewById(R.id.full);
        lock = root.findViewById(R.id.lock);
        rotate = root.findViewById(R.id.rotate);
        binding = new ControlBinding(root.findViewById(R.id.action));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
