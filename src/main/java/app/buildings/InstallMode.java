package app.buildings;

public enum InstallMode {
    PREVIEW("preview"),
    INSTALL("install");

    /**
     * Lowercase form, "preview" or "install", kept separate from name().
     */
    public final String value;

    InstallMode(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
