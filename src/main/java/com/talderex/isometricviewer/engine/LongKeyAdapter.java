/*
 * ToLongFunction that derives a long key from an object according to kind. Kinds 0 and 1 give
 * SafChild size, kind 2 gives File modification time, and any other kind gives a negated
 * timestamp.
 */
package com.talderex.isometricviewer.engine;

import com.talderex.buildingsformcpe.MyFirebaseMessagingService;

import app.buildings.KeyTimestamp;

import java.io.File;
import java.util.function.ToLongFunction;

public final class LongKeyAdapter implements ToLongFunction {
    public final int kind;

    public LongKeyAdapter(int kind) {
        this.kind = kind;
    }

    @Override // java.util.function.ToLongFunction
    public final long applyAsLong(Object obj) {
        switch (this.kind) {
        case 0:
            return ((SafChild) obj).size;
        case 1:
            return ((SafChild) obj).size;
        case 2:
            // File.lastModified returns 0 for a missing or unreadable file, so such files sort as
            // oldest.
            return ((File) obj).lastModified();
        default:
            {
                KeyTimestamp entry = (KeyTimestamp) obj;
                Object lock = MyFirebaseMessagingService.dedupLock;
                // Negation turns an ascending order by this key into newest first: timestamps 100
                // and 200 become -100 and -200.
                return -entry.timestamp;
            }
        }
    }
}
