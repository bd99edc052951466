package app.inject;

/**
 * Stand-in for a library internal under a name no jar has (not served, not rebuilt): a provider of one value. The same
 * provider as app.provider.InstanceProvider (whose provide() is this get()), which the caching provider wraps.
 */
public interface Factory extends app.provider.InstanceProvider {
    Object get();

    @Override
    default Object provide() {
        return get();
    }
}
