package yads;

/** Stand-in for a shrunk interface of an ad SDK under a name no jar has (not served, not rebuilt): only the member its implementers in the tree override. */
public interface s93 {
    void a(fs_2 first, w25 second);
}
