/*
 * Runs Kotlin no-argument functions one at a time, in submission order, on a single shared
 * background thread.
 */
package app.buildings;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BackgroundExecutor2 {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor(new com.applovin.impl.communicator.a_2(5));

    public static void execute(kotlin.jvm.functions.Function0 task) {
        executor.execute(task::invoke);
    }
}
