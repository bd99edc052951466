package settings;

/**
 * What the create-world dialog was filled with (ActionClickListener kind 3): the world's name and seed text, the flat
 * template's key (FlatWorldTemplate.getKey), and the mode: creative, flat and hardcore.
 */
public final class SettingsResult {
    public final String name;
    public final String seed;
    public final String templateKey;
    public final boolean creative;
    public final boolean flat;
    public final boolean hardcore;

    public SettingsResult(String name, String seed, String templateKey, boolean creative, boolean flat, boolean hardcore) {
        this.name = name;
        this.seed = seed;
        this.templateKey = templateKey;
        this.creative = creative;
        this.flat = flat;
        this.hardcore = hardcore;
    }
}
