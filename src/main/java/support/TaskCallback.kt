package support

/**
 * A merged no-argument callback that captures nothing. Kind 28 is the end of the final review's layer-range rebuild
 * (DeferredRunnable), which has nothing left to do once the rebuild is done.
 */
class TaskCallback(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = Unit
}
