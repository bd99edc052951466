package routing;

/** Stand-in for the task type that the messaging pipeline's interceptors receive (a library internal, not in the tree). */
public interface Callback2 {
}
