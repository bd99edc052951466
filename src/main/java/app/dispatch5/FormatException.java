/*
 * Checked exception that pairs a failure cause with the track format being handled when it
 * occurred.
 */
package app.dispatch5;

import media.TrackFormat;

public final class FormatException extends Exception {
    public final TrackFormat format;

    public FormatException(Exception e, TrackFormat format) {
        super(e);
        this.format = format;
    }
}
