/*
 * A Runnable that performs one action of the performance settings dialog, chosen by taskType. Most
 * cases change one stored setting by cycling or toggling it, then call FragmentHost.markOption for
 * that option and refreshAll on the dialog. Nine cases instead open a choice list through
 * showChoices, and case 28 calls showMore. Values are read and written through Prefs or through
 * helper classes, some of them keyed by the player type from PlayerUtils.
 */
package unnamed;

public final class PerformanceSettingsTask implements Runnable {

	public final int taskType;
	public final PlayerPerformanceDialog host;

	public PerformanceSettingsTask(PlayerPerformanceDialog host, int taskType) {
		this.taskType = taskType;
		this.host = host;
	}

	@Override
	public final void run() {
		PlayerPerformanceDialog dialog = this.host;
		switch (taskType) {
		case 0: {
			int[] options = NameFormatter.preloadAheadOptions;
			int current = NameFormatter.getPreloadAhead(PlayerUtils.getPlayerType());
			int currentIndex = 0;
			// Finds the index of the stored value among seven options; a value not in the list
			// leaves the index at 0, so the next step picks options[1].
			for (int i = 0; i < 7; i++) {
				if (options[i] != current)
					continue;
				currentIndex = i;
				break;
			}
			// Wraps around, so from index 6 the next value is options[0].
			int next = options[((currentIndex + 1) % 7)];
			PlaybackSupport.setPreloadAhead(PlayerUtils.getPlayerType(), NameFormatter.toPreloadAhead(next));
			FragmentHost.markOption("preload_ahead", true);
			dialog.refreshAll();
			return;
		}
		case 1: {
			int[] options2 = NameFormatter.preloadPauseOptions;
			int current2 = NameFormatter.getPreloadPause(PlayerUtils.getPlayerType());
			int currentIndex2 = 0;
			// The same lookup runs over two options, so the step simply alternates between them.
			for (int i = 0; i < 2; i++) {
				if (options2[i] != current2)
					continue;
				currentIndex2 = i;
				break;
			}
			int nextMs = options2[((currentIndex2 + 1) % 2)];
			// Stores 2 only when the chosen option is 2, otherwise 1.
			PlaybackSupport.setPreloadPause(PlayerUtils.getPlayerType(), nextMs == 2 ? 2 : 1);
			FragmentHost.markOption("preload_pause", true);
			dialog.refreshAll();
			return;
		}
		case 26: {
			// Flips the stored boolean, which reads as false when unset.
			Prefs.put(!Prefs.getBoolean("perf_mpv_verbose_log", false),
					"perf_mpv_verbose_log");
			FragmentHost.markOption("mpv_verbose_log", true);
			dialog.refreshAll();
			return;
		}
		case 27: {
			int current3 = Prefs.getInt("perf_ijk_scene", 0);
			// Steps the clamped scene by one modulo 4, so 3 wraps to 0, and clamps the result
			// again before storing it.
			int next2 = (IjkSettings.clamp(current3, 3) + 1) % 4;
			int clamped = IjkSettings.clamp(next2, 3);
			Prefs.put(clamped, "perf_ijk_scene");
			// Preset values are written only when isUserTuned(1) is false, and only for scenes 1,
			// 2 and 3; scene 0 leaves them alone.
			boolean allowUserTune = !!FragmentHost.isUserTuned(1);
			if (!allowUserTune && clamped == 2) {
				Prefs.put(Boolean.TRUE, "perf_ijk_packet_buffering");
				Prefs.put(Integer.valueOf(2), "perf_ijk_water");
				Prefs.put(Integer.valueOf(5), "perf_ijk_picture_queue");
				Prefs.put(Integer.valueOf(2), "perf_ijk_probe");
			} else if (!allowUserTune && clamped == 3) {
				Prefs.put(Boolean.FALSE, "perf_ijk_packet_buffering");
				Prefs.put(Integer.valueOf(0), "perf_ijk_water");
				Prefs.put(Integer.valueOf(3), "perf_ijk_picture_queue");
				Prefs.put(Integer.valueOf(1), "perf_ijk_probe");
			} else if (!allowUserTune && clamped == 1) {
				Prefs.put(Boolean.TRUE, "perf_ijk_packet_buffering");
				Prefs.put(Integer.valueOf(1), "perf_ijk_water");
				Prefs.put(Integer.valueOf(3), "perf_ijk_picture_queue");
				Prefs.put(Integer.valueOf(0), "perf_ijk_probe");
			}
			// markOption gets false only for scene 0.
			FragmentHost.markOption("ijk_scene", clamped != 0);
			dialog.refreshAll();
			return;
		}
		case 22: {
			// Steps the frame-drop value modulo 3, for example 2 becomes 0.
			Prefs.put(ViewFinder.clamp((ViewFinder.clamp(
					Prefs.getInt("perf_mpv_frame_drop", 0), 2) + 1) % 3, 2),
					"perf_mpv_frame_drop");
			FragmentHost.markOption("mpv_frame_drop", true);
			dialog.refreshAll();
			return;
		}
		case 23: {
			// The new value is the negation of what ViewFinder reports, not of a Prefs read.
			Prefs.put(!ViewFinder.isMpvInterpolation(), "perf_mpv_interpolation");
			FragmentHost.markOption("mpv_interpolation", true);
			dialog.refreshAll();
			return;
		}
		case 28: {
			dialog.showMore();
			return;
		}
		case 14: {
			// Toggles between 0 and 1; any stored value other than 0 becomes 0.
			PlayerUtils.setMpvRender(PlayerUtils.getMpvRender() == 0 ? 1 : 0);
			FragmentHost.markOption("mpv_render", true);
			dialog.refreshAll();
			return;
		}
		case 15: {
			int rawVulkan = Prefs.getInt("perf_mpv_vulkan_backend", 1);
			// Any stored backend other than 1 or 3 is treated as 2, and the cycle runs 1 to 2 to 3
			// and back to 1.
			if (rawVulkan != 1 && rawVulkan != 3)
				rawVulkan = 2;
			int cyclicVulkan;
			if (rawVulkan == 1) {
				cyclicVulkan = 2;
			} else if (rawVulkan == 2) {
				cyclicVulkan = 3;
			} else {
				cyclicVulkan = 1;
			}
			Prefs.put(
					cyclicVulkan != 1 && cyclicVulkan != 3 ? 2 : cyclicVulkan,
					"perf_mpv_vulkan_backend");
			FragmentHost.markOption("mpv_vulkan_backend", true);
			dialog.refreshAll();
			return;
		}
		case 17: {
			// Toggles the frame-rate value between 0 and 1, with 1 as the default when unset.
			Prefs.put(ViewFinder.clamp(
					(ViewFinder.clamp(Prefs.getInt("perf_mpv_frame_rate", 1), 1) + 1) % 2,
					1), "perf_mpv_frame_rate");
			FragmentHost.markOption("mpv_frame_rate", true);
			dialog.refreshAll();
			return;
		}
		case 16: {
			int nextHwdec = ViewFinder.clamp((ViewFinder
					.clamp(Prefs.getInt("perf_mpv_hwdec", 0), 2) + 1) % 3, 2);
			Prefs.put(nextHwdec, "perf_mpv_hwdec");
			// markOption gets false only when the next value is 0.
			FragmentHost.markOption("mpv_hwdec", nextHwdec != 0);
			dialog.refreshAll();
			return;
		}
		case 19: {
			FragmentHost.prepare();
			int currentRebuffer = ViewFinder.normalizeRebufferMs(
					Prefs.getInt("perf_mpv_rebuffer_ms", 2000));
			// Steps through 1000, 2000, 3000, 5000, 8000, 10000 and 15000 ms; 15000, or any other
			// normalized value, goes back to 1000.
			int nextRebuffer = 1000;
			if (currentRebuffer == 1000) {
				nextRebuffer = 2000;
			} else if (currentRebuffer == 2000) {
				nextRebuffer = 3000;
			} else if (currentRebuffer == 3000) {
				nextRebuffer = 5000;
			} else if (currentRebuffer == 5000) {
				nextRebuffer = 8000;
			} else if (currentRebuffer == 8000) {
				nextRebuffer = 10000;
			} else if (currentRebuffer == 10000) {
				nextRebuffer = 15000;
			}
			Prefs.put(ViewFinder.normalizeRebufferMs(nextRebuffer), "perf_mpv_rebuffer_ms");
			FragmentHost.markOption("mpv_rebuffer", true);
			dialog.refreshAll();
			return;
		}
		case 20: {
			Prefs.put(
					ViewFinder.clamp(ViewFinder.nextOptionPriority() ? 1 : 0, 1),
					"perf_mpv_option_priority");
			FragmentHost.markOption("mpv_option_priority", true);
			dialog.refreshAll();
			return;
		}
		case 21: {
			Prefs.put(ViewFinder.clamp(
					(ViewFinder.clamp(Prefs.getInt("perf_mpv_sync", 0), 1) + 1) % 2, 1),
					"perf_mpv_sync");
			FragmentHost.markOption("mpv_sync", true);
			dialog.refreshAll();
			return;
		}
		case 18: {
			Prefs.put(ViewFinder.clamp(
					(ViewFinder.clamp(Prefs.getInt("perf_mpv_hls_bitrate", 0), 3)
							+ 1) % 4, 3), "perf_mpv_hls_bitrate");
			FragmentHost.markOption("mpv_hls_bitrate", true);
			dialog.refreshAll();
			return;
		}
		case 13: {
			// Cases that open a choice list return without calling markOption or refreshAll.
			dialog.showChoices(new OptionProvider(10), new PreferenceApplier(28));
			return;
		}
		case 10: {
			dialog.showChoices(new OptionProvider(0), new PreferenceApplier(18));
			return;
		}
		case 9: {
			// Player type 2 reads and writes perf_mpv_dv7_handling, other types use
			// perf_dv7_handling; in both branches a stored 0 becomes 1 and anything else becomes
			// 0.
			if (PlayerUtils.getPlayerType() == 2) {
				int nextHandling = (FragmentHost.getMpvDv7Handling() == 0 ? 1 : 0) == 1 ? 1
						: 0;
				FragmentHost.prepare();
				Prefs.put(nextHandling, "perf_mpv_dv7_handling");
				FragmentHost.markOption("dv7_hdr10_fallback", true);
				dialog.refreshAll();
				return;
			}
			int nextHandling2 = (FragmentHost.getDv7Handling() == 0 ? 1 : 0) == 1 ? 1 : 0;
			FragmentHost.prepare();
			Prefs.put(nextHandling2, "perf_dv7_handling");
			FragmentHost.markOption("dv7_hdr10_fallback", true);
			dialog.refreshAll();
			return;
		}
		case 8: {
			dialog.showChoices(new OptionProvider(6), new PreferenceApplier(24));
			return;
		}
		case 5: {
			dialog.showChoices(new OptionProvider(12), new PlayerEventConsumer(0));
			return;
		}
		case 7: {
			dialog.showChoices(new OptionProvider(1), new PreferenceApplier(19));
			return;
		}
		case 11: {
			// After clamping, a value of 1 becomes 0 and any other value becomes 1.
			Prefs.put(ViewFinder.clamp((ViewFinder.clamp(
					Prefs.getInt("perf_mpv_multichannel_audio", 0), 1) == 1 ? 1 : 0)
					^ 1, 1), "perf_mpv_multichannel_audio");
			FragmentHost.markOption("mpv_multichannel_audio", true);
			dialog.refreshAll();
			return;
		}
		case 6: {
			dialog.showChoices(new OptionProvider(2), new PreferenceApplier(20));
			return;
		}
		case 3: {
			dialog.showChoices(new OptionProvider(13), new PlayerEventConsumer(1));
			return;
		}
		case 25: {
			// Steps the soft-tune value modulo 3, with 1 as the default when unset, so the first
			// press stores 2.
			Prefs.put(ViewFinder.clamp((ViewFinder
					.clamp(Prefs.getInt("perf_mpv_soft_tune", 1), 2) + 1) % 3, 2),
					"perf_mpv_soft_tune");
			FragmentHost.markOption("mpv_soft_tune", true);
			dialog.refreshAll();
			return;
		}
		case 24: {
			dialog.showChoices(new OptionProvider(3), new PreferenceApplier(21));
			return;
		}
		case 12: {
			// Output mode advances by one modulo 3; markOption gets false only for mode 0.
			int nextOutput = ViewFinder.clamp(
					(ViewFinder.getMpvOutputMode() + 1) % 3, 2);
			Prefs.put(nextOutput, "perf_mpv_output_mode");
			FragmentHost.markOption("mpv_output", nextOutput != 0);
			dialog.refreshAll();
			return;
		}
		case 2: {
			// Steps the codec queue mode modulo 3; Math.max turns a negative remainder into 0, and
			// Math.min keeps the result at most 2.
			int nextCodecMode = Math.min(
					Math.max((ExoConfig.getCodecQueueMode() + 1) % 3, 0), 2);
			Prefs.put(nextCodecMode, "perf_exo_codec_queue_mode");
			FragmentHost.markOption("codec_async", nextCodecMode != 0);
			dialog.refreshAll();
			return;
		}
		case 4: {
			dialog.showChoices(new OptionProvider(7), new PreferenceApplier(25));
			return;
		}
		default: {
			// Any taskType not handled above toggles perf_ijk_packet_buffering, which reads as
			// true when unset.
			Prefs.put(!Prefs.getBoolean("perf_ijk_packet_buffering", true), "perf_ijk_packet_buffering");
			FragmentHost.markOption("ijk_packet_buffering", true);
			dialog.refreshAll();
			return;
		}
		}
	}
}
