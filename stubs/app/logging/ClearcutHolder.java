package app.logging;

/** Stand-in (the ads SDK's clearcut logger holder under the name the tree uses): the logger and whether it is ready. */
public class ClearcutHolder {
    public Object logger;
    public boolean ready;
}
