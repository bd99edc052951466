package androidx.recyclerview.widget;

/** Reaches RecyclerView's package-private exceptionLabel, which Kotlin code outside the package cannot call (app.view's appendExceptionLabel). */
public final class RecyclerViewLabels {
    private RecyclerViewLabels() {}

    public static String exceptionLabel(RecyclerView view) {
        return view.exceptionLabel();
    }
}
