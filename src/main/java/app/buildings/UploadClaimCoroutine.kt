/*
 * Runs the upload claim and the zipping of the building's two files as concurrent jobs in the
 * caller's scope. It returns the claim once both jobs have finished.
 */
package app.buildings

import androidx.lifecycle.o0_2
import com.talderex.buildingsformcpe.online.LoadNewBuildingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import java.io.File

internal class UploadClaimCoroutine(
    private val activity: LoadNewBuildingActivity,
    private val uploadRequest: UploadIdentity,
    private val ownerId: String,
    private val buildingId: String,
    private val primaryFile: File,
    private val secondaryFile: File,
    private val claimName: String
) {
    // Claims the upload and zips the building files at the same time; either failure cancels the other job.
    @Suppress("UNCHECKED_CAST")
    suspend fun run(scope: CoroutineScope): BuildingUploadClaim {
        // Both jobs start before either is awaited, so they overlap. The zip job runs on the IO
        // dispatcher and the claim on the scope's own dispatcher.
        val claim = scope.async(
            block = o0_2(activity, uploadRequest, ownerId, buildingId, null, 24)
                as suspend CoroutineScope.() -> BuildingUploadClaim
        )
        val zip = scope.async(
            Dispatchers.IO,
            block = PreviewFileCoroutine(primaryFile, secondaryFile, claimName, null)
                as suspend CoroutineScope.() -> Any?
        )
        val result = try {
            // Each stage is set just before its await, so code that reads activity.stage after a
            // failure sees the step that failed.
            activity.stage = "social_upload_claim"
            claim.await()
        } catch (e: Throwable) {
            zip.cancel()
            throw e
        }
        try {
            activity.stage = "zipping"
            // The zip job's result is discarded; it is awaited only so that its failure surfaces.
            zip.await()
        } catch (e: Throwable) {
            claim.cancel()
            throw e
        }
        return result
    }
}
