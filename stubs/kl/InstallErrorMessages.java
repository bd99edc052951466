package kl;

import java.util.HashMap;

/** Stand-in for the in-app update library's tables of install error texts and reference anchors, by error code, under an invented name (the library is not served here): empty, so a message gives the code alone. */
public final class InstallErrorMessages {
    public static final HashMap<Integer, String> messages = new HashMap<>();
    public static final HashMap<Integer, String> links = new HashMap<>();

    private InstallErrorMessages() {
    }
}
