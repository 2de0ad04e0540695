/*
 * Cycles performance settings one step per run. Most cases read the current value, pick the next
 * one in a fixed ring, bound it, persist it, flag the option as changed and ask the dialog to
 * redraw. Stored values outside a ring restart it at a known entry rather than failing.
 */
package unnamed;

/**
 * Runs one step of a performance-dialog setting, chosen by action. Each case moves a stored
 * preference to its next value, records the key with FragmentHost.markOption and redraws the dialog. Any
 * action not listed, negatives included, falls into the preload-time case.
 */
public final class SettingsApplier implements Runnable{
    public final int action;
    public final PlayerPerformanceDialog player;

    public SettingsApplier(PlayerPerformanceDialog player, int action) {
        this.action = action;
        this.player = player;
    }

    @Override
    public final void run() {
        int i = this.action;
        PlayerPerformanceDialog dialog = this.player;
        switch (i) {
            case 0:
                // Water mode steps 0, 1, 2 and wraps, so 2 becomes 0, and clampTo bounds the
                // result at 2.
                Prefs.putValue(IjkSettings.clampTo((IjkSettings.getWaterMode() + 1) % 3, 2), "perf_ijk_water");
                FragmentHost.markOption("ijk_water", true);
                dialog.refreshAll();
                return;
            case 1:
                int pictureQueue = IjkSettings.getPictureQueue();
                // The queue rotates 3, 5, 8, and any other stored size restarts at 3. The mapping
                // below keeps the stored value among those three.
                int nextQueue = pictureQueue == 3 ? 5 : pictureQueue == 5 ? 8 : 3;
                Prefs.putValue(nextQueue <= 3 ? 3 : nextQueue > 5 ? 8 : 5, "perf_ijk_picture_queue");
                FragmentHost.markOption("ijk_picture_queue", true);
                dialog.refreshAll();
                return;
            case 2:
                // The drop value defaults to 1 and passes through clampTo before stepping, so the
                // cycle lands in 0 to 2 even if the preference held something larger.
                Prefs.putValue(IjkSettings.clampTo((IjkSettings.clampTo(Prefs.getInt("perf_ijk_drop", 1), 2) + 1) % 3, 2), "perf_ijk_drop");
                FragmentHost.markOption("ijk_frame_drop", true);
                dialog.refreshAll();
                return;
            case 3:
                // Accurate seek flips, and a missing preference counts as false, so the first
                // press turns it on.
                Prefs.putValue(!Prefs.getBoolean("perf_ijk_accurate_seek", false), "perf_ijk_accurate_seek");
                FragmentHost.markOption("ijk_accurate_seek", true);
                dialog.refreshAll();
                return;
            case 4:
                // Probe mode cycles 0 to 2, and only a nonzero mode is passed to markOption as
                // true.
                int probeMode = IjkSettings.clampTo((IjkSettings.clampTo(Prefs.getInt("perf_ijk_probe", 0), 2) + 1) % 3, 2);
                Prefs.putValue(probeMode, "perf_ijk_probe");
                FragmentHost.markOption("ijk_probe", probeMode != 0);
                dialog.refreshAll();
                return;
            case 5:
                boolean isTunnelEnabled = PlayerUtils.isTunnel();
                Prefs.putValue(!isTunnelEnabled, "tunnel");
                // Turning tunnel on also resets render to 0, while turning it off leaves render
                // alone.
                if (!isTunnelEnabled) {
                    Prefs.putValue(0, "render");
                }
                FragmentHost.markOption("tunnel", true);
                dialog.refreshAll();
                return;
            case 6:
                Prefs.putValue(IjkSettings.clampTo((IjkSettings.clampTo(Prefs.getInt("perf_ijk_soft_tune", 1), 2) + 1) % 3, 2), "perf_ijk_soft_tune");
                FragmentHost.markOption("ijk_soft_tune", true);
                dialog.refreshAll();
                return;
            case 7:
                // This uses the same ring as probe, and transport 0 is passed to markOption as
                // false.
                int rtspTransport = IjkSettings.clampTo((IjkSettings.clampTo(Prefs.getInt("perf_ijk_rtsp_transport", 1), 2) + 1) % 3, 2);
                Prefs.putValue(rtspTransport, "perf_ijk_rtsp_transport");
                FragmentHost.markOption("ijk_rtsp_transport", rtspTransport != 0);
                dialog.refreshAll();
                return;
            case 8:
                // Reconnect defaults to true, so the first press turns it off.
                Prefs.putValue(!Prefs.getBoolean("perf_ijk_reconnect", true), "perf_ijk_reconnect");
                FragmentHost.markOption("ijk_reconnect", true);
                dialog.refreshAll();
                return;
            case 9:
                ExoDefaults frameRateDefaults = ExoConfig.DEFAULTS;
                // Frame rate mode is clamped to 0 to 3 and advanced modulo 4, so 3 wraps to 0. A
                // stored 7 reads as 3 and also becomes 0.
                Prefs.putValue(Math.min(Math.max((Math.min(Math.max(Prefs.getInt("perf_exo_frame_rate_mode", 1), 0), 3) + 1) % 4, 0), 3), "perf_exo_frame_rate_mode");
                FragmentHost.markOption("exo_frame_rate", true);
                dialog.refreshAll();
                return;
            case 10:
                int startBufferMs = ExoConfig.getStartBufferMs();
                int startBuffer = 500;
                // The start buffer ring is 500, 1000, 1500, 2000, 3000 ms, and any unlisted value
                // restarts at 500. The ladder below then maps the result onto those same steps,
                // e.g. 2000 becomes 3000.
                int nextStart = startBufferMs != 500 ? startBufferMs != 1000 ? startBufferMs != 1500 ? startBufferMs != 2000 ? 500 : 3000 : 2000 : 1500 : 1000;
                if (nextStart > 500) {
                    startBuffer = 1000;
                    if (nextStart > 1000) {
                        startBuffer = 1500;
                        if (nextStart > 1500) {
                            startBuffer = 2000;
                            if (nextStart > 2000) {
                                startBuffer = 3000;
                            }
                        }
                    }
                }
                Prefs.putValue(startBuffer, "perf_exo_start_buffer_ms");
                FragmentHost.markOption("exo_start_buffer", true);
                dialog.refreshAll();
                return;
            case 11:
                int rebufferMs = ExoConfig.getRebufferMs();
                int rebuffer = 2000;
                // The rebuffer ring is 1000, 2000, 3000, 5000, 8000, 10000, 15000 ms. 15000 and
                // any unlisted value go back to 1000, and normalizeRebuffer then adjusts the
                // result before it is stored.
                if (rebufferMs != 1000) {
                    rebuffer = 3000;
                    if (rebufferMs != 2000) {
                        rebuffer = 5000;
                        if (rebufferMs != 3000) {
                            rebuffer = 8000;
                            if (rebufferMs != 5000) {
                                rebuffer = 10000;
                                if (rebufferMs != 8000) {
                                    rebuffer = rebufferMs == 10000 ? 15000 : 1000;
                                }
                            }
                        }
                    }
                }
                Prefs.putValue(ExoConfig.normalizeRebuffer(rebuffer), "perf_exo_rebuffer_ms");
                FragmentHost.markOption("exo_rebuffer", true);
                dialog.refreshAll();
                return;
            case 12:
                ExoDefaults prioritizeDefaults = ExoConfig.DEFAULTS;
                Prefs.putValue(!Prefs.getBoolean("perf_exo_prioritize_time", false), "perf_exo_prioritize_time");
                FragmentHost.markOption("exo_prioritize_time", true);
                dialog.refreshAll();
                return;
            case 13:
                // Protection 0 moves to 1, and any other value moves to 0. The value stored is the
                // one NetworkProtection.fromValue returns, and only a value other than 1 is marked
                // with true.
                int protectionMode = NetworkProtection.fromValue(ExoConfig.getNetworkProtection() == 0 ? 1 : 0).value;
                Prefs.putValue(protectionMode, "perf_exo_network_protection_mode");
                FragmentHost.markOption("exo_network_protection", protectionMode != 1);
                dialog.refreshAll();
                return;
            case 14:
                int seconds = 1;
                // Buffer seconds count up by one while the current value is below 10, then restart
                // at 1: 9 becomes 10, and 10 becomes 1.
                if (PlayerUtils.getBuffer() < 10) {
                    seconds = 1 + PlayerUtils.getBuffer();
                }
                PlaybackSupport.setBufferSize(PlayerUtils.getPlayerType(), seconds);
                FragmentHost.markOption("buffer_time", true);
                dialog.refreshAll();
                return;
            case 15:
                // Unlike the other cases, no markOption or refresh is issued here.
                dialog.cycleBufferBytes();
                return;
            case 16:
                int defaultRenderMode = PlayerUtils.getRender();
                // Render 0 becomes 1, and every other value becomes 0.
                int renderMode = 0;
                if (defaultRenderMode == 0) {
                    renderMode = 1;
                }
                PlayerUtils.setRender(renderMode);
                FragmentHost.markOption("render", true);
                dialog.refreshAll();
                return;
            case 17:
                int backBufferType = PlayerUtils.clampPlayerType(PlayerUtils.getPlayerType());
                // Legacy settings are migrated before the prefixed key is read, so the read sees
                // any value the migration wrote. The back buffer then cycles 0 to 3.
                PlaybackSupport.migrateLegacySettings();
                int backBuffer = (PlaybackSupport.clamp(Prefs.getInt(PlaybackSupport.prefixedKey(backBufferType, "back_buffer"), 0), 0, 3) + 1) % 4;
                PlaybackSupport.setBackBufferSize(PlayerUtils.getPlayerType(), backBuffer);
                FragmentHost.markOption("back_buffer", true);
                dialog.refreshAll();
                return;
            case 18:
                int cacheType = PlayerUtils.getPlayerType();
                PlaybackSupport.migrateLegacySettings();
                // Play cache is read after the same migration step and cycles 0 to 4, so 4 wraps
                // to 0.
                int playCache = (PlaybackSupport.clamp(Prefs.getInt(PlaybackSupport.prefixedKey(cacheType, "play_cache"), 0), 0, 4) + 1) % 5;
                PlaybackSupport.setPlayCache(PlayerUtils.getPlayerType(), playCache);
                FragmentHost.markOption("play_cache", true);
                dialog.refreshAll();
                return;
            case 19:
                // Hands the option source and applier to the dialog; this case issues no
                // markOption or refresh itself.
                dialog.toggleOption(new OptionProvider(8), new PreferenceApplier(26));
                return;
            case 20:
                boolean isPreloadEnabled = NameFormatter.isPreloadEnabled(PlayerUtils.getPlayerType());
                PlaybackSupport.setPreload(PlayerUtils.getPlayerType(), !isPreloadEnabled);
                FragmentHost.markOption("preload", true);
                dialog.refreshAll();
                return;
            case 21:
                // Preload threads run 1 to 4 and wrap, so 4 becomes 1.
                int preloadThreads = NameFormatter.getPreloadThreads(PlayerUtils.getPlayerType()) + 1;
                if (preloadThreads > 4) {
                    preloadThreads = 1;
                }
                PlaybackSupport.setPreloadThreads(PlayerUtils.getPlayerType(), preloadThreads);
                FragmentHost.markOption("preload_threads", true);
                dialog.refreshAll();
                return;
            case 22:
                int[] sizes = NameFormatter.preloadSizes;
                int sizeType = PlayerUtils.clampPlayerType(PlayerUtils.getPlayerType());
                PlaybackSupport.migrateLegacySettings();
                // The stored size, default 128, goes through nearestPreloadSize and
                // normalizePreloadSize before the lookup.
                int current = NameFormatter.normalizePreloadSize(PlaybackSupport.nearestPreloadSize(Prefs.getInt(PlaybackSupport.prefixedKey(sizeType, "preload_size"), 128)));
                int index = 0;
                // Only the first nine sizes are searched. A value not found leaves index 0, so
                // sizes[1] is chosen next, and the ninth entry wraps to sizes[0].
                for (int k = 0; k < 9; k++) {
                    if (sizes[k] == current) {
                        index = k;
                        break;
                    }
                }
                int next = sizes[(index + 1) % 9];
                PlaybackSupport.setPreloadSize(PlayerUtils.getPlayerType(), NameFormatter.normalizePreloadSize(next));
                FragmentHost.markOption("preload_size", true);
                dialog.refreshAll();
                return;
            default:
                // Preload time steps by 10 and wraps once it passes 120: 110 becomes 120, and 115
                // becomes 125, which wraps to 20. The result then goes through clampValue with
                // bounds 20 and 120.
                int preloadTime = NameFormatter.getPreloadTime(PlayerUtils.getPlayerType()) + 10;
                if (preloadTime > 120) {
                    preloadTime = 20;
                }
                PlaybackSupport.setPreloadTime(PlayerUtils.getPlayerType(), NameFormatter.clampValue(preloadTime, 20, 120));
                FragmentHost.markOption("preload_time", true);
                dialog.refreshAll();
                return;
        }
    }
}
