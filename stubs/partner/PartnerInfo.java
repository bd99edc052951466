package partner;

/** Stand-in for the open measurement SDK's integration partner under an invented name (not served): its kind. */
public final class PartnerInfo {
    public final int kind;

    public PartnerInfo(int kind) {
        this.kind = kind;
    }
}
