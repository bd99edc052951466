package results

import kotlinx.coroutines.CompletableDeferred

/** A result a waiting caller gets once it is complete (screen/c_2 kind 21 completes it with the host's export result). */
typealias PendingResult = CompletableDeferred<Any?>
