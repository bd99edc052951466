package deferred;

/** Stand-in for the component library's deferred handler under this name (no jar has it). */
public interface DeferredHandler {
    void handle(DeferredValue deferred);
}
