package app.util;

/** Stand-in for an ad SDK's response callback under a renamed name (not served, not rebuilt): only the type its callers name. */
public interface ResponseCallback {
}
