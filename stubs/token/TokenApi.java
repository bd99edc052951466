package token;

/** Stand-in for the messaging library's app metadata under a renamed name (not in the tree): the sender id its tokens are for. */
public final class TokenApi {
    public final String senderId;

    public TokenApi(String senderId) {
        this.senderId = senderId;
    }
}
