/*
 * Shared upload callback for LoadNewBuildingActivity. Kinds 0 and 1 turn upload snapshots into
 * percentages on the array and image progress bars, and other kinds add the stage, category and
 * sign-in state to an analytics bundle.
 */
package app.buildings

import android.os.Bundle
import com.talderex.buildingsformcpe.online.LoadNewBuildingActivity
import com.google.firebase.storage.UploadTask
import com.google.firebase.auth.FirebaseAuth

class UploadProgressCallback(
    val activity: LoadNewBuildingActivity,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> { val taskSnapshot = p1 as UploadTask.TaskSnapshot
                // Computed in Double so the division is not truncated before scaling: 512 of
                // 2048 bytes gives 25.
                val x = taskSnapshot.bytesTransferred * 100.0 / taskSnapshot.totalByteCount
                // A zero total makes x either NaN when nothing was sent, which converts to 0, or
                // Infinity, which converts to Int.MAX_VALUE.
                activity.arrayProgressBar.setProgress(x.toInt()) }
            1 -> { val taskSnapshot = p1 as UploadTask.TaskSnapshot
                val x = taskSnapshot.bytesTransferred * 100.0 / taskSnapshot.totalByteCount
                activity.imageProgressBar.setProgress(x.toInt()) }
            else -> { val params = p1 as Bundle
                params.putString("stage", activity.stage)
                // The category is cut to 32 characters, and authenticated is stored as the text
                // "true" or "false".
                params.putString("category", activity.category.take(32))
                params.putString("authenticated", (FirebaseAuth.getInstance().d() != null).toString()) }
        }
    }
}
