package recycling;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): an item a pool keeps for reuse. */
public interface Recyclable {
}
