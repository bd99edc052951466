package app.rollouts;

/** Stand-in for the rollouts library's rollout assignment (not in the tree). */
public final class Rollout {
    public final String rolloutId;
    public final String variantId;
    public final String parameterKey;
    public final String parameterValue;
    public final long templateVersion;

    public Rollout(String rolloutId, String variantId, String parameterKey, String parameterValue, long templateVersion) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.templateVersion = templateVersion;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Rollout)) {
            return false;
        }
        Rollout r = (Rollout) o;
        return rolloutId.equals(r.rolloutId) && variantId.equals(r.variantId) && parameterKey.equals(r.parameterKey)
                && parameterValue.equals(r.parameterValue) && templateVersion == r.templateVersion;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(rolloutId, variantId, parameterKey, parameterValue, templateVersion);
    }
}
