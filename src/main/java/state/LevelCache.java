package state;

/** Whether a world's database is open in this process; the worlds screen opens no second world while one is. */
public final class LevelCache {
    private static final LevelCache INSTANCE = new LevelCache();

    /** Read and written under the instance's lock. */
    public boolean dbOpened;

    public static LevelCache getInstance() {
        return INSTANCE;
    }
}
