package app.dispatch2;

/** Stand-in for the media player's component listener (not in the tree): the player it reports for. */
public final class IntentRouter {
    public final AnalyticsBundles player;

    public IntentRouter(AnalyticsBundles player) {
        this.player = player;
    }
}
