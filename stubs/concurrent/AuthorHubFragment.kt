package concurrent

import com.google.common.util.concurrent.ListenableFuture

/** Stand-in for a futures library's chained task under a renamed name that no jar has: told when the future it waits on is done. */
fun interface AuthorHubFragment {
    fun onFutureDone(future: ListenableFuture<*>)
}
