/*
 * Wraps one two-argument function object whose kind picks what invoke does with its two arguments.
 * Kinds 0 to 4 set the editor's load state, 5 and 6 pass both arguments to the receiver's a, and 7
 * and 8 turn an error code string into an error result. Kind 9 is Bundle.putString, and any other
 * kind sets an ElementMarker's isUnmarkedNull.
 */
package com.talderex.isometricviewer.engine

import android.os.Bundle
import com.moloco.sdk.internal.error.crash.c_2
import com.moloco.sdk.internal.error.crash.delivery.k
import credentials.CreateErrorResult
import credentials.ErrorResult
import kotlinx.serialization.descriptors.SerialDescriptor
import serialization.ElementMarker

// Bound function reference; `kind` selects which receiver call invoke performs.
class ReceiverInvokeFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function2<Any?, Any?, Any?> {
    /**
     * Binds putString on the given Bundle as a two-argument reference with kind 9.
     */
    constructor(
        value: Bundle,
    ) : this(
        arity = 2,
        receiver = value,
        owner = Bundle::class.java,
        name = "putString",
        signature = "putString(Ljava/lang/String;Ljava/lang/String;)V",
        flags = 0,
        kind = 9,
    )

    /**
     * Receiver calls return Unit. Kinds 7 and 8 return the result object built, and the last
     * branch returns the Boolean it computed.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            // Five kinds share this branch. stackDepth may be null.
            0, 1, 2, 3, 4 -> {
                val state = p1 as EditorPhase
                val stackDepth = p2 as Int?
                (receiver as EditorController).setLoadState(
                    state,
                    stackDepth,
                )
                return Unit
            }

            5, 6 -> {
                val e = p1 as k
                val message = p2 as String
                (receiver as c_2).a(e, message)
                return Unit
            }

            7 -> {
                // For example, "GET_INTERRUPTED" gives ErrorResult(message, 2). A null or unknown
                // code gives 4.
                val errorCode = p1 as String?
                val errorMessage = p2 as String?
                return when (errorCode) {
                    "GET_CANCELED_TAG" -> ErrorResult(
                        errorMessage,
                        0,
                    )

                    "GET_INTERRUPTED" -> ErrorResult(
                        errorMessage,
                        2,
                    )

                    "GET_NO_CREDENTIALS" -> ErrorResult(
                        errorMessage,
                        6,
                    )

                    else -> ErrorResult(
                        errorMessage,
                        4,
                    )
                }
            }

            8 -> {
                // Only the canceled and interrupted codes are matched. A null or any other code
                // gives 5.
                val errorCode = p1 as String?
                val errorMessage = p2 as String?
                return when (errorCode) {
                    "CREATE_CANCELED" -> CreateErrorResult(
                        errorMessage,
                        0,
                    )

                    "CREATE_INTERRUPTED" -> CreateErrorResult(
                        errorMessage,
                        2,
                    )

                    else -> CreateErrorResult(
                        errorMessage,
                        5,
                    )
                }
            }

            9 -> {
                val key = p1 as String?
                val value = p2 as String?
                (receiver as Bundle).putString(
                    key,
                    value,
                )
                return Unit
            }

            else -> {
                // z is true only when element i is required and its descriptor is nullable, for
                // example a non-optional String? element. The value is stored on the marker and
                // also returned.
                val descriptor = p1 as SerialDescriptor
                val i = (p2 as Number).toInt()
                val marker = receiver as ElementMarker
                val z = !descriptor.isElementOptional(i) && descriptor.getElementDescriptor(i).isNullable
                marker.isUnmarkedNull = z
                return z
            }
        }
    }
}
