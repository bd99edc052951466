package concurrency;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for a shrunk class of a library under a renamed package that no jar has (not served): a count of
 * pending entries whose bits 27 to 30 hold the generation it counts for (ReleaseAction decrements it).
 */
public class GenerationCounter {
    public final AtomicInteger state = new AtomicInteger();
}
