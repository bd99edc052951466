package interception;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): only the type and members its callers name. */
public interface Interceptor {
    pipeline.PipelineValue intercept(pipeline.PipelineStage stage, pipeline.PipelineValue value, boolean b);
}
