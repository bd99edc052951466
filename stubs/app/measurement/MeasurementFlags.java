package app.measurement;

/** Stand-in for a measurement library internal under a name no jar has (not served, not rebuilt): its flags, which answer their defaults. */
public final class MeasurementFlags {
    public static final class Flag {
        private final Object defaultValue;

        Flag(Object defaultValue) {
            this.defaultValue = defaultValue;
        }

        public Object get(Object overrides) {
            return defaultValue;
        }
    }

    /** The HTTP codes after which an upload is tried again later. */
    public static final Flag BACKOFF_RESPONSE_CODES = new Flag("429,503");

    private MeasurementFlags() {
    }
}
