/*
 * Holds an insertion-ordered map of session states by key, and a MonitorLock built from
 * ActionGuard mode 10 on the first getResolved call and reused afterwards.
 */
package app.buildings;

import kotlin.Lazy;
import kotlin.LazyKt;
import java.util.LinkedHashMap;

public final class LazyCache {
    public final LinkedHashMap<String, SessionState> entries;
    public final Lazy lazyValue;

    public LazyCache() {
        this.lazyValue = LazyKt.lazy(new ActionGuard(10));
        this.entries = new LinkedHashMap<>();
    }

    public final MonitorLock getResolved() {
        return (MonitorLock) this.lazyValue.getValue();
    }
}
