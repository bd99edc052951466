package channel

/** Stand-in for the coroutine channel's closed marker under this name (internal to the library): what a closed queue hands out last. */
class ClosedToken(val cause: Throwable?)
