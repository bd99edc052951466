package app.model;

/** Stand-in for the measurement library's service connection under this name (not in the tree): the app's metadata and a queue of its tasks. */
public final class BlockPickerScreen {
    public final java.util.List<Runnable> posted = new java.util.ArrayList<>();
    public String appId = "";

    public void prepare() {
    }

    public void prepareInternal() {
    }

    public AppMetadata getAppMetadata(boolean full) {
        return new AppMetadata(appId);
    }

    public void post(Runnable task) {
        posted.add(task);
    }
}
