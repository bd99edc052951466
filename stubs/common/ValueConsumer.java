package common;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): takes values. */
public interface ValueConsumer {
}
