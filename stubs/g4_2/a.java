package g4_2;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): only the type and members its callers name. */
public class a {
}
