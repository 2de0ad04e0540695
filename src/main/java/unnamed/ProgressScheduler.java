/*
 * Holds the state for scheduling progress updates between a playback host and a position listener:
 * the current scheduled task, a pending flag, the last time seen (starting at -1), a 50 ms delay,
 * a queue limit of 32 and its own single-thread scheduled executor.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public final class ProgressScheduler
{
  public ScheduledFuture scheduledTask;
  public boolean pending;
  public long lastTime = -1L;
  public final PlaybackHost player;
  public final PositionListener transport;
  public final long delayMs;
  public final int maxQueue;
  public final ScheduledExecutorService executor;

  public ProgressScheduler(PlaybackHost player, PositionListener transport)
  {
    this.player = player;
    this.transport = transport;
    this.delayMs = Math.max(0L, 50L);
    this.maxQueue = Math.max(1, 32);
    this.executor = Executors.newSingleThreadScheduledExecutor(new AppThreadFactory(7));
  }
}
