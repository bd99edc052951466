/*
 * Keeps one sq and implements hf2 and gf2 with no methods of its own.
 */
package app.dispatch6;

import yads.gf2;
import yads.hf2;
import yads.sq;

public final class BuildingExporter implements hf2, gf2 {
    public final sq source;
    public BuildingExporter(sq source) { this.source = source; }
}
