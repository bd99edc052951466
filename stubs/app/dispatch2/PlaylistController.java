package app.dispatch2;

/** Stand-in for the media player's playlist (not in the tree): the handler its source events are forwarded on, and the listener they are forwarded to. */
public final class PlaylistController {
    public Object handler;
    public Object eventListener;

    public PlaylistController(Object handler) {
        this.handler = handler;
    }
}
