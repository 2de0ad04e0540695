/*
 * Handles taps on the rows of a PlayerSettingFragment, and the action number given at construction
 * selects the row. Toggle rows flip a boolean stored in Prefs, then read it back to set the row
 * text, so the label shows what was stored. Choice rows turn the stored value into a checked index
 * and open a ChoiceDialog whose SettingChoiceListener carries the code that applies the pick.
 * Other rows open their own dialog fragments with a callback. Keys built with prefixedKey are
 * scoped to the player type, and PlaybackSupport.migrateLegacySettings runs before each one is
 * built.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lanmo.android.lab.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PlayerSettingsClickListener implements View.OnClickListener {
    public final int action;
    public final PlayerSettingFragment fragment;

    public PlayerSettingsClickListener(PlayerSettingFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                new UserAgentDialogFragment().show(fragment.getFragmentManager(), null);
                break;
            }

            case 1: {
                final String[] backgroundOptions = {fragment.getString(R.string.player_preload_pause_always), fragment.getString(R.string.player_preload_pause_wifi)};
                int current = 0;
                int player = PlayerUtils.getPlayerType();
                // Only the first two entries of pauseModes are searched; if neither equals the
                // mapped value, the first option stays checked.
                int index = NameFormatter.toPauseIndex(player);
                for (int i = 0; i < 2; i++) {
                    if (NameFormatter.pauseModes[i] == index) {
                        current = i;
                        break;
                    }
                }
                ChoiceDialog.showSingleChoiceOfFragment(fragment, R.string.player_preload_pause, backgroundOptions, current, new SettingChoiceListener(fragment, 6));
                break;
            }

            case 2: {
                // The new value is the inverse of the current one. It is written under a key
                // prefixed with the current player type, then FragmentHost.apply runs and the
                // caption summary is refreshed because it depends on this option.
                boolean preferAac = !PlayerUtils.isPreferAac();
                int p = PlayerUtils.getPlayerType();
                PlaybackSupport.migrateLegacySettings();
                Prefs.putBoolean(preferAac, PlaybackSupport.prefixedKey(p, "prefer_aac"));
                FragmentHost.apply();
                fragment.binding.aacText.setText(fragment.onOffText(PlayerUtils.isPreferAac()));
                fragment.updateCaptionSummary();
                break;
            }
            case 3: {
                // The default is true, so a missing key reads as on and the first tap stores
                // false.
                Prefs.putBoolean(!Prefs.getBoolean("player_auto_play", true), "player_auto_play");
                fragment.binding.autoPlayText.setText(fragment.onOffText(Prefs.getBoolean("player_auto_play", true)));
                break;
            }
            case 4: {
                Prefs.putBoolean(!PlayerUtils.isPlayerAutoChange(), "player_auto_change");
                fragment.binding.autoChangeText.setText(fragment.onOffText(PlayerUtils.isPlayerAutoChange()));
                break;
            }

            case 5: {
                fragment.cycleRenderMode();
                break;
            }

            case 6: {
                fragment.toggleTunnel();
                break;
            }

            case 7: {
                // The performance dialog gets a ChangeListener2 with code 2 as its refresh
                // callback before it is shown.
                ChangeListener2 refreshCallback = new ChangeListener2(fragment, 2);
                PlayerPerformanceDialog dialog = new PlayerPerformanceDialog();
                dialog.refreshCallback = refreshCallback;
                dialog.show(fragment.getFragmentManager(), PlayerPerformanceDialog.class.getSimpleName());
                break;
            }

            case 8: {
                Prefs.putBoolean(!PlayerUtils.isCaption(), "caption");
                // captionOptions is indexed by the stored flag: position 1 when captions are on, 0
                // when off.
                fragment.binding.captionText.setText(fragment.captionOptions[PlayerUtils.isCaption() ? 1 : 0]);
                break;
            }

            case 9: {
                // Reading the field makes sure the class is initialised.
                Type ruleType = KeywordType.defaultType;
                Prefs.putBoolean(!Prefs.getBoolean("adblock", true), "adblock");
                fragment.binding.adblockText.setText(fragment.onOffText(Prefs.getBoolean("adblock", true)));
                break;
            }

            case 10: {
                new BufferDialog().show(fragment.getFragmentManager(), null);
                break;
            }

            case 11: {
                final String[] backgroundOptions = fragment.backgroundOptions;
                // The stored background value is used directly as the checked position, so it must
                // lie within backgroundOptions.
                ChoiceDialog.showSingleChoiceOfFragment(fragment, R.string.player_background, backgroundOptions, PlayerUtils.getBackground(), new SettingChoiceListener(fragment, 1));
                break;
            }

            case 12: {
                boolean preferAudio = !PlayerUtils.isAudioPrefer();
                int p = PlayerUtils.getPlayerType();
                PlaybackSupport.migrateLegacySettings();
                Prefs.putBoolean(preferAudio, PlaybackSupport.prefixedKey(p, "audio_prefer"));
                FragmentHost.apply();
                fragment.binding.audioDecodeText.setText(fragment.onOffText(PlayerUtils.isAudioPrefer()));
                fragment.updateCaptionSummary();
                break;
            }

            case 13: {
                int current = PlayerUtils.getPlayerType();
                SettingChoiceListener listener = new SettingChoiceListener(fragment, 2);
                // The stored player type is clamped before use as the checked position. The dialog
                // receives a MoveListener built from that position and the code-2 listener, not
                // the listener itself.
                int selected = PlayerUtils.clampPlayerType(current);
                String[] options = fragment.getResources().getStringArray(R.array.select_player_kernel);
                MoveListener dismissListener = new MoveListener(selected, listener, 10);
                ChoiceDialog.showSingleChoice(fragment.getFragmentManager(), fragment.getString(R.string.player_kernel), options, selected, false, dismissListener);
                break;
            }

            case 14: {
                // Pass-through is written through PlaybackSupport.setAudioPassThrough for the
                // current player type instead of a prefixed key built here.
                boolean enableAudioPassThrough = !PlayerUtils.isAudioPassThrough();
                PlaybackSupport.setAudioPassThrough(PlayerUtils.getPlayerType(), enableAudioPassThrough);
                FragmentHost.apply();
                fragment.binding.audioPassThroughText.setText(fragment.onOffText(PlayerUtils.isAudioPassThrough()));
                fragment.updateCaptionSummary();
                break;
            }

            case 15: {
                boolean preferVideo = !PlayerUtils.isVideoPrefer();
                int p = PlayerUtils.getPlayerType();
                PlaybackSupport.migrateLegacySettings();
                String key = PlaybackSupport.prefixedKey(p, "video_prefer");
                Prefs.putBoolean(preferVideo, key);
                FragmentHost.apply();
                fragment.binding.videoDecodeText.setText(fragment.onOffText(PlayerUtils.isVideoPrefer()));
                fragment.updateCaptionSummary();
                break;
            }

            case 16: {
                final String[] scaleOptions = fragment.scaleOptions;
                ChoiceDialog.showSingleChoiceOfFragment(fragment, R.string.player_scale, scaleOptions, Prefs.getInt("scale", 0), new SettingChoiceListener(fragment, 3));
                break;
            }

            case 17: {
                ChangeListener2 lutListener = new ChangeListener2(fragment, 1);
                Context context = fragment.getContext();
                FragmentManager manager = fragment.getFragmentManager();
                List<LutPreset> presets;
                // Under presetLock the generation counter is bumped and the preset list is
                // reloaded. A copy is then taken so the dialog below works on a snapshot and not
                // on the shared cache.
                synchronized (NameFormatter.presetLock) {
                    NameFormatter.presetGeneration++;
                    NameFormatter.presetCache = NameFormatter.loadPresetList();
                    presets = new ArrayList<>(NameFormatter.presetCache);
                }
                String title = context.getString(R.string.lut_title_value, context.getString(R.string.player_lut), LutSettings.currentName());
                StringBuilder detail = new StringBuilder();
                // With no presets, an explanatory line is appended to the title so the dialog
                // still shows why only the original entry is offered.
                if (presets.isEmpty()) {
                    if (detail.length() > 0) detail.append('\n');
                    detail.append(context.getString(R.string.lut_empty_presets));
                }
                String detailText = detail.toString();
                if (!TextUtils.isEmpty(detailText)) title = StringUtil.concat(title, "\n", detailText);
                // Slot 0 is the original (no preset) entry, so preset i sits at i + 1.
                CharSequence[] names = new CharSequence[presets.size() + 1];
                names[0] = context.getString(R.string.lut_original);
                for (int i = 0; i < presets.size(); i++) names[i + 1] = presets.get(i).label;
                // Example: presets A and B with B's key selected give check 2. With no selection,
                // or a selected key that matches no preset, the original entry stays checked.
                int check = 0;
                if (LutSettings.hasSelection()) {
                    String selected = LutSettings.selectedKey();
                    for (int i = 0; i < presets.size(); i++) {
                        if (presets.get(i).key.equals(selected)) { check = i + 1; break; }
                    }
                }
                String strength = context.getString(R.string.lut_strength_value, LutSettings.strength());
                // The neutral button gets a code-15 task holding the context; tapping an item runs
                // a code-16 task holding the preset snapshot, so indexes resolve against the same
                // list shown.
                MultiActionTask openDir = new MultiActionTask(lutListener, context, 15);
                MultiActionTask applySelection = new MultiActionTask(presets, lutListener, 16);
                ChoiceDialog dialog = new ChoiceDialog();
                dialog.title = title;
                dialog.items = Arrays.copyOf(names, names.length);
                dialog.checkedIndex = check;
                dialog.message = strength;
                dialog.neutralAction = openDir;
                dialog.itemAction = applySelection;
                dialog.positiveText = DisplayUtil.getString(R.string.dialog_positive);
                // The dialog stays open after an item is picked.
                dialog.dismissOnChoice = false;
                dialog.show(manager, ChoiceDialog.class.getSimpleName());
                break;
            }

            case 18: {
                ChangeListener2 changeListener = new ChangeListener2(fragment, 3);
                MpvConfigRepo dialog = new MpvConfigRepo();
                dialog.changeListener = changeListener;
                dialog.show(fragment.getFragmentManager(), "mpv-config-manager");
                break;
            }

            case 19: {
                String[] options = fragment.osdOptions;
                // The order must match osdOptions, since the dialog pairs titles and flags by
                // position; seven flags are passed.
                boolean[] values = new boolean[] {
                    Prefs.getBoolean("player_osd_title", false),
                    PlayerUtils.isOsdResolution(),
                    Prefs.getBoolean("player_osd_time", false),
                    Prefs.getBoolean("player_osd_progress", false),
                    Prefs.getBoolean("player_osd_traffic", false),
                    Prefs.getBoolean("player_osd_mini", false),
                    PlayerUtils.isOsdDiagnostics()
                };
                SettingChoiceListener listener = new SettingChoiceListener(fragment, 10);
                // Do not open a second OSD dialog while one is already shown.
                for (Fragment existing : fragment.getFragmentManager().getFragments()) {
                    if (existing instanceof PlayerOsdDialog) return;
                }
                PlayerOsdDialog dialog = new PlayerOsdDialog();
                // A null options array becomes an empty title list instead of failing in
                // Arrays.copyOf.
                dialog.titles = options == null ? new String[0] : Arrays.copyOf(options, options.length);
                dialog.checked = Arrays.copyOf(values, 7);
                dialog.listener = listener;
                dialog.show(fragment.getFragmentManager(), PlayerOsdDialog.class.getSimpleName());
                break;
            }

            case 20: {
                ChangeListener2 changeListener = new ChangeListener2(fragment, 0);
                PlayerButtonConfigDialog dialog = new PlayerButtonConfigDialog();
                dialog.prefsHelper = changeListener;
                dialog.show(fragment.getFragmentManager(), null);
                break;
            }

            case 21: {
                final String[] bufferBytesOptions = fragment.bufferBytesOptions;
                int p = PlayerUtils.getPlayerType();
                PlaybackSupport.migrateLegacySettings();
                // Stored values outside 0..3 are pulled into range, so a stored 7 checks option 3.
                int index = PlaybackSupport.clamp(Prefs.getInt(PlaybackSupport.prefixedKey(p, "buffer_bytes"), 0), 0, 3);
                ChoiceDialog.showSingleChoiceOfFragment(fragment, R.string.player_buffer_bytes, bufferBytesOptions, index, new SettingChoiceListener(fragment, 11));
                break;
            }

            case 22: {
                // Any stored value other than 1 counts as index 0.
                int currentIndex = Prefs.getInt("pad_live_mode", 0) == 1 ? 1 : 0;
                // With two options, 0 becomes 1 and 1 wraps to (1 + 1) % 2 = 0; only 1 or 0 is
                // ever written back.
                int nextIndex = (currentIndex + 1) % fragment.padLiveModeOptions.length;
                Prefs.putInt(nextIndex == 1 ? 1 : 0, "pad_live_mode");
                fragment.binding.padLiveText.setText(fragment.padLiveModeOptions[nextIndex]);
                break;
            }

            case 23: {
                new PlayerTuningDialog().show(fragment.getFragmentManager(), null);
                break;
            }

            case 24: {
                final String[] backBufferOptions = fragment.backBufferOptions;
                // Unlike the buffer-bytes and cache rows, this key uses the clamped player type.
                int p = PlayerUtils.clampPlayerType(PlayerUtils.getPlayerType());
                PlaybackSupport.migrateLegacySettings();
                int index = PlaybackSupport.clamp(Prefs.getInt(PlaybackSupport.prefixedKey(p, "back_buffer"), 0), 0, 3);
                ChoiceDialog.showSingleChoiceOfFragment(fragment, R.string.player_back_buffer, backBufferOptions, index, new SettingChoiceListener(fragment, 7));
                break;
            }

            case 25: {
                final String[] cacheOptions = fragment.playCacheOptions;
                int p = PlayerUtils.getPlayerType();
                PlaybackSupport.migrateLegacySettings();
                // The cache choice allows five positions, so the stored value is clamped to 0..4.
                int index = PlaybackSupport.clamp(Prefs.getInt(PlaybackSupport.prefixedKey(p, "play_cache"), 0), 0, 4);
                ChoiceDialog.showSingleChoiceOfFragment(fragment, R.string.player_cache, cacheOptions, index, new SettingChoiceListener(fragment, 5));
                break;
            }

            case 26: {
                // The current state is read through NameFormatter and the inverted value is
                // written through PlaybackSupport.setPreload; the preload and caption summaries
                // are then refreshed.
                boolean enablePreload = !NameFormatter.isPreloadEnabled(PlayerUtils.getPlayerType());
                PlaybackSupport.setPreload(PlayerUtils.getPlayerType(), enablePreload);
                FragmentHost.apply();
                fragment.updatePreloadSummary();
                fragment.updateCaptionSummary();
                break;
            }

            case 27: {
                String[] threadOptions = new String[4];
                // Labels are built for 1 to 4 threads, so position i stands for i + 1 threads.
                for (int i = 0; i < threadOptions.length; i++) threadOptions[i] = fragment.getString(R.string.player_preload_threads_value, i + 1);
                // Subtracting 1 turns the value from threadIndexFor into a position; for example 3
                // gives position 2, the label for 3 threads.
                int index = NameFormatter.threadIndexFor(PlayerUtils.getPlayerType()) - 1;
                ChoiceDialog.showSingleChoiceOfFragment(fragment, R.string.player_preload_threads, threadOptions, index, new SettingChoiceListener(fragment, 4));
                break;
            }

            default: {
                int[] preloadSizes = NameFormatter.preloadSizes;
                final String[] preloadSizeOptions = new String[9];
                // Sizes are stored in MiB.
                for (int i = 0; i < 9; i++) {
                    // The long constant keeps the byte count in long arithmetic, so a 128 MiB
                    // entry becomes 134217728 bytes without int overflow.
                    preloadSizeOptions[i] = ApkInstaller.formatSize(preloadSizes[NameFormatter.clamp(i, 0, 8)] * 1048576L);
                }
                int p = PlayerUtils.clampPlayerType(PlayerUtils.getPlayerType());
                PlaybackSupport.migrateLegacySettings();
                // An unset key defaults to 128. The stored size is snapped with nearestPreloadSize
                // and then normalizePreloadSize before the table lookup, and the first option is
                // checked if no table entry equals the result.
                int currentSize = NameFormatter.normalizePreloadSize(PlaybackSupport.nearestPreloadSize(Prefs.getInt(PlaybackSupport.prefixedKey(p, "preload_size"), 128)));
                int index = 0;
                for (int i = 0; i < 9; i++) {
                    if (preloadSizes[i] == currentSize) {
                        index = i;
                        break;
                    }
                }
                ChoiceDialog.showSingleChoiceOfFragment(fragment, R.string.player_preload_size, preloadSizeOptions, index, new SettingChoiceListener(fragment, 9));
                break;
            }
        }
    }
}
