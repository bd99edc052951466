package ownership;

/** Stand-in for the immutable collections library's mutability ownership under this name (no jar has it): a token a builder's nodes are tagged with. */
public final class OwnerToken {
}
