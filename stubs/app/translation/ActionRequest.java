package app.translation;

import java.util.ArrayDeque;
import kotlin.coroutines.Continuation;

/** Stand-in for the view-translation request loop that TranslationContinuation re-enters (a UI library internal, not in the tree): runEventLoop hands back the events it has queued. */
public class ActionRequest {
    public final ArrayDeque<Object> events = new ArrayDeque<>();

    public Object runEventLoop(Continuation continuation) {
        synchronized (events) {
            return events.poll();
        }
    }
}
