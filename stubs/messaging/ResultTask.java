package messaging;

/** Stand-in for the messaging library's task body under a renamed name (not in the tree). */
public interface ResultTask {
    Object compute() throws Exception;
}
