package app.buildings;

/**
 * Direction of a search subscription change.
 */
public enum SubscriptionAction {
    /**
     * Declaration order fixes ordinal(): SUBSCRIBE is 0, UNSUBSCRIBE is 1.
     */
    SUBSCRIBE, UNSUBSCRIBE
}
