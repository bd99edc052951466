package kh;

/** Stand-in for the media player's RTP data channel factory under a shrunk name no jar has (not served): opens a channel for a track, and names its fallback factory (none is null). */
public interface d_2 {
    app.core4.e_2 c(int trackId) throws task.DataSourceFailure;

    d_2 e();
}
