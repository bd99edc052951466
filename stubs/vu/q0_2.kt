package vu

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapEntrySerializer
import kotlinx.serialization.builtins.PairSerializer

/** Stand-in for the serialization library's key-value serializers under a shrunk name no jar has: kind 0 a map entry, 1 a pair, handed on to the served builtins. */
@Suppress("UNCHECKED_CAST")
class q0_2(key: KSerializer<*>, value: KSerializer<*>, kind: Int) :
    KSerializer<Any?> by (if (kind == 0) MapEntrySerializer(key, value) else PairSerializer(key, value)) as KSerializer<Any?>
