package deferred;

/** Stand-in for the component library's provider of a deferred value under this name (no jar has it). */
public interface DeferredValue {
    Object get();
}
