package legacyplayer

/** Stand-in for the older media player library's player under the name the catalog's settings rows use (not served): the commands it offers. */
open class LegacyPlayerImpl(private val commands: Set<Int> = emptySet()) {
    fun hasCommand(command: Int): Boolean = command in commands
}
