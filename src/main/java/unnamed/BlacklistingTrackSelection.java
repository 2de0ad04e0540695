/*
 * Keeps the current track until it becomes excluded, then moves to the highest-indexed track not
 * excluded at that moment; the reason is 0 and there is no selection data.
 */
package unnamed;

import android.os.SystemClock;

import java.util.List;

public final class BlacklistingTrackSelection extends BaseTrackSelection {

  public int selectedIndex;

  public BlacklistingTrackSelection(TrackGroup group, int[] tracks, Object selectionData) {
    super(group, tracks, selectionData);
  }

  @Override
  public void updateSelectedTrack(
      long playbackPositionUs,
      long bufferedDurationUs,
      long availableDurationUs,
      List queue,
      TrackChunk[] mediaChunkIterators) {
    long nowMs = SystemClock.elapsedRealtime();
    if (!isTrackExcluded(selectedIndex, nowMs)) {
      return;
    }
    // The scan runs from the last index down, so with tracks 0 to 3 and track 3 excluded, index 2
    // is picked; if every track is excluded, an illegal-state report is made and selectedIndex is
    // not changed here.
    for (int i = length - 1; i >= 0; i--) {
      if (!isTrackExcluded(i, nowMs)) {
        selectedIndex = i;
        return;
      }
    }
      ErrorReporter2.reportIllegalState();
  }

  @Override
  public int getSelectedIndex() {
    return selectedIndex;
  }

  @Override
  public int getSelectionReason() {
    return 0;
  }

  @Override
  public Object getSelectionData() {
    return null;
  }
}
