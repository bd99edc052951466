package yads;

/** Stand-in for a shrunk interface of an ad SDK under a name no jar has (not served, not rebuilt): only the member its implementers in the tree override. */
public interface kv_2 {
    lv_2 a(android.os.Bundle bundle);
}
