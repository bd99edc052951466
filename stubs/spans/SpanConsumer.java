package spans;

/** Stand-in for a text library internal under a name no jar has (not served, not rebuilt): takes spans. */
public interface SpanConsumer {
}
