package credentials

/** A credential library's "get credential" failure under a renamed name no jar has: the message and its kind (0 cancelled, 2 interrupted, 4 unknown, 6 no credentials). */
class ErrorResult(message: String?, @JvmField val kind: Int) : Exception(message)
