package app.model;

/** Stand-in for the measurement library's service client (not in the tree): the values it keeps by app id; no service is bound. */
public final class MeasurementService {
    public final java.util.Map<String, Object> values = new java.util.HashMap<>();

    public Object fetchValue(String appId, long timeoutMs) {
        return values.get(appId);
    }

    public Object fetchValueWithTimeout(String appId, long timeoutMs) {
        return values.get(appId);
    }
}
