package app.ads;

/** Stand-in for the in-tree SDK's bidding error under this name (not in the tree): an ad error with the network's code and message. */
public class BidError extends errors.AdError2 {
    public BidError() {
        this(0, null);
    }

    public BidError(int code, String message) {
        super(code, message);
    }
}
