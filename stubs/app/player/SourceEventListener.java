package app.player;

import java.io.IOException;

import app.core.LoadData;

/** Stand-in for the media player's media source event listener (not in the tree). */
public interface SourceEventListener {
    /**
     * Unlike the library's listener, these have no empty defaults, so implementers must define
     * every method.
     */
    void onLoadStarted(int windowIndex, PeriodId periodId, LoadInfo loadInfo, LoadData loadData);

    void onLoadCompleted(int windowIndex, PeriodId periodId, LoadInfo loadInfo, LoadData loadData);

    void onLoadCanceled(int windowIndex, PeriodId periodId, LoadInfo loadInfo, LoadData loadData);

    void onLoadError(int windowIndex, PeriodId periodId, LoadInfo loadInfo, LoadData loadData, IOException error, boolean wasCanceled);

    void onLoadDataReported(int windowIndex, PeriodId periodId, LoadData loadData);
}
