package adsession;

/** Stand-in for the open measurement SDK's ad events of a session under an invented name (not served): the finish is published on the session. */
public final class AdEvents {
    private final ActionLambda session;

    public AdEvents(ActionLambda session) {
        this.session = session;
    }

    public void sendFinish() {
        session.publisher.publishMediaEvent("finish", null);
    }
}
