/*
 * Empty serializable class; the memoizers use its instances as synchronization locks.
 */
package util.memoize;

import java.io.Serializable;

public final class Lock2 implements Serializable {
}
