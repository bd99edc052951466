package app.handlers

/** A download's progress callback chosen by kind; kind 14 (the editor catalog's download of an online building) shows no progress. */
class DownloadCallback(val kind: Int) : (Int) -> Unit {
    override fun invoke(progress: Int) {
    }
}
