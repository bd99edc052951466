package app.dispatch2;

/** Stand-in for the media player's playlist (not in the tree): the handler its source events are forwarded on. */
public final class PlaylistController {
    public Object handler;

    public PlaylistController(Object handler) {
        this.handler = handler;
    }
}
