package app.archive

/** The outcome of a ZIP job. */
interface ArchiveCallback {
    fun onFinished()

    fun onError(error: Exception)
}
