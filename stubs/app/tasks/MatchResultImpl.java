package app.tasks;

/** Stand-in for the media player's media playlist under a renamed name (not in the tree): its base URI. */
public final class MatchResultImpl {
    public final String baseUri;

    public MatchResultImpl(String baseUri) {
        this.baseUri = baseUri;
    }
}
