package app.parcel2;

/** Stand-in for a Play services FIDO parcelable under a name no jar has (not served; nothing in the tree sends one): the values the merged app.parcel2.TypedParcelCreator kind 3 reads. */
public final class AuthorHubFragment {
    public final boolean flag;
    public final bytes.ByteString data;

    public AuthorHubFragment(boolean flag, bytes.ByteString data) {
        this.flag = flag;
        this.data = data;
    }
}
