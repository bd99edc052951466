package model;

import android.os.Bundle;

/**
 * The game that is to open an exported add-on, as AddonLocator finds it. status is 1..7, in the
 * order of STATUS_NAMES; only the first two let an export start.
 */
public final class GameCompatibility {
    public static final String[] STATUS_NAMES = {
            "supported",
            "supported_unverified_package",
            "game_version_too_old",
            "game_version_unknown",
            "official_game_addon_handler_missing",
            "unsupported_game_clone",
            "supported_game_not_installed"
    };

    public final int status;
    public final String gamePackage;
    public final String gameVersion;
    /** The package resolved the add-on probe intent. */
    public final boolean opensAddons;

    public GameCompatibility(int status, String gamePackage, String gameVersion, boolean opensAddons) {
        this.status = status;
        this.gamePackage = gamePackage;
        this.gameVersion = gameVersion;
        this.opensAddons = opensAddons;
    }

    public boolean isSupported() {
        return status == 1 || status == 2;
    }

    public void putInto(Bundle bundle) {
        bundle.putString("game_status", STATUS_NAMES[status - 1]);
        bundle.putString("game_package", gamePackage == null ? "none" : gamePackage);
        bundle.putString("game_version", gameVersion == null ? "unknown" : gameVersion);
        bundle.putBoolean("game_opens_addons", opensAddons);
    }
}
