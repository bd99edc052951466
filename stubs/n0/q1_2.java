package n0;

/** Stand-in for a shrunk class of a library under a renamed package that no jar has (not served, not rebuilt): a recomposer: its lock (b), effect job (c), state flow (t), pending work (q) and close cause (d); v() takes the frame clock awaiter to resume. */
public class q1_2 {
    public final Object b = new Object();
    public kotlinx.coroutines.Job c;
    public final kotlinx.coroutines.flow.MutableStateFlow<n1_2> t = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(n1_2.Inactive);
    public Object q;
    public Throwable d;
    /** The frame clock awaiter, resumed once. */
    public kotlinx.coroutines.CancellableContinuation<kotlin.Unit> awaiter;

    /** Takes the awaiter to resume, if any. */
    public kotlinx.coroutines.CancellableContinuation<kotlin.Unit> v() {
        kotlinx.coroutines.CancellableContinuation<kotlin.Unit> continuation = awaiter;
        awaiter = null;
        return continuation;
    }
}
