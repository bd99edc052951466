/*
 * Holds a Play Games player id as a parcelable credential that reports provider
 * playgames.google.com; copyCredential rebuilds it from the same id.
 */
package auth;

import android.os.Parcel;
import android.os.Parcelable;

import checks.Checks;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c_2;

public final class PlayGamesCredential extends AuthCredential {
    public static final Parcelable.Creator<PlayGamesCredential> CREATOR = new ParcelCreator(2);
    public final String gamePlayerId;

    public PlayGamesCredential(String gamePlayerId) {
        // An id that checkNotEmpty rejects fails construction, and copies go through the same
        // check.
        Checks.checkNotEmpty(gamePlayerId);
        this.gamePlayerId = gamePlayerId;
    }

    @Override
    public final String getProvider() {
        return "playgames.google.com";
    }

    @Override
    public final AuthCredential copyCredential() {
        return new PlayGamesCredential(this.gamePlayerId);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The player id is the only field, written as id 1.
        int start = c_2.j0(parcel, 20293);
        c_2.Y(parcel, 1, this.gamePlayerId);
        c_2.m0(parcel, start);
    }
}
