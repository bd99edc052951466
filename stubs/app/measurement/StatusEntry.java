package app.measurement;

/** Stand-in for a measurement library internal under a name no jar has (not served, not rebuilt): one entry of a status listing. */
public final class StatusEntry {
    public final String text;

    public StatusEntry(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
