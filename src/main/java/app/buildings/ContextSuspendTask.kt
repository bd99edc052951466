/*
 * Suspends while delegating to JsonImporter.fetchTodayPool with the given context.
 */
package app.buildings

import android.content.Context

suspend fun contextSuspendTask(context: Context) =
    JsonImporter.fetchTodayPool(context)
