package callback;

/** Stand-in for a shrunk support-library result receiver (not served under this name): the callback that app.parcel2.TypedParcelCreator kind 26 reads. */
public final class CallbackReceiver {
    public RemoteCallback callback;
}
