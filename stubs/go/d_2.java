package go;

/** Stand-in (the in-app review library under a shrunk name no jar has; the Play Store is not rebuilt; a library branch of app.dispatch7.ActionRunnable): the review manager, d its service. */
public class d_2 {
    public final Object d;

    public d_2(Object service) { d = service; }
}
