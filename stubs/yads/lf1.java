package yads;

/** Stand-in for a shrunk marker interface of an ad SDK under a name no jar has (not served, not rebuilt). */
public interface lf1 {
}
