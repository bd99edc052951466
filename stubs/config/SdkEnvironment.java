package config;

/** Stand-in for the ads SDK's shared environment under an invented name (not served, not rebuilt): the state its sessions are registered under. */
public final class SdkEnvironment {
    public static final SdkEnvironment shared = new SdkEnvironment();

    public final Object state = new Object();
}
