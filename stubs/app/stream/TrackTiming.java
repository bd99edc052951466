package app.stream;

import android.net.Uri;

import com.google.common.collect.ImmutableList;

import app.dispatch2.DownloadTracker;

/** Stand-in for the media player's start timing of a streamed track (not in the tree). */
public final class TrackTiming {
    public final Uri uri;
    public final long rtpTimestamp;
    public final int sequenceNumber;

    public TrackTiming(Uri uri, long rtpTimestamp, int sequenceNumber) {
        this.uri = uri;
        this.rtpTimestamp = rtpTimestamp;
        this.sequenceNumber = sequenceNumber;
    }

    /** An "RTP-Info" header: "url=...;seq=...;rtptime=..." entries, separated by commas; relative URLs against base. */
    public static ImmutableList<TrackTiming> parseList(Uri base, String header) throws DownloadTracker {
        ImmutableList.Builder<TrackTiming> list = ImmutableList.builder();
        for (String entry : header.split(",")) {
            Uri uri = null;
            long rtpTime = -9223372036854775807L;
            int seq = -1;
            for (String attribute : entry.trim().split(";")) {
                int equals = attribute.indexOf('=');
                if (equals < 0) throw new DownloadTracker("Invalid RTP-Info: " + header, null);
                String name = attribute.substring(0, equals);
                String value = attribute.substring(equals + 1);
                if (name.equals("url")) {
                    Uri parsed = Uri.parse(value);
                    uri = parsed.isRelative() ? base.buildUpon().appendEncodedPath(value).build() : parsed;
                } else if (name.equals("seq")) {
                    seq = Integer.parseInt(value);
                } else if (name.equals("rtptime")) {
                    rtpTime = Long.parseLong(value);
                }
            }
            // This stub requires only url; the player's own parser also refuses an entry that has
            // neither seq nor rtptime.
            if (uri == null) throw new DownloadTracker("Invalid RTP-Info: " + header, null);
            list.add(new TrackTiming(uri, rtpTime, seq));
        }
        return list.build();
    }
}
