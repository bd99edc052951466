package continuations

/** Stand-in for a coroutine continuation under a name no jar has (the coroutine internals that app/ads2's compiled lambdas name): only the type. */
interface Resumable
