package unnamed;

import android.view.View;

import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of the action row of the video controls: one text button for each setting the row
 * offers (speed, scale, kernel, decode, tracks, danmaku, reset, skip marks, episodes, repeat, LUT).
 * The track buttons text, audio and video carry the track type in their tag.
 */
public final class ControlBinding extends ItemBinding {
    public final MaterialTextView speed;
    public final MaterialTextView scale;
    public final MaterialTextView player;
    public final MaterialTextView decode;
    public final MaterialTextView text;
    public final MaterialTextView audio;
    public final MaterialTextView video;
    public final MaterialTextView title;
    public final MaterialTextView danmaku;
    public final MaterialTextView reset;
    public final MaterialTextView opening;
    public final MaterialTextView ending;
    public final MaterialTextView episode;
    public final MaterialTextView repeat;
    public final MaterialTextView lut;

    public ControlBinding(View root) {
        super(root);
        speed = root.findViewById(R.id.speed);
        scale = root.findViewById(R.id.scale);
        player = root.findViewById(R.id.player);
        decode = root.findViewById(R.id.decode);
        text = root.findViewById(R.id.text);
        audio = root.findViewById(R.id.audio);
        video = root.findViewById(R.id.video);
        title = root.findViewById(R.id.title);
        danmaku = root.findViewById(R.id.danmaku);
        reset = root.findViewById(R.id.reset);
        opening = root.findViewById(R.id.opening);
        ending = root.findViewById(R.id.ending);
        episode = root.findViewById(R.id.episode);
        repeat = root.findViewById(R.id.repeat);
        lut = root.findViewById(R.id.lut);
    }
}
