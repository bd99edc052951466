package app.buildings

/** An action an ActionQueue could not take yet (kind 2): run, it offers the action to the queue again. */
class DeferredAction(kind: Int, private val queue: ActionQueue, private val action: () -> Any?) : () -> Unit {
    override fun invoke() {
        queue.enqueue(action)
    }
}
