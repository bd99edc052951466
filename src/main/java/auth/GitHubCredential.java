/*
 * Holds a GitHub token as a parcelable credential that reports provider github.com; copyCredential
 * builds a new instance from the same token.
 */
package auth;

import android.os.Parcel;
import android.os.Parcelable;

import checks.Checks;
import creators.SwitchingCreator;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c_2;

public final class GitHubCredential extends AuthCredential {
    public static final Parcelable.Creator<GitHubCredential> CREATOR = new SwitchingCreator(27);
    public final String token;

    public GitHubCredential(String token) {
        // A token that checkNotEmpty rejects fails construction, and copies go through the same
        // check.
        Checks.checkNotEmpty(token);
        this.token = token;
    }

    @Override
    public final String getProvider() {
        return "github.com";
    }

    @Override
    public final AuthCredential copyCredential() {
        return new GitHubCredential(this.token);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The token is the only field, written as id 1 between the j0 call and the m0 call that
        // receives j0's return value.
        int start = c_2.j0(parcel, 20293);
        c_2.Y(parcel, 1, this.token);
        c_2.m0(parcel, start);
    }
}
