package scheduling;

/** Stand-in for a coroutine library internal under a name no jar has (not served, not rebuilt): a task due at a time, with its place in its heap (-1 when not in one). */
public class TimedTask {
    public long time;
    public int heapIndex = -1;
}
