package futures;

/** Stand-in for the work library's cancelled future marker (not in the tree). */
public final class DeferredResult {
}
