package credentials

/** A credential library's "create credential" failure under a renamed name no jar has: the message and its kind (0 cancelled, 2 interrupted, 5 unknown). */
class CreateErrorResult(message: String?, @JvmField val kind: Int) : Exception(message)
