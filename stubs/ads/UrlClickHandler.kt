package ads

/** Stand-in for the in-tree ad SDK's URL click handler under the name the tree uses (not in the tree): whether a URL is being handled. */
open class UrlClickHandler {
    @JvmField var handlingUrl = false
}
