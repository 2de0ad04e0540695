package unnamed;

/** Receives the DRM session events of media periods, by window index and period id. */
public interface DrmEventListener {
    void onDrmSessionAcquired(int windowIndex, PeriodId periodId, int state);

    void onDrmKeysRestored(int windowIndex, PeriodId periodId);

    void onDrmSessionError(int windowIndex, PeriodId periodId, Exception error);

    void onDrmSessionReleased(int windowIndex, PeriodId periodId);

    void onVideoSizeChanged(int windowIndex, PeriodId periodId, RowBuffer rowBuffer);
}
