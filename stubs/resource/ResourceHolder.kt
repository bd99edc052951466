package resource

import app.store.Preferences

/**
 * Stand-in for the data store's update message under this name (not in the tree), which the continuation
 * app.store.JobContinuation keeps while app.store.BuildResult.runJob runs it: the step from one state to the next.
 */
class ResourceHolder(@JvmField val transform: suspend (Preferences) -> Preferences)
