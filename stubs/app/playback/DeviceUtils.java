package app.playback;

/** Stand-in for a native loader library's recovery step under a name no jar has (not served, not rebuilt): it recovers nothing. */
public class DeviceUtils implements loader.Loader {

    @Override
    public boolean recover(UnsatisfiedLinkError error, com.facebook.soloader.x_2[] sources) {
        return false;
    }
}
