package loading;

import java.util.ArrayList;
import java.util.List;

import deferred.DeferredHandler;

/** Stand-in for the component library's deferred value under this name (no jar has it): the handlers waiting for the value are kept. */
public final class DeferredLoader {
    public final List<DeferredHandler> handlers = new ArrayList<>();

    public synchronized void onAvailable(DeferredHandler handler) {
        handlers.add(handler);
    }
}
