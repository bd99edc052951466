package app.archive

/** Told when an archive run ends. */
interface ArchiveCallback {
    fun onFinished()

    fun onError(error: Throwable)
}
