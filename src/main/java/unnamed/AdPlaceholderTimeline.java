/*
 * Wraps a timeline so that one chosen period uid and one chosen window uid are reported under
 * fixed placeholder values, while every other call passes straight through. getIndexOfPeriod maps
 * the placeholder back to the real period uid, so a uid read from getPeriod or getUidOfPeriod
 * still resolves to the same index.
 */
package unnamed;

import java.util.Objects;

/**
 * Forwards to the wrapped timeline, but shows the period whose uid equals periodId as
 * PLACEHOLDER_PERIOD_UID and the window whose uid equals windowId as RenderConfig.SINGLE_WINDOW_UID.
 */
public final class AdPlaceholderTimeline extends ForwardingTimeline {

  /**
   * A fresh Object equals only itself, so only this exact instance maps back in getIndexOfPeriod.
   */
  public static final Object PLACEHOLDER_PERIOD_UID = new Object();
  public final Object windowId;
  public final Object periodId;

  public AdPlaceholderTimeline(Timeline timeline, Object windowId, Object periodId) {
    super(timeline);
    this.windowId = windowId;
    this.periodId = periodId;
  }

  @Override
  public int getIndexOfPeriod(Object uid) {
    // With periodId null, the placeholder is passed on unchanged.
    return timeline.getIndexOfPeriod(PLACEHOLDER_PERIOD_UID.equals(uid) && periodId != null
        ? periodId
        : uid);
  }

  @Override
  public Period getPeriod(int periodIndex, Period period, boolean setIds) {
    timeline.getPeriod(periodIndex, period, setIds);
    // The uid is only replaced when setIds is true; otherwise the period keeps what the wrapped
    // timeline wrote.
    if (Objects.equals(period.uid, periodId) && setIds) {
      period.uid = PLACEHOLDER_PERIOD_UID;
    }
    return period;
  }

  @Override
  public Object getUidOfPeriod(int periodIndex) {
    Object uid = timeline.getUidOfPeriod(periodIndex);
    return Objects.equals(uid, periodId) ? PLACEHOLDER_PERIOD_UID : uid;
  }

  @Override
  public RenderConfig getWindow(int windowIndex, RenderConfig window, long defaultPositionProjectionUs) {
    timeline.getWindow(windowIndex, window, defaultPositionProjectionUs);
    if (Objects.equals(window.uid, windowId)) {
      window.uid = RenderConfig.SINGLE_WINDOW_UID;
    }
    return window;
  }
}
