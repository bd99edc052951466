package yn;

/** Stand-in for a transport library's uploader under a shrunk name (not in the tree), which app.player.DependencyFactory makes: keeps its clocks, scheduler and executor. */
public final class b_2 {
    public final eo.b_2 wallClock;
    public final eo.b_2 uptimeClock;
    public final lm.o_2 scheduler;
    public final java.util.concurrent.Executor executor;

    public b_2(eo.b_2 wallClock, eo.b_2 uptimeClock, lm.o_2 scheduler, java.util.concurrent.Executor executor) {
        this.wallClock = wallClock;
        this.uptimeClock = uptimeClock;
        this.scheduler = scheduler;
        this.executor = executor;
    }
}
