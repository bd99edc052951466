package app.callbacks;

/** Stand-in for the in-tree ad SDK's view notifier under the name the tree uses (not served, not rebuilt): the ad's model, and the ad state it was told closed; the exchange's notifier (display.ViewNotifier) under another name. */
public class ViewNotifier extends display.ViewNotifier {
    public Object model;
    public Object closedState;

    public void close(Object adState) {
        closedState = adState;
    }
}
