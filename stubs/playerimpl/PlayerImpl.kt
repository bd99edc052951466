package playerimpl

/** Stand-in for the media player library's player under the name the catalog's settings rows use (not served): the commands it offers. */
open class PlayerImpl(private val commands: Set<Int> = emptySet()) {
    fun hasCommand(command: Int): Boolean = command in commands
}
