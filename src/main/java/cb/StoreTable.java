/*
 * Abstract description of one storage table. It exposes the table's name, cipher settings,
 * priority, retry limit, size and row count, and it builds items from stored rows and loads them
 * in batches through a BatchCallback.
 */
package cb;

import java.util.ArrayList;

public abstract class StoreTable {


    abstract public String getTableName();

    abstract public boolean isCypherEnabled();

    abstract public int getCypherType();

    abstract public long getLastModified();

    abstract public int getPriority();

    abstract public int getUploadRetryCount();

    abstract public long getRowCount();

    abstract public StoredItem createItem(String id, byte[] data, int cypherType, int rowPriority);

    abstract public void loadItems(ArrayList<StoredItem> buffer, BatchCallback callback);

    abstract public long getSize();

    abstract public TimestampStore getTimestampStore();

    public abstract long getLastUpdated();

    /**
     * IF NOT EXISTS lets this statement run repeatedly without error. Because data_id is UNIQUE,
     * two rows cannot share an item id.
     */
    public final String getCreateTableSql() {
        return "CREATE TABLE IF NOT EXISTS " + getTableName() +
                " (_id INTEGER PRIMARY KEY AUTOINCREMENT, data_id TEXT UNIQUE, data BLOB, priority INTEGER DEFAULT 0, upload_retry_count INTEGER DEFAULT 0, create_time INTEGER, cypher_type INTEGER DEFAULT 0);";
    }

}
