package n0;

/** Stand-in for a UI toolkit state holder under a shrunk name no jar has (not served under this name): the Moloco web view's state, only handed on. */
public interface v0_2 {
}
