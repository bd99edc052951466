package com.talderex.buildingsformcpe

import android.os.Bundle
import app.archive.ToastHelper
import com.talderex.isometricviewer.WorldsListActivity
import worlds.EventLogger

/**
 * The worlds list as the app starts it (placing, selecting, world editing): its events, properties and errors go
 * to the app's analytics and crash reports.
 */
class WorldsListActivityWithEvents : WorldsListActivity(), EventLogger {
    companion object {
        /** The request code the catalog's install flow started this screen with. */
        @JvmField
        var pendingRequestCode = 0
    }

    override fun showMessage(level: String, message: String) = ToastHelper.setCustomKey(level, message)

    override fun logEvent(event: String) = ToastHelper.logEvent(event)

    override fun logEventWithBundle(bundle: Bundle?, event: String) = ToastHelper.logEvent(bundle, event)

    override fun logEvent(bundle: Bundle, event: String) = ToastHelper.logEvent(bundle, event)

    override fun reportError(error: Exception) = ToastHelper.recordException(error)

    override fun recordException(error: Throwable) = ToastHelper.recordException(error)

    /** A world event with what the world folder holds (level.dat, db/ and its files). */
    override fun logWorldEvent(event: String, path: String?) {
        val bundle = Bundle()
        if (path != null) putWorldDiagnostics(bundle, path)
        logEventWithBundle(bundle, event)
    }

    fun setAnalyticsProperty(name: String, value: String?) = ToastHelper.setUserProperty(name, value)

    fun logProperty(name: String, value: String?) = setAnalyticsProperty(name, value)

    override fun showWorldSelection() = logWorldAccessResult("no_worlds_found", "scan_empty")

    override fun onWorldsFound() = logWorldAccessResult("worlds_found", "scan")

    override fun showWorlds() = refreshWorldList()

    override fun onScanFinished() = refreshWorldList()
}
