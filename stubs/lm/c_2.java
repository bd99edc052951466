package lm;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): only the type and members its callers name. */
public interface c_2 {
    Object g(bg.e_2 container);
}
