package events

/** Stand-in for the registry value that lambda.CompactHashMap's second body keeps (a library internal, not in the tree). */
open class LifecycleRegistry
