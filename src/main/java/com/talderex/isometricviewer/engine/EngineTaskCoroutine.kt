/*
 * Runs one of nine suspendable bodies, picked by caseIndex in invoke(), over the two captured
 * values that each branch casts to the types it needs. Cases 0 to 2 drive EditorController work:
 * disposing a placed building, exporting a selection and naming it, or exporting and opening it.
 * Cases 3 and 4 work on a bid token. Cases 5 and 6 hand an offline or online building to
 * background work, and case 7 and the default branch read stored data. Each branch casts
 * capturedRef or capturedRef2 with as, so a wrong type or index fails with ClassCastException only
 * when invoke() runs.
 */
package com.talderex.isometricviewer.engine

import android.content.Context
import callbacks.BuildingCallback
import app.buildings.OfflineCatalog
import com.talderex.buildingsformcpe.BuildingOffline
import com.talderex.buildingsformcpe.BuildingOnline
import java.io.FileInputStream
import java.io.FileNotFoundException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Suspendable task whose body is chosen by [caseIndex]; [capturedRef] and
 * [capturedRef2] hold the values that body works on.
 */
class EngineTaskCoroutine(
    /** Captured reference 1 -- meaning depends on caseIndex. */
    val capturedRef: Any?,
    /** Captured reference 2 -- meaning depends on caseIndex. */
    val capturedRef2: Any?,
    /** Discriminator: which body branch the invoke() override executes. */
    val caseIndex: Int
) : suspend () -> Any? {

    /**
     * Leaves capturedRef null, so this form fits only the branches that read capturedRef2 alone:
     * 2, 7 and the default.
     */
    constructor(capturedRef2: Any?, caseIndex: Int) : this(null, capturedRef2, caseIndex)

    /**
     * Fixes caseIndex to 1, the export-and-name branch, which reads only capturedRef.
     */
    constructor(controller: EditorController) : this(controller, null, 1)

    /** The callers' form with the continuation slot, which is null at construction. */
    constructor(capturedRef: Any?, capturedRef2: Any?, continuation: kotlin.coroutines.Continuation<*>?, caseIndex: Int) :
        this(capturedRef, capturedRef2, caseIndex)

    /**
     * The editor branches and case 4 return Unit. Case 3 returns the cached token or the result of
     * service.a. Case 7 returns a Pair, and the default branch returns the value it read or the
     * serializer's defaultValue.
     */
    override suspend fun invoke(): Any? {
        return when (caseIndex) {

            0 -> {
                val controller = capturedRef as EditorController
                val session = controller.session
                controller.initRenderer()
                // withContext suspends until the IO work ends, so "preview" is removed and the
                // view refreshed only after the placed building is released.
                withContext(Dispatchers.IO) { (capturedRef2 as Building).dispose(true) }
                // save() follows remove(), so the persisted session no longer holds the preview
                // entry.
                session.state.remove("preview")
                session.save()
                controller.renderWorldScene()
                Unit
            }

            1 -> {
                val controller = capturedRef as EditorController
                // Uses the selection tool's selection if there is one, else controller.state. If
                // the chosen value is not ready to commit, takeIf yields null and checkNotNull
                // throws IllegalStateException.
                val selection = checkNotNull(
                    (controller.selectionTool?.selection ?: controller.state).takeIf { it.isReadyToCommit() }
                )
                val volume = controller.exportSelection(selection)
                // fails early when the world has not been loaded
                controller.world
                // Suspends until the layout refresh of the exported volume ends; only then is the
                // volume's name stored and the dialog shown.
                BuildingExporter.refreshLayoutSuspend(volume)
                // The volume's name is stored before save() so the saved state includes it.
                controller.session.state.put("exportVolume", volume.directory.name)
                controller.session.save()
                BuildingExporter.showExportNameDialog(
                    controller.activity,
                    volume,
                    controller.world.maxY,
                    controller.world.defaultStructureName,
                    null,
                    false
                )
                Unit
            }

            2 -> {
                val controller = capturedRef2 as EditorController
                // Follows the same ready-to-commit rule as case 1, but opens the exported volume
                // with flag true instead of asking for a name.
                val selection = checkNotNull(
                    (controller.selectionTool?.selection ?: controller.state).takeIf { it.isReadyToCommit() }
                )
                val volume = controller.exportSelection(selection)
                controller.openVolume(volume, true, null)
                Unit
            }

            3 -> {
                // Example: with status EXPIRING, an sbt_cached event with expiring set to true is
                // recorded and the cached token is returned. With NO_REFRESH_NEEDED the same event
                // gets false. Any other status skips the cache and falls through to service.a.
                val recorder = capturedRef2 as com.moloco.sdk.acm.recorder.c_2
                val service = capturedRef as com.moloco.sdk.internal.services.bidtoken.w_2
                val cache = service.c
                com.moloco.sdk.internal.services.bidtoken.w_2.d(
                    "[Thread: ${Thread.currentThread().name}] Acquired lock, fetching status of current token"
                )
                val status = cache.e()
                com.moloco.sdk.internal.services.bidtoken.w_2.c(
                    service,
                    "[Thread: ${Thread.currentThread().name}] bidToken status: $status"
                )
                val expiring = com.moloco.sdk.internal.services.bidtoken.b_2.EXPIRING
                if (status == expiring || status == com.moloco.sdk.internal.services.bidtoken.b_2.NO_REFRESH_NEEDED) {
                    val cachedEvent = com.moloco.sdk.internal.ilrd.model.a_2.c(
                        "sbt_cached", "result", "true", "initial_fetch", "false"
                    )
                    cachedEvent.a("expiring", if (status != expiring) "false" else "true")
                    recorder.a(cachedEvent)
                    val cached = cache.e as com.moloco.sdk.internal.services.bidtoken.l_2
                    if (status == expiring) {
                        com.moloco.sdk.internal.services.bidtoken.w_2.c(
                            service,
                            "[Thread: ${Thread.currentThread().name}] bidToken is expiring, returning cached, and refreshing async"
                        )
                        com.moloco.sdk.internal.services.bidtoken.w_2.d(
                            "[Thread: ${Thread.currentThread().name}] Refreshing token async"
                        )
                        val asyncEvent = com.moloco.sdk.acm.d_2("sbt_async_fetch")
                        // The async field records whether a job held in f was already active
                        // before this call.
                        asyncEvent.a("async", (service.f?.isActive ?: false).toString())
                        recorder.a(asyncEvent)
                        val refreshJob = service.f
                        // Keeps at most one refresh job launched from here: while the job in f is
                        // active, this call returns the cached token without launching another.
                        if (refreshJob != null && refreshJob.isActive) {
                            com.moloco.sdk.internal.services.bidtoken.w_2.d(
                                "[Thread: ${Thread.currentThread().name}] Async refresh already in progress. Returning"
                            )
                            return cached
                        }
                        com.moloco.sdk.internal.services.bidtoken.w_2.d(
                            "[Thread: ${Thread.currentThread().name}] Scheduling to fetch token from server"
                        )
                        // The new job is stored in f so the check above sees it on later calls,
                        // and the cached token is returned without waiting for the job.
                        service.f = service.b.launch(
                            block = androidx.lifecycle.n0_2(service, recorder, 21) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit
                        )
                        return cached
                    }
                    com.moloco.sdk.internal.services.bidtoken.w_2.c(
                        service,
                        "[Thread: ${Thread.currentThread().name}] bidToken doesn't need refresh, returning cached"
                    )
                    return cached
                }
                com.moloco.sdk.internal.services.bidtoken.w_2.d(
                    "[Thread: ${Thread.currentThread().name}] bidToken needs refresh, fetching new token"
                )
                val fresh = com.moloco.sdk.internal.services.bidtoken.e_2.b
                // Fetches with e_2.b and two false flags; being the block's last expression, this
                // call's result is what invoke() returns.
                service.a(recorder, fresh, false, false)
            }

            4 -> {
                val cache = (capturedRef as com.moloco.sdk.internal.services.bidtoken.w_2).c
                // Throws ClassCastException unless the a field of capturedRef2 holds an l_2.
                val token = (capturedRef2 as com.moloco.sdk.internal.l0).a as com.moloco.sdk.internal.services.bidtoken.l_2
                cache.i(token)
                Unit
            }

            // Suspends while the block built from the context and the offline building runs on
            // Dispatchers.IO, then returns that block's result.
            5 -> withContext(
                Dispatchers.IO,
                androidx.lifecycle.o0_2(capturedRef as Context, capturedRef2 as BuildingOffline, null, 21)
            )

            6 -> {
                val activity = capturedRef as Context
                val blueprint = capturedRef2 as BuildingOnline
                // Only the application context is passed, so runOnIo gets no activity reference
                // through this argument.
                OfflineCatalog.runOnIo(
                    activity.applicationContext,
                    false,
                    BuildingCallback(blueprint, 28)
                )
            }

            7 -> {
                val store = capturedRef2 as m4.z_2
                // a failed read is reported together with the current version
                val state = try {
                    m4.z_2.g(store, true)
                } catch (failure: Throwable) {
                    m4.t0_2(failure, store.h().b())
                }
                // The Pair's second value is true on both paths, whether g succeeded or the
                // failure was wrapped.
                Pair(state, true)
            }

            else -> {
                val reader = capturedRef2 as m4.b0_2
                // If opening the file throws FileNotFoundException, the file is checked: when it
                // exists the read is retried once, and when it is absent the serializer's
                // defaultValue is returned instead of an error.
                try {
                    FileInputStream(reader.a).use { stream -> reader.b.readFrom(stream) }
                } catch (missing: FileNotFoundException) {
                    val file = reader.a
                    val serializer = reader.b
                    if (file.exists()) {
                        try {
                            FileInputStream(reader.a).use { stream -> serializer.readFrom(stream) }
                        } catch (ex: Exception) {
                            // On the retry, a second FileNotFoundException is replaced by the
                            // exception um.a2.F builds from the parent directory and the cause;
                            // any other exception is rethrown as it is.
                            throw if (ex is FileNotFoundException) um.a2.F(reader.a.parent, ex) else ex
                        }
                    } else {
                        serializer.defaultValue
                    }
                }
            }
        }
    }
}
