package app.buildings

/** An update that is posted at most once at a time: updatePosted is set when the run is posted and cleared when it runs (DispatchRunnable kind 1). */
interface DeferredUpdater {
    var updatePosted: Boolean

    fun update()
}
