@file:JvmName("e_2")

package app.network.attrs

import kotlin.reflect.typeOf

public val ResponseAdapterAttributeKey: ss.a_2<i_2> = ss.a_2(
    "ResponseAdapterAttributeKey",
    xs.a_2(
        i_2::class,
        try {
            // If reflection fails, the type is null and only the class is kept.
            typeOf<i_2>()
        } catch (cause: Throwable) {
            null
        },
    ),
)
