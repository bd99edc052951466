package pipeline;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): a pipeline node that makes a copy of itself (deep when asked). */
public interface PipelineNode {
    Object copy(boolean deep);
}
