package app.remote;

/** Stand-in for a Play services client of a remote service under the name TypedDelegate uses (no jar has it): the same client as remote.RemoteClient. */
public class RemoteClient extends remote.RemoteClient implements app.parcel3.ServiceHolder {
}
