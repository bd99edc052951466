package apiresult

/** Stand-in for Play services' connection result under the name the tree uses (no jar has it): a status code. */
class ConnectionStatus(@JvmField val code: Int) {
    companion object {
        @JvmField val SUCCESS = ConnectionStatus(0)
    }
}
