package flow;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): a flow of values. */
public interface FlowSource {
}
