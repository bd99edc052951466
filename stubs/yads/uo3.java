package yads;

/** Stand-in for a shrunk checked exception of an ad SDK under a name no jar has (not served, not rebuilt): carries its message. */
public class uo3 extends Exception {
    public uo3(String message) {
        super(message);
    }
}
