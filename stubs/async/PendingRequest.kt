package async

/** Stand-in for a pending ad request of an ad SDK under a renamed name (not served, not rebuilt): only a type. */
open class PendingRequest
