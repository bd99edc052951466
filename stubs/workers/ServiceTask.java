package workers;

import app.futures.ResultFuture;

/** Stand-in for the work library's worker wrapper (not in the tree): the request, the worker and the future of its result. */
public final class ServiceTask {
    public static final int tagId = 0;

    public final WorkTimer request;
    public final Worker worker;
    public final ResultFuture resultFuture = new ResultFuture();

    public ServiceTask(WorkTimer request, Worker worker) {
        this.request = request;
        this.worker = worker;
    }
}
