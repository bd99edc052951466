package app.dispatch7

/**
 * A shrunk class of a library under a renamed package that no jar has: a task that runs a step of a kind on its owner
 * (as a Runnable, or as a function without arguments: a listener of SearchSubscriptions).
 */
class SwitchTask(@JvmField val owner: Any?, @JvmField val kind: Int) : Runnable, () -> Unit {
    override fun run() {
        // kind 9: a search subscription ended: the host screen (held weakly) redraws its app bar's button
        if (kind == 9) ((owner as? java.lang.ref.WeakReference<*>)?.get() as? android.app.Activity)?.invalidateOptionsMenu()
        else (owner as? snapshots.Notifier)?.drain()
    }

    override fun invoke() = run()
}
