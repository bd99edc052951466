package audiocaps

/** Stand-in for the media player's audio capabilities receiver under this name (not in the tree): keeps the current capabilities and tells its listener when they change. */
class CapabilitiesWatcher(private val listener: (OutputCapabilities) -> Unit) {
    var capabilities: OutputCapabilities? = null
        private set

    companion object {
        @JvmStatic
        fun onCapabilitiesChanged(watcher: CapabilitiesWatcher, capabilities: OutputCapabilities) {
            if (capabilities != watcher.capabilities) {
                watcher.capabilities = capabilities
                watcher.listener(capabilities)
            }
        }
    }
}
