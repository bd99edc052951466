package c6;

import java.util.concurrent.Executor;

/** Stand-in (a library class under a shrunk name no jar has; a library branch of app.core6.MultiHolder, not rebuilt): an executor that runs each task on the calling thread. */
public class a_2 implements Executor {
    public final int kind;

    public a_2(int kind) { this.kind = kind; }

    @Override
    public void execute(Runnable command) { command.run(); }
}
