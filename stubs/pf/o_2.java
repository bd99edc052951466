package pf;

import java.util.concurrent.Executor;

/** Stand-in (the event transport's internals under a shrunk name no jar has; a library branch of app.core6.MultiHolder): a transport,
 * a and b its wall and uptime clocks (e the time), c its scheduler (b the executor it runs sends on). */
public class o_2 {
    public interface Clock {
        long e();
    }

    public static final class Scheduler {
        public final Executor b;

        public Scheduler(Executor b) { this.b = b; }
    }

    public final Clock a = System::currentTimeMillis;
    public final Clock b = android.os.SystemClock::elapsedRealtime;
    public final Scheduler c;

    public o_2(Executor executor) { c = new Scheduler(executor); }
}
