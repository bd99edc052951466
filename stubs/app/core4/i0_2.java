package app.core4;

/** Stand-in for the media player's interleaved RTP channel factory under a shrunk name no jar has (not served): its channels take no UDP port (the data would come over the RTSP connection, which is not rebuilt), and it has no fallback. */
public class i0_2 implements kh.d_2 {
    @Override
    public e_2 c(int trackId) {
        return new j0_2();
    }

    @Override
    public kh.d_2 e() {
        return null;
    }
}
