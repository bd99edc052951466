package holder;

/** Stand-in for the messaging library's API services holder under a renamed name (not in the tree): the app's id for its calls. */
public final class ActionRequest {
    public final String appId;

    public ActionRequest(String appId) {
        this.appId = appId;
    }
}
