package unnamed;

import android.widget.PopupWindow;

/**
 * A track list of the player controls (media3 PlayerControlView's track selection adapters): kind
 * e 0 lists audio tracks, 1 text tracks. A pick closes the controls' settings window (d.y); an
 * audio pick also shows the chosen track's label in the settings list (f.t).
 */
public final class TrackSelectHandler {
    public final int e;
    public final Controls d;
    public final Controls f;

    public TrackSelectHandler(int e, Controls controls) {
        this.e = e;
        this.d = controls;
        this.f = controls;
    }

    /** The controls the list belongs to: their settings window and settings list. */
    public static final class Controls {
        public PopupWindow y;
        public SettingsList t;
    }

    /** The settings list: the line under each entry's title (e), entry 1 being the audio track. */
    public static final class SettingsList {
        public String[] e;
    }
}
