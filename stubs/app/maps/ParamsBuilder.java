package app.maps;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class ParamsBuilder {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();

    public ParamsBuilder() {
    }

    /** The form SubscriptionHelper.saveBuildingOffline makes (a merged step under this name, kind 24): the kind is recorded. */
    public ParamsBuilder(int kind) {
        calls.add(kind);
    }

    public app.maps.ParamsBuilder build() {
        calls.add(java.util.Collections.emptyList());
        return null;
    }

    public Object put(Object p0, Object p1) {
        calls.add(java.util.Arrays.asList((Object) p0, (Object) p1));
        return null;
    }
}
