package unnamed;

import android.view.View;

/**
 * Long press on a row of the main settings page (SettingFragment). mode 0 (wall refresh) goes back
 * to the first built-in wallpaper; 1, 2 and 3 edit the VOD, live and wall config in use.
 */
public final class SettingLongClickListener implements View.OnLongClickListener {
    public final SettingFragment fragment;
    public final int mode;

    public SettingLongClickListener(SettingFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (mode) {
            case 0:
                Prefs.put(WallRepository.FIRST_PRESET, "wall");
                Prefs.put(0, "wall_type");
                EventDispatcher.getDefault().post(new PlayerPerformanceEvent(EventType.WALL));
                return true;
            case 1:
                SettingClickListener.editConfig(fragment, 0, true);
                return true;
            case 2:
                SettingClickListener.editConfig(fragment, 1, true);
                return true;
            default:
                SettingClickListener.editConfig(fragment, 2, true);
                return true;
        }
    }
}
