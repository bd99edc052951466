package extractor;

/** Stand-in for a media player library internal under a name no jar has (not served, not rebuilt): where a timestamp search ended (-1 past the target, 0 found, -2 before it, -3 none). */
public final class TimestampSearchResult {
    public static final TimestampSearchResult NO_TIMESTAMP_IN_RANGE_RESULT = new TimestampSearchResult(-3, -9223372036854775807L, -1L);

    public final int type;
    public final long timestampToUpdate;
    public final long bytePositionToUpdate;

    public TimestampSearchResult(int type, long timestampToUpdate, long bytePositionToUpdate) {
        this.type = type;
        this.timestampToUpdate = timestampToUpdate;
        this.bytePositionToUpdate = bytePositionToUpdate;
    }
}
