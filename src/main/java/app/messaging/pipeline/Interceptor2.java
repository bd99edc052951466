/*
 * Hook mapping a task and a path entry, with a request flag, to a PathEntry.
 */
package app.messaging.pipeline;

import routing.Callback2;
import routing.PathEntry;

public interface Interceptor2 {
    PathEntry intercept(Callback2 task, PathEntry entry, boolean isRequest);
}
