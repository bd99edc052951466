package app.imagefetch;

import coroutines.Continuation2;

/**
 * Produces one fetch result. fetch receives the caller's continuation.
 */
public interface Fetcher {
    Object fetch(Continuation2 continuation);
}
