package app.buildings;

import core.Lazy;
import core.ResultKt;
import java.util.LinkedHashMap;

/**
 * The MonitorLock is built on the first getResolved call, not in the constructor.
 */
public final class LazyCache {
    public final LinkedHashMap entries;
    public final Lazy lazyValue;

    public LazyCache() {
        this.lazyValue = ResultKt.lazy(new LazyFactory(10));
        this.entries = new LinkedHashMap();
    }

    public final MonitorLock getResolved() {
        return (MonitorLock) this.lazyValue.getValue();
    }
}
