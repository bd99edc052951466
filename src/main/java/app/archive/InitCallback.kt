package app.archive

/** Told once that the ads have started (AdsSingleton.notifyInitOnce, StartupTask kind 0). */
fun interface InitCallback {
    fun onInitialized()
}
