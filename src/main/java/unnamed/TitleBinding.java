package unnamed;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of the controls over the live video (view_control_live): the top row with back, the
 * channel (title), the programme on air (name) and its time, home and the control sheet; lock and
 * rotate at the sides; the bottom row with play, refresh, reset, the channel sheet, picture in
 * picture and the timer, and the action row kept in action (LayoutViews, kind 1).
 */
public final class TitleBinding implements ViewBinding {
    public final View root;
    public final AppCompatImageView back;
    public final MaterialTextView title;
    public final MaterialTextView name;
    public final MaterialTextView time;
    public final AppCompatImageView home;
    public final AppCompatImageView setting;
    public final AppCompatImageView lock;
    public final AppCompatImageView rotate;
    public final AppCompatImageView play;
    public final AppCompatImageView reset;
    public final AppCompatImageView list;
    public final AppCompatImageView pip;
    public final AppCompatImageView timer;
    public final LayoutViews action;

    public TitleBinding(View root) {
        this.root = root;
        back = root.findViewById(R.id.back);
        title = root.findViewById(R.id.controlTitle);
        name = root.findViewById(R.id.controlName);
        time = root.findViewById(R.id.controlTime);
        home = root.findViewById(R.id.controlHome);
        setting = root.findViewById(R.id.setting);
        lock = root.findViewById(R.id.lock);
        rotate = root.findViewById(R.id.rotate);
        play = root.findViewById(R.id.play);
        reset = root.findViewById(R.id.reset);
        list = root.findViewById(R.id.controlList);
        pip = root.findViewById(R.id.controlPip);
        timer = root.findViewById(R.id.timer);
        // The action row: its texts in the order LayoutViews takes them.
        action = new LayoutViews((HorizontalScrollView) root.findViewById(R.id.action),
                text(root, R.id.across), text(root, R.id.scale), text(root, R.id.change), text(root, R.id.speed),
                text(root, R.id.decode), text(root, R.id.invert), text(root, R.id.line), text(root, R.id.controlSource),
                text(root, R.id.audio), text(root, R.id.text), text(root, R.id.video), text(root, R.id.player),
                text(root, R.id.refresh));
    }

    private static MaterialTextView text(View root, int id) {
        return root.findViewById(id);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
