package app.measurement;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class ListenerAdapter implements com.google.android.gms.measurement.api.AppMeasurementSdk.OnEventListener {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();

    public ListenerAdapter() {
    }

    public ListenerAdapter(Object p0, int p1) {
        calls.add(java.util.Arrays.asList((Object) p0, (Object) p1));
    }

    @Override
    public void onEvent(String origin, String name, android.os.Bundle params, long timestamp) {
        calls.add(java.util.Arrays.asList((Object) origin, name, params, timestamp));
    }
}
