/*
 * Reads the recent process-exit history Android keeps for the app and turns each entry into an
 * AppExitRecord. Each record holds the reason, timestamp, importance, description and, when one
 * can be opened, a trace stream. The context given at construction supplies the ActivityManager.
 */
package com.moloco.sdk.internal.error.crash.anr;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;

import com.ironsource.gi_2;

import kotlin.collections.CollectionsKt;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class AnrExitReasonReader {

    public final Function0<Integer> exitInfoSource;
    public final Context context;

    public AnrExitReasonReader(Context context) {
        gi_2 exitInfoProvider = new gi_2(29);
        this.context = context;
        this.exitInfoSource = (Function0) exitInfoProvider;
    }

    /**
     * Returns an empty list when no ActivityManager is available. getHistoricalProcessExitReasons exists
     * only from Android API 30 on.
     */
    public final List<AppExitRecord> readExitReasons() {
        ActivityManager activityManager = null;
        // The instanceof check sends a missing or unexpected service down the empty-list path
        // instead of failing on a cast.
        Object systemService = this.context.getSystemService("activity");
        if (systemService instanceof ActivityManager) {
            activityManager = (ActivityManager) systemService;
        }
        if (activityManager == null) {
            return CollectionsKt.emptyList();
        }

        // Looks back at up to 16 recent process exits of this package.
        List historicalProcessExitReasons = activityManager.getHistoricalProcessExitReasons(null, 0, 16);
        List<ApplicationExitInfo> list = historicalProcessExitReasons;
        // The returned list is a Collection, so its size is used for the capacity and the default
        // of 10 does not apply.
        ArrayList<AppExitRecord> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (ApplicationExitInfo applicationExitInfo : list) {
            int reason = applicationExitInfo.getReason();
            long timestamp = applicationExitInfo.getTimestamp();
            int importance = applicationExitInfo.getImportance();
            String description = applicationExitInfo.getDescription();
            // Stays null when opening the trace throws. Android also returns null when an exit has
            // no trace, so records can carry a null stream either way.
            InputStream inputStream = null;
            try {
                inputStream = applicationExitInfo.getTraceInputStream();
            } catch (Throwable th) {
                // The trace is optional; the record is kept without it.
            }
            // This method does not close the stream; it passes open to the record, and whoever
            // reads the record owns it.
            arrayList.add(new AppExitRecord(reason, timestamp, importance, description, inputStream));
        }
        return arrayList;
    }
}
