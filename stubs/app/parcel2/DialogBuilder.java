package app.parcel2;

/** Stand-in for a Play services FIDO parcelable under a name no jar has (not served; nothing in the tree sends one): the values the merged app.parcel.TypedParcelCreator kind 14 reads. */
public final class DialogBuilder {
    public final String first;
    public final String second;
    public final byte[] bytes;
    public final ResponseRecord record;
    public final ResponseDetails details;
    public final ResponseError error;
    public final ExtensionOutputs outputs;
    public final String third;

    public DialogBuilder(String first, String second, byte[] bytes, ResponseRecord record, ResponseDetails details, ResponseError error, ExtensionOutputs outputs, String third) {
        this.first = first;
        this.second = second;
        this.bytes = bytes;
        this.record = record;
        this.details = details;
        this.error = error;
        this.outputs = outputs;
        this.third = third;
    }
}
