package scopes;

/** Stand-in for a library's coroutine helpers under this name (not in the tree): a clock on a coroutine context. */
public final class Coroutines {
    public static time.Clock clockFor(kotlin.coroutines.CoroutineContext context) {
        return new time.Clock(context);
    }
}
