/*
 * A one-argument Kotlin function whose behaviour is chosen by kind. Kind 0 forwards a packaging
 * percentage to the exporter's progress scale. Any other kind formats one packaged tile as a text
 * line with unquoted keys.
 */
package com.talderex.isometricviewer.addon;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final class ExportCallback implements Function1 {
    public final int kind;
    public final Object source;

    public ExportCallback(final Object source, final int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke(final Object dt) {
        switch (this.kind) {
            case 0: {
                // The input percent is clamped to 0..100 and mapped into 76..99 with integer
                // division. For example, 50 gives 76 + 1150/100 = 87, and 100 gives 99.
                StructureAddonExporter.reportProgress((BackoffCallback)this.source, 76 + RangesKt.coerceIn(((Integer)dt).intValue(), 0, 100) * 23 / 100, "packaging_addon");
                return Unit.INSTANCE;
            }
            default: {
                final StructureAddonIdentity identity = (StructureAddonIdentity)this.source;
                final PackagedStructureTile tileData = (PackagedStructureTile)dt;
                // The id has the form namespace:structureName and is escaped as a JSON string. The
                // offsets and sizes are printed as raw ints.
                final String identifierEntry = identity.namespace + ":" + tileData.getStructureName();
                final StructureAddonTile tile = tileData.getTile();
                return "  { id: " + com.talderex.isometricviewer.addon.AddonUtils.escapeJsonString(identifierEntry) + ", x: " + tile.offsetX + ", y: " + tile.offsetY + ", z: " + tile.offsetZ + ", sx: " + tile.sizeX + ", sy: " + tile.sizeY + ", sz: " + tile.sizeZ + " }";
            }
        }
    }
}
