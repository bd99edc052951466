package mutate;

/** Stand-in for a library's mutator that changes nothing, under a renamed name (not served under this name). */
public class IdentityMutator implements Mutator {
}
