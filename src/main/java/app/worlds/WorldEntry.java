/*
 * One world shown in the worlds list, ordered by lastPlayed through compareTo with the oldest
 * first. formatVersion defaults to 2, and both constructors overwrite it from their argument
 * before getSource reads it.
 */
package app.worlds;

import android.net.Uri;

import java.text.DateFormat;
import java.util.Date;

public final class WorldEntry implements Comparable {
    /**
     * SHORT style (3) for both date and time, in the default locale.
     */
    public static final DateFormat DATE_FORMAT = DateFormat.getDateTimeInstance(3, 3);
    public String label;
    public String subtitle;
    public String name;
    public final String folderName;
    public final Date lastPlayed;
    public String summary;
    public Uri iconUri;
    public Uri thumbnailUri;
    public int formatVersion = 2;
    public String seedText;

    public WorldEntry(String name, String folderName, long lastPlayedMs, Uri iconUri, Uri thumbnailUri, int formatVersion, String seedText) {
        this.name = name;
        this.folderName = folderName;
        this.lastPlayed = new Date(lastPlayedMs);
        this.iconUri = iconUri;
        this.thumbnailUri = thumbnailUri;
        this.formatVersion = formatVersion;
        this.seedText = seedText;
    }

    public WorldEntry(int formatVersion, long lastPlayedMs, String name, String folderName, String summary) {
        this.name = name;
        this.folderName = folderName;
        this.lastPlayed = new Date(lastPlayedMs);
        this.summary = summary;
        this.formatVersion = formatVersion;
    }

    /** Where a world is kept; formatVersion holds its ordinal. */
    public enum Source { EXTERNAL, LOCAL, SCOPED, SHIZUKU }

    public final Source getSource() {
        // Indexes Source.values() directly: 3 gives SHIZUKU, and a value outside 0..3 throws
        // ArrayIndexOutOfBoundsException.
        return Source.values()[formatVersion];
    }

    public final int compareTo(Object anotherWorldData) {
        // Throws ClassCastException for anything that is not a WorldEntry.
        return this.lastPlayed.compareTo(((WorldEntry)anotherWorldData).lastPlayed);
    }
}
