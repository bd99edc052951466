package remote;

/** Stand-in for a Play services API under the name the tree uses (no jar has it): the calling package. */
public class RemoteApi {
    public final String packageName;

    public RemoteApi(String packageName) {
        this.packageName = packageName;
    }
}
