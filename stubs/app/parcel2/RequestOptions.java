package app.parcel2;

/** Stand-in for a Play services FIDO parcelable under a name no jar has (not served; nothing in the tree sends one): the values the merged app.parcel.TypedParcelCreator kind 13 reads. */
public final class RequestOptions {
    public final AddonBuildException entity;
    public final SamplingHelper user;
    public final byte[] challenge;
    public final java.util.ArrayList parameters;
    public final Double timeout;
    public final java.util.ArrayList excluded;
    public final SelectionCriteria criteria;
    public final Integer requestId;
    public final TextPair pair;
    public final String first;
    public final ClientExtensions extensions;
    public final String second;
    public final android.os.ResultReceiver receiver;

    public RequestOptions(AddonBuildException entity, SamplingHelper user, byte[] challenge, java.util.ArrayList parameters, Double timeout, java.util.ArrayList excluded, SelectionCriteria criteria, Integer requestId, TextPair pair, String first, ClientExtensions extensions, String second, android.os.ResultReceiver receiver) {
        this.entity = entity;
        this.user = user;
        this.challenge = challenge;
        this.parameters = parameters;
        this.timeout = timeout;
        this.excluded = excluded;
        this.criteria = criteria;
        this.requestId = requestId;
        this.pair = pair;
        this.first = first;
        this.extensions = extensions;
        this.second = second;
        this.receiver = receiver;
    }
}
