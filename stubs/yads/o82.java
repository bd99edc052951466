package yads;

/** Stand-in for a shrunk interface of an ad SDK under a name no jar has (not served, not rebuilt): only the member its implementers in the tree override. */
public interface o82 {
    Object apply(Object value);
}
