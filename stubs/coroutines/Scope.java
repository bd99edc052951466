package coroutines;

import kotlinx.coroutines.CoroutineScope;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): a coroutine scope. */
public interface Scope extends CoroutineScope {
}
