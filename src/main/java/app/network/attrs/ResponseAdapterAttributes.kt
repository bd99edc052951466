/*
 * Declares a Ktor AttributeKey named "ResponseAdapterAttributeKey" that holds a ResponseAdapter
 * value. Its TypeInfo carries the reflected Kotlin type, or null if typeOf throws.
 */
@file:OptIn(io.ktor.utils.io.InternalAPI::class)
@file:JvmName("e_2")

package app.network.attrs

import io.ktor.client.request.ResponseAdapter
import io.ktor.util.AttributeKey
import io.ktor.util.reflect.TypeInfo
import kotlin.reflect.typeOf

public val ResponseAdapterAttributeKey: AttributeKey<ResponseAdapter> = AttributeKey(
    "ResponseAdapterAttributeKey",
    TypeInfo(
        ResponseAdapter::class,
        try {
            typeOf<ResponseAdapter>()
        } catch (cause: Throwable) {
            null
        },
    ),
)
