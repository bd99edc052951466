package dispatching;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): only the type and members its callers name. */
public class DispatcherHolder {
    /** ads: the dispatcher of background work (AdUtils.renderInlineAd's markup load). */
    public static final kotlinx.coroutines.CoroutineDispatcher BACKGROUND = kotlinx.coroutines.Dispatchers.getIO();
}
