package app.rollouts;

/** Stand-in for the rollouts library's assignment builder (not in the tree): every field must be set before build. */
public final class RolloutBuilder {
    public String rolloutId;
    public String variantId;
    public String parameterKey;
    public String parameterValue;
    public long templateVersion;
    public int setBits;

    public Rollout build() {
        if (rolloutId == null || variantId == null || parameterKey == null || parameterValue == null || (setBits & 1) == 0) {
            throw new IllegalStateException("Missing required properties");
        }
        return new Rollout(rolloutId, variantId, parameterKey, parameterValue, templateVersion);
    }
}
