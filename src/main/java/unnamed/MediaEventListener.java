/*
 * Listener for the load events of media periods, each addressed by a window index and a period id.
 * Load info and load data describe the load, error events carry the IOException and whether the
 * load was canceled, and upstream discards add a count.
 */
package unnamed;

import java.io.IOException;

/** Receives the load events of media periods, by window index and period id. */
public interface MediaEventListener {
    void onLoadStarted(int windowIndex, PeriodId periodId, LoadInfo loadInfo, LoadData loadData);

    void onLoadCompleted(int windowIndex, PeriodId periodId, LoadData loadData);

    void onLoadCanceled(int windowIndex, PeriodId periodId, LoadInfo loadInfo, LoadData loadData);

    void onLoadError(int windowIndex, PeriodId periodId, LoadInfo loadInfo, LoadData loadData, IOException error, boolean wasCanceled);

    void onUpstreamDiscarded(int windowIndex, PeriodId periodId, LoadInfo loadInfo, LoadData loadData, int count);

    void onDownstreamFormatChanged(int windowIndex, PeriodId periodId, LoadData loadData);
}
