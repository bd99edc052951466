package app.parcel3;

/** Stand-in for a Play services / Firebase Auth parcelable under a name no jar has (not served, not rebuilt): the values the merged auth.ParcelCreator reads (its default kind). */
public final class AccountSignInRecord {
    public final int version;
    public final android.accounts.Account account;
    public final int mode;
    public final com.google.android.gms.auth.api.signin.GoogleSignInAccount signInAccount;

    public AccountSignInRecord(int version, android.accounts.Account account, int mode, com.google.android.gms.auth.api.signin.GoogleSignInAccount signInAccount) {
        this.version = version;
        this.account = account;
        this.mode = mode;
        this.signInAccount = signInAccount;
    }
}
