package mutate;

/** Stand-in for a library's value mutator under a renamed name (not served under this name). */
public interface Mutator {
}
