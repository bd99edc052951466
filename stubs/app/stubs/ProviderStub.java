package app.stubs;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class ProviderStub implements app.provider.InstanceProvider {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();

    public ProviderStub() {
    }

    public ProviderStub(Object p0, int p1) {
        calls.add(java.util.Arrays.asList((Object) p0, (Object) p1));
    }

    /** internals: as a provider of the injector's chain (CallbackAdapter's kind 18), it hands out the value it was made with. */
    @Override
    public Object provide() {
        return calls.isEmpty() ? null : ((java.util.List<?>) calls.get(0)).get(0);
    }
}
