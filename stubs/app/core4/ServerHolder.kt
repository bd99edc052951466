package app.core4

/** Stand-in for an SDK or library internal under a name no jar has (not served, not rebuilt): a socket server and its connection. */
class ServerHolder(@JvmField val connection: Connection) {
    /** A connection and its state. */
    class Connection(@JvmField var state: Any?)
}
