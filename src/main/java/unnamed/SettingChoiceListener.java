package unnamed;

/**
 * A choice made in a list of the player settings page (PlayerSettingFragment); kind picks the row:
 * 1 background play, 2 kernel, 3 scale, 4 preload threads, 5 play cache, 6 preload network,
 * 7 back buffer, 9 preload size, 10 OSD items, 11 buffer size. The choice is stored and the row
 * shows it.
 */
public final class SettingChoiceListener implements SingleChoiceListener, PositionListener, OsdCallback {
    // The OSD items in the order of select_player_osd.
    public static final String[] OSD_KEYS = {"player_osd_title", "player_osd_resolution", "player_osd_time", "player_osd_progress", "player_osd_traffic", "player_osd_mini", "player_osd_diagnostics"};

    public final PlayerSettingFragment fragment;
    public final int kind;

    public SettingChoiceListener(PlayerSettingFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onSelected(int index) {
        PlayerSettingFragment fragment = this.fragment;
        int player = PlayerUtils.getPlayerType();
        switch (kind) {
            case 1:
                Prefs.put(index, "background");
                fragment.binding.backgroundText.setText(fragment.backgroundOptions[PlayerUtils.getBackground()]);
                return;
            case 2:
                onPositionChanged(index);
                return;
            case 3:
                Prefs.put(index, "scale");
                fragment.binding.scaleText.setText(fragment.scaleOptions[index]);
                return;
            case 4:
                // The list counts threads from 1.
                PlaybackSupport.setPreloadThreads(player, index + 1);
                break;
            case 5:
                PlaybackSupport.setPlayCache(player, index);
                fragment.binding.playCacheText.setText(fragment.playCacheOptions[index]);
                break;
            case 6:
                PlaybackSupport.setPreloadPause(player, NameFormatter.pauseModes[index]);
                break;
            case 7:
                PlaybackSupport.setBackBufferSize(player, index);
                fragment.binding.backBufferText.setText(fragment.backBufferOptions[index]);
                break;
            case 9:
                PlaybackSupport.setPreloadSize(player, NameFormatter.preloadSizes[index]);
                break;
            default:
                PlaybackSupport.setBufferBytes(player, index);
                fragment.binding.bufferBytesText.setText(fragment.bufferBytesOptions[index]);
                break;
        }
        FragmentHost.apply();
        fragment.updatePreloadSummary();
        fragment.updateCaptionSummary();
        // The preload rows stay hidden (hideUnsupportedItems) after the summary showed them.
        fragment.hideUnsupportedItems();
    }

    // A new kernel: every row shows the settings of that kernel.
    @Override
    public void onPositionChanged(int position) {
        Prefs.put(PlayerUtils.clampPlayerType(position), "player");
        FragmentHost.reload();
        fragment.initView();
    }

    // An OSD item switched on or off (kind 10).
    @Override
    public void onOptionChanged(int index, boolean checked) {
        Prefs.put(checked, OSD_KEYS[index]);
        fragment.binding.osdText.setText(fragment.buildOsdSummary(fragment.osdOptions));
    }
}
