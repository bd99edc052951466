package yads;

/** Stand-in for a shrunk interface of an ad SDK under a name no jar has (not served, not rebuilt): only the type its implementers in the tree name. */
public interface gf2 {
}
