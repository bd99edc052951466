package app.metrics;

/** Stand-in for an ad SDK internal under a name no jar has (not served, not rebuilt): the metrics settings. */
public class MetricsConfig {
}
