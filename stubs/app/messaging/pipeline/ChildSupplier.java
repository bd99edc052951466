package app.messaging.pipeline;

/** Stand-in for the realtime database's child change accumulator (not in the tree). */
public interface ChildSupplier {
}
