@file:JvmName("h_2")

package app.network.attrs

import kotlin.reflect.typeOf

public val BodyTypeAttributeKey: ss.a_2<xs.a_2> = ss.a_2(
    "BodyTypeAttributeKey",
    xs.a_2(
        xs.a_2::class,
        try {
            // If reflection fails, the type is null and only the class is kept.
            typeOf<xs.a_2>()
        } catch (cause: Throwable) {
            null
        },
    ),
)
