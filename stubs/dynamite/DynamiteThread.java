package dynamite;

/** Stand-in for Play services' dynamite loader thread under this name (not served): a plain named thread in a group. */
public final class DynamiteThread extends Thread {
    public DynamiteThread(String name, ThreadGroup group) {
        super(group, name);
    }
}
