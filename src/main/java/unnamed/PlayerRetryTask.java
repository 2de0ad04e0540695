/*
 * Runnable posted for a PlayerController. Kind 0 runs one video-output probe step, and any other
 * kind retries the local proxy. attempt is compared with a token on the player, so a task whose
 * token has since been replaced does nothing.
 */
package unnamed;

import com.github.catvod.crawler.SpiderDebug;

public final class PlayerRetryTask implements Runnable {

  public final int kind;
  public final PlayerController player;
  public final int attempt;

  public PlayerRetryTask(PlayerController player, int attempt, int kind) {
    this.kind = kind;
    this.player = player;
    this.attempt = attempt;
  }

  public final void run() {
    int kind = this.kind;
    int attempt = this.attempt;
    PlayerController player = this.player;
    switch (kind) {
      case 0:
        {
          if (attempt == player.probeToken) {
            player.probeScheduled = false;
            // A pending request reschedules the probe without counting an attempt.
            if (player.probeRequested) {
              player.scheduleProbe();
            } else {
              player.probeAttempts++;
              boolean ready = player.hasVideoOutput();
              // Probing continues until output appears, probing is cancelled, or 20 attempts are
              // used. If output is still missing at the end, the size and whether tracks are
              // missing or empty are logged when debug is on.
              if (!ready && !player.probeCancelled && player.probeAttempts < 20) {
                player.scheduleProbe();
              } else if (!ready && SpiderDebug.isEnabled()) {
                SpiderDebug.log(
                    "mpv-output",
                    "auto probe exhausted attempts=%d size=%dx%d tracksEmpty=%s",
                    player.probeAttempts,
                    player.videoWidth(),
                    player.videoHeight(),
                    player.tracks == null
                        || player.tracks.groups.isEmpty());
              }
            }
          }
          return;
        }
      default:
        {
          // A retry runs only if a proxy exists and the token still matches this attempt.
          if (player.localProxy != null) {
            if (attempt == player.proxyRetryToken) {
              if (SpiderDebug.isEnabled()) {
                SpiderDebug.log(
                    "player",
                    "local proxy retry start attempt=%d spec=%s",
                    attempt,
                    player.describeSpec());
              }
              player.retryLocalProxy();
            }
          }
          return;
        }
    }
  }
}
