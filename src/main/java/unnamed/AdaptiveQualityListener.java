/*
 * Steps video playback down a list of profiles when playback struggles: a rebuffer after playback
 * was ready, heavy frame drops, or a bandwidth estimate too close to the current profile bitrate.
 * Each trigger calls downgrade, which moves profileIndex one entry on, replaces currentProfile and
 * pushes it into the player's track selection parameters. Format changes are only logged. No code
 * here moves back up the list.
 */
package unnamed;

import android.os.SystemClock;

import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.exoplayer.ExoPlayer;

import com.github.catvod.crawler.SpiderDebug;

import java.util.List;

public final class AdaptiveQualityListener implements PlaybackEventListener {

    private static final long COOLDOWN_MS = 15_000L;
    /**
     * Headroom ratio: bandwidth must reach 5/4 of the profile bitrate, and caps take 4/5 of the
     * estimate.
     */
    private static final long HEADROOM_DEN = 5L;

    public final ExoPlayer player;
    public final List<VideoProfile> profiles;

    /**
     * Starts as the caller's profile, which need not equal the list entry at profileIndex.
     */
    public VideoProfile currentProfile;
    public int profileIndex;
    // Set once playback has been ready, so a later buffering state counts as a rebuffer.
    public boolean rebuffering;
    public long lastDowngradeTime;

    public AdaptiveQualityListener(ExoPlayer player, VideoProfile startingProfile, List<VideoProfile> profiles) {
        this.player = player;
        this.profiles = profiles;
        this.currentProfile = startingProfile;
        // First profile not larger than the starting one, else the last profile.
        int idx = profiles.size() - 1;
        // With profiles 1920x1080, 1280x720, 854x480, a 1280x720 start matches index 1; a 640x360
        // start matches none and keeps index 2, so no downgrade can follow.
        for (int i = 0; i < profiles.size(); i++) {
            VideoProfile p = profiles.get(i);
            if (startingProfile.width >= p.width && startingProfile.height >= p.height) {
                idx = i;
                break;
            }
        }
        this.profileIndex = idx;
    }

    @Override
    public final void onPlaybackStateChanged(PlaybackEventTime eventTime, int state) {
        // 3: ready, 2: buffering
        if (state == 3) {
            // Never cleared in this class, so every later buffering state asks for a downgrade,
            // subject to the cooldown.
            rebuffering = true;
        } else if (state == 2 && rebuffering) {
            downgrade("rebuffer", eventTime, 0L);
        }
    }

    @Override
    public final void onVideoInputFormatChanged(PlaybackEventTime eventTime, TrackFormat format) {
        int selectedChannelCount = format == null ? 0 : Math.max(0, format.channelCount);
        ProfileSelection selection = ApkInstaller.selectProfile(currentProfile.audioBitrate, selectedChannelCount);
        // Peak is named as the source when positive, else average, else unknown.
        String selectedBitrateSource = format.peakBitrate > 0
                ? "peak"
                : (format.averageBitrate > 0 ? "average" : "unknown");
        SpiderDebug.log("exo-enhance",
                "adaptive selected profile=%dx%d@%d profileBitrate=%d requestedCap=%d "
                        + "selected=%dx%d@%.3f selectedBitrate=%d selectedBitrateSource=%s "
                        + "averageBitrate=%d peakBitrate=%d capStatus=%s exceedAllowed=true position=%d",
                currentProfile.width,
                currentProfile.height,
                currentProfile.frameRate,
                currentProfile.bitrate,
                selection.requestedCap,
                format.width,
                format.height,
                format.frameRate,
                selection.selectedBitrate,
                selectedBitrateSource,
                Math.max(0, format.averageBitrate),
                Math.max(0, format.peakBitrate),
                selection.decision.status,
                eventTime.currentPositionMs);
    }

    @Override
    public final void onDroppedFrames(int droppedFrames, long elapsedMs, PlaybackEventTime eventTime) {
        // Example: 10 drops in 2000 ms is 5 per second and downgrades; 6 in 2000 ms is 3 and
        // returns.
        if (droppedFrames < 24
                && (elapsedMs <= 0L ? droppedFrames : (int) (droppedFrames * 1000L / elapsedMs)) < 4) {
            return;
        }
        downgrade("droppedFrames=" + droppedFrames + "/" + elapsedMs + "ms", eventTime, 0L);
    }

    @Override
    public final void onBandwidthSample(PlaybackEventTime eventTime, int elapsedMs, long totalBytesLoaded,
            long bitrateEstimate) {
        // Downgrades when 4 × estimate < 5 × required: with required 4,000,000, an estimate of
        // 4,800,000 gives 19,200,000 < 20,000,000; 5,000,000 does not. A zero profile bitrate
        // never triggers.
        int required = currentProfile.bitrate;
        // The upper bound keeps the multiplication below from overflowing.
        if (required > 0 && bitrateEstimate > 0 && bitrateEstimate <= 2305843009213693951L
                && (HEADROOM_DEN - 1) * bitrateEstimate < required * HEADROOM_DEN) {
            downgrade(TextUtil.formatWithPrefix(bitrateEstimate, "bandwidth="), eventTime, bitrateEstimate);
        }
    }

    public final void downgrade(String reason, PlaybackEventTime eventTime, long bandwidthEstimate) {
        long now = SystemClock.elapsedRealtime();
        // Does nothing at the last profile or within 15 s of the previous step; lastDowngradeTime
        // starts at 0.
        if (profileIndex < profiles.size() - 1 && now - lastDowngradeTime >= COOLDOWN_MS) {
            VideoProfile nextProfile = profiles.get(profileIndex + 1);
            // Rebuffer and dropped-frame triggers pass 0 and take the entry unchanged.
            if (bandwidthEstimate > 0) {
                int requestedCap = nextProfile.audioBitrate;
                // Remainder and quotient by 5 give four fifths without multiplying the full value:
                // 3,000,003 gives 2 + 2,400,000 = 2,400,002.
                if (requestedCap > 0 && bandwidthEstimate > 0) {
                    // Cap to four fifths of the bandwidth estimate, never below 1000000.
                    requestedCap = (int) Math.min(requestedCap,
                            Math.min(2147483647L, Math.max(1000000L,
                                    bandwidthEstimate % HEADROOM_DEN * (HEADROOM_DEN - 1) / HEADROOM_DEN
                                            + bandwidthEstimate / HEADROOM_DEN * (HEADROOM_DEN - 1))));
                }
                nextProfile = new VideoProfile(nextProfile.width, nextProfile.height, nextProfile.bitrate,
                        nextProfile.frameRate, requestedCap);
            }

            VideoProfile profile = nextProfile;
            profileIndex++;
            currentProfile = profile;
            // buildUpon copies the current parameters, so only what ProfileConfigurator.apply
            // changes differs.
            TrackSelectionParameters config = player.getTrackSelectionParameters();
            TrackSelectionParameters.Builder builder = config.buildUpon();
            ProfileConfigurator.apply(builder, nextProfile);
            player.setTrackSelectionParameters(builder.build());
            lastDowngradeTime = now;
            SpiderDebug.log("exo-enhance",
                    "adaptive downgrade reason=%s profile=%dx%d@%d profileBitrate=%d requestedCap=%d position=%d",
                    reason,
                    nextProfile.width,
                    nextProfile.height,
                    nextProfile.frameRate,
                    nextProfile.bitrate,
                    nextProfile.audioBitrate,
                    eventTime.currentPositionMs);
        }
    }
}
