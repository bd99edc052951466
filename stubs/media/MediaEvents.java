package media;

import adsession.ActionLambda;

/** Stand-in for the open measurement SDK's media events of a session under an invented name (not served): the session they are published on. */
public final class MediaEvents {
    public final ActionLambda session;

    public MediaEvents(ActionLambda session) {
        this.session = session;
    }
}
