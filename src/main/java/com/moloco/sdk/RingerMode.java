/*
 * Protobuf enum that maps ringer modes to wire numbers 0 to 2, with UNRECOGNIZED standing for any
 * other value.
 */
package com.moloco.sdk;

import app.dispatch6.Logger2;

import com.google.protobuf.Internal;

public enum RingerMode implements Internal.EnumLite {
    SILENT(0),
    VIBRATE(1),
    NORMAL(2),
    UNRECOGNIZED(-1);

    public final int number;

    @Override
    public final int getNumber() {
        // UNRECOGNIZED's -1 is never returned: an error is logged and 0 comes back instead.
        if (this == UNRECOGNIZED) {
            Logger2.error("Can't get the number of an unknown enum value.");
            return 0;
        }
        return this.number;
    }

    private RingerMode(int value) {
        this.number = value;
    }
}
