/*
 * Contract for one image fetch, taking the coroutine continuation explicitly.
 */
package app.imagefetch;

import kotlin.coroutines.Continuation;


public interface Fetcher {
    Object fetch(Continuation continuation);
}
