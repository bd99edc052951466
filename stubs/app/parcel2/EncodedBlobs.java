package app.parcel2;

/** Stand-in for a Play services FIDO parcelable under a name no jar has (not served; nothing in the tree sends one): the values the merged app.parcel.TypedParcelCreator kind 11 reads. */
public final class EncodedBlobs {
    public final app.bytes.ByteSequence first;
    public final app.bytes.ByteSequence second;
    public final app.bytes.ByteSequence third;
    public final int count;

    public EncodedBlobs(app.bytes.ByteSequence first, app.bytes.ByteSequence second, app.bytes.ByteSequence third, int count) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.count = count;
    }
}
