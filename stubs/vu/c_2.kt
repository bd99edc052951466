package vu

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.SetSerializer

/** Stand-in for the serialization library's collection serializers under a shrunk name no jar has: kind 0 a list, 1 and 2 a set, handed on to the served builtins. */
@Suppress("UNCHECKED_CAST")
class c_2(element: KSerializer<*>, kind: Int) :
    KSerializer<Any?> by (if (kind == 0) ListSerializer(element) else SetSerializer(element)) as KSerializer<Any?>
