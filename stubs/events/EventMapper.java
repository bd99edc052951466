package events;

/** Stand-in for a media player library internal under a name no jar has (not served, not rebuilt): the hash of a float, as app.metadata.LatLngPoint folds it. */
public final class EventMapper {
    private EventMapper() {
    }

    public static int hashFloat(float value) {
        return Float.hashCode(value);
    }
}
