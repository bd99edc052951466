/*
 * Base for a stored record. It holds an id, a creation time taken at construction, and a payload
 * that is either given directly or produced lazily by a ValueSupplier. Cipher type and priority
 * are mutable and default to 0, and subclasses supply the serialized bytes and the retry count.
 */
package cb;

public abstract class StoredItem {

    private final String id;
    private final long createTime;
    private ValueSupplier payloadSupplier;
    private Object payload;
    private int cypherType;
    private int priority;

    public StoredItem(String id, ValueSupplier payloadSupplier) {
        this.id = id;
        this.payloadSupplier = payloadSupplier;
        // Wall-clock milliseconds captured when the object is built.
        this.createTime = System.currentTimeMillis();
    }

    public StoredItem(String id, Object payload) {
        this.id = id;
        this.payload = payload;
        this.createTime = System.currentTimeMillis();
    }

    public int getPriority() {
        return priority;
    }

    public String getId() {
        return id;
    }

    public Object getPayload() {
        // The supplier runs on first access and its value is cached. If it returns null, it is
        // called again on the next access.
        if (payload == null && payloadSupplier != null) {
            payload = payloadSupplier.getValue();
        }
        return payload;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getCypherType() {
        return cypherType;
    }

    public abstract byte[] getData();

    public abstract int getRetryCount();

    @Override
    public String toString() {
        return super.toString();
    }

    public void setCypherType(int cypherType) {
        this.cypherType = cypherType;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
