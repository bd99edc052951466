/*
 * Declares a Ktor AttributeKey named "BodyTypeAttributeKey" that holds a TypeInfo value; if typeOf
 * throws, the Kotlin type falls back to null.
 */
@file:JvmName("h_2")

package app.network.attrs

import io.ktor.util.AttributeKey
import io.ktor.util.reflect.TypeInfo
import kotlin.reflect.typeOf

public val BodyTypeAttributeKey: AttributeKey<TypeInfo> = AttributeKey(
    "BodyTypeAttributeKey",
    TypeInfo(
        TypeInfo::class,
        try {
            typeOf<TypeInfo>()
        } catch (cause: Throwable) {
            null
        },
    ),
)
