/*
 * Holds the settings of one named store: table registrations keyed by item class, timeout, retry
 * count, concurrency, enabled and transactional flags, executor provider, cipher and verbosity.
 * Subclasses decide through isConfigured whether these settings are complete. Setters are meant to
 * be chained during setup and then locked with setFrozen(true). Once frozen, every setter and
 * addTable returns without changing anything, and setFrozen(false) lifts the lock again.
 */
package cb;

import java.util.HashMap;
import java.util.HashSet;

public abstract class StoreConfig {
    /**
     * Maps each item class to its table; getTables returns this map itself, not a copy, so callers
     * see later registrations.
     */
    private final HashMap<Class<? extends StoredItem>, StoreTable> tables = new HashMap<>();
    /**
     * Names already registered; addTable checks it to reject a second table with the same name,
     * even for a different class.
     */
    private final HashSet<String> tableNames = new HashSet<>();
    private final String name;
    /**
     * Defaults are a 3000 ms timeout, concurrency 2 and retry count 0, with every boolean false
     * until set.
     */
    private long timeoutMillis = 3000;
    private int retryCount;
    private int concurrency = 2;
    private boolean frozen;
    private boolean enabled;
    private ExecutorProvider executorProvider;
    private PayloadCipher cipher;
    private boolean verbose;
    private boolean transactional;


    public StoreConfig(String name) {
        this.transactional = false;
        this.name = name;
    }

    public StoreConfig setTransactional(boolean transactional) {
        if (frozen) return this;
        this.transactional = transactional;
        return this;
    }

    public final PayloadCipher getCipher() {
        return cipher;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public int getConcurrency() {
        return concurrency;
    }

    public final HashMap<Class<? extends StoredItem>, StoreTable> getTables() {
        return tables;
    }


    public final StoreConfig setVerbose(boolean verbose) {
        if (this.frozen) return this;
        this.verbose = verbose;
        return this;
    }

    public boolean isTransactional() {
        return transactional;
    }

    /**
     * The first registration of a table name wins, and a later table with the same name is
     * ignored. Re-adding a class under a new name replaces its map entry, but the old name stays
     * in tableNames and cannot be used again.
     */
    public final StoreConfig addTable(Class<? extends StoredItem> messageClass, StoreTable table) {
        if (frozen || messageClass == null || table == null) return this;
        String tableName = table.getTableName();
        if (!tableNames.contains(tableName)) {
            tableNames.add(tableName);
            tables.put(messageClass, table);
        }
        return this;
    }

    /**
     * Unlike the other setters this returns void, so it cannot be chained.
     */
    public void setRetryCount(int count) {
        if (frozen) return;
        this.retryCount = count;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }


    public final String getName() {
        return name;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /**
     * This is the only setter not guarded by the frozen flag, so it can both lock and unlock the
     * configuration.
     */
    public final void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }


    public ExecutorProvider getExecutorProvider() {
        return executorProvider;
    }

    public final StoreConfig setExecutorProvider(ExecutorProvider executorProvider) {
        if (frozen) return this;
        this.executorProvider = executorProvider;
        return this;
    }

    public final StoreConfig setCipher(PayloadCipher cipher) {
        if (frozen) return this;
        this.cipher = cipher;
        return this;
    }

    public final StoreConfig setEnabled(boolean enabled) {
        if (frozen) return this;
        this.enabled = enabled;
        return this;
    }

    public StoreConfig setTimeoutMillis(long timeoutMillis) {
        if (frozen) return this;
        this.timeoutMillis = timeoutMillis;
        return this;
    }

    public StoreConfig setConcurrency(int concurrency) {
        if (frozen) return this;
        this.concurrency = concurrency;
        return this;
    }

    abstract public boolean isConfigured();
}
