package app.dispatch7

/**
 * A shrunk class of a library under a renamed package that no jar has: a task that runs a step of a kind on its owner
 * (as a Runnable, or as a function without arguments: a listener of SearchSubscriptions), or, kind 6, hands back its
 * owner view as the target list of an onboarding step (the catalog's drawer hint, ActivityActionRunnable kind 5).
 */
class SwitchTask<R>(@JvmField val owner: Any?, @JvmField val kind: Int) : Runnable, () -> R {
    override fun run() {
        // kind 9: a search subscription ended: the host screen (held weakly) redraws its app bar's button
        if (kind == 9) ((owner as? java.lang.ref.WeakReference<*>)?.get() as? android.app.Activity)?.invalidateOptionsMenu()
        else (owner as? snapshots.Notifier)?.drain()
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): R = if (kind == 6) listOf(owner as android.view.View) as R else run() as R
}
