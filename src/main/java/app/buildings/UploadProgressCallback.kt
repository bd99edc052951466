package app.buildings

import android.os.Bundle
import com.talderex.buildingsformcpe.LoadNewBuildingActivity
import com.google.firebase.auth.FirebaseAuth

class UploadProgressCallback(
    val activity: LoadNewBuildingActivity,
    val kind: Int
) : (Any?) -> Unit {
    /**
     * Kinds 0 and 1 drive the array and screenshot progress bars. Any other kind fills an
     * analytics Bundle.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> { val taskSnapshot = p1 as com.google.firebase.storage.r_2
                // Computed in Double so the division is not truncated before scaling: b=512 with
                // c.n=2048 gives 25.
                val x = taskSnapshot.b * 100.0 / taskSnapshot.c.n
                activity.uploadingArrayPB.setProgress(x.toInt()) }
            1 -> { val taskSnapshot = p1 as com.google.firebase.storage.r_2
                val x = taskSnapshot.b * 100.0 / taskSnapshot.c.n
                activity.uploadingScreenshotPB.setProgress(x.toInt()) }
            else -> { val params = p1 as Bundle
                params.putString("stage", activity.stage)
                // category is capped at 32 characters.
                params.putString("category", activity.category.take(32))
                params.putString("authenticated", (FirebaseAuth.getInstance().d() != null).toString()) }
        }
    }
}
