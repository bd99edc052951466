package functions;

import kotlin.jvm.functions.Function2;

/** Stand-in for a two-argument function type under this name (no jar has it). */
public interface Callback2 extends Function2<Object, Object, Object> {
}
