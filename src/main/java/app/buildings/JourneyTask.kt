package app.buildings

/** The world editor journey's flow timeout (kind 1, WorldEditorJourney's flowTimeoutTask): the flow ends as abandoned. */
internal class JourneyTask(private val kind: Int) : Runnable {
    override fun run() {
        WorldEditorJourney.endFlow("abandoned", "timeout")
    }
}
