package surfaces

/** Stand-in for an SDK or library internal under a name no jar has (not served, not rebuilt): a surface view it is attached to, with the step run once attached. */
open class SurfaceHelper {
    @JvmField var view: android.view.SurfaceView? = null

    companion object {
        @JvmStatic fun attach(helper: SurfaceHelper, view: android.view.SurfaceView, onAttached: Runnable) {
            helper.view = view
            onAttached.run()
        }
    }
}
