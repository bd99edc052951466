package functions;

import kotlin.jvm.functions.Function3;

/** Stand-in for a three-argument function type under this name (a select clause's registration and result steps; no jar has it). */
public interface Callback3 extends Function3<Object, Object, Object, Object> {
}
