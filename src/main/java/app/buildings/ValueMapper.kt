/*
 * Function object whose invoke casts its input to the type the chosen kind expects and returns one
 * small conversion. The conversions include hex formatting of bytes, hashing of author ids,
 * inspection of exceptions, file filters, serializer lookup and rewrapping of map entries. An
 * input of the wrong type for the kind throws ClassCastException.
 */
package app.buildings

import com.google.firebase.functions.FirebaseFunctionsException
import java.io.File
import java.lang.ref.WeakReference
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.concurrent.CompletionException
import java.util.concurrent.ExecutionException
import app.collect.MapEntry
import app.collect.StringKey
import kotlin.reflect.KClass
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.serializerOrNull
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import settings.SettingsStore
import com.google.firebase.auth.AuthResult
import com.talderex.isometricviewer.engine.Bounds
import storecore.FilePathHandle
import tokens.TextSegment

@OptIn(InternalSerializationApi::class)
internal class ValueMapper(val kind: Int) : (Any?) -> Any? {
    // The first argument is ignored.
    constructor(receiver: Any?, kind: Int) : this(kind)

    override fun invoke(input: Any?): Any? = when (kind) {
        // Masking with 0xff turns a signed byte into the range 0..255, so -1 becomes "ff".
        0 -> "%02x".format((input as Byte).toInt() and 0xff)
        1 -> "%02x".format((input as Byte).toInt() and 0xff)
        2 -> (input as AuthorRef).notifications
        3 -> {
            val authorRef = input as AuthorRef
            val uid = authorRef.uid.trim()
            if (uid.isBlank()) {
                null
            } else {
                // The id is trimmed first, and a blank id gives null. The 64 hex characters of the
                // SHA-256 digest are cut to 40, which gives a 47-character key.
                val digest = MessageDigest.getInstance("SHA-256").digest(uid.toByteArray(StandardCharsets.UTF_8))
                "author_" + digest.joinToString("") { "%02x".format(it.toInt() and 0xff) }.take(40)
            }
        }
        4 -> (input as Throwable).cause
        5 -> (input as Throwable).message.orEmpty()
        6 -> (input as Map.Entry<*, *>).value as Bounds
        7 -> (input as WeakReference<*>).get() == null
        8 -> {
            input as String
            Unit
        }
        9 -> (input as WeakReference<*>).get() == null
        10 -> {
            val type = input as Exception
            val seen = LinkedHashSet<Throwable>()
            var current: Throwable = type
            var steps = 0
            // Unwraps at most 8 ExecutionException or CompletionException layers to reach the
            // underlying error. The seen set stops the loop if the causes form a cycle.
            while (steps < 8 && seen.add(current)) {
                val cause = current.cause ?: break
                if (current is ExecutionException || current is CompletionException) {
                    current = cause
                    steps++
                } else {
                    break
                }
            }
            val functionsError = current as? FirebaseFunctionsException
            // True only when the unwrapped error is a FirebaseFunctionsException with code
            // ABORTED. Any other error type or code gives false.
            functionsError?.code == FirebaseFunctionsException.Code.ABORTED
        }
        11 -> {
            val user = (input as AuthResult).user
            // A missing user is still reported, as a failure, so completeAnonymousSignIn runs for
            // every result.
            SocialRepository.completeAnonymousSignIn(
                if (user != null) Result.success(user) else Result.failure(IllegalStateException("social_anonymous_auth_missing_user"))
            )
            Unit
        }
        12 -> "%02x".format((input as Byte).toInt() and 0xff)
        13 -> (input as DialogToShow).tag == "loadingDialog"
        14 -> "%02x".format(input as Byte)
        15 -> {
            val projection = input as KTypeProjection
            val variance = projection.variance
            // A null variance marks a star projection. Otherwise the type is prefixed with its
            // variance keyword, for example out kotlin.String.
            if (variance == null) "*"
            else {
                val type = projection.type.toString()
                when (variance) {
                    KVariance.INVARIANT -> type
                    KVariance.IN -> "in $type"
                    KVariance.OUT -> "out $type"
                }
            }
        }
        16 -> {
            // Canonicalising first resolves links and dot segments, so the same file reached by
            // different paths yields the same path string.
            val absolutePath = (input as File).canonicalFile.absolutePath
            FilePathHandle(absolutePath)
        }
        17 -> input as String
        // Both filters exclude the .shizuku-working-copy entry, and kind 19 also drops
        // directories.
        18 -> (input as File).name != ".shizuku-working-copy"
        19 -> {
            val file = input as File
            file.isFile && file.name != ".shizuku-working-copy"
        }
        20 -> {
            val argument = input as Pair<*, *>
            // Builds a key=value argument, or just the key when the value is null. For example,
            // (a, 1) gives a=1 and (a, null) gives a.
            argument.second?.let { "${argument.first}=$it" } ?: argument.first
        }
        21 -> {
            val entry = input as Map.Entry<*, *>
            val value = entry.value
            // Byte arrays are listed element by element, because their toString shows only an
            // identity.
            val text = if (value is ByteArray) {
                value.joinToString(", ")
            } else {
                entry.value.toString()
            }
            "  ${(entry.key as Preferences.Key<*>).name} = $text"
        }
        22 -> (input as CharSequence).length
        23 -> (input as TextSegment).text.length
        24 -> {
            input as CorruptionException
            // Whatever the exception is, the result is an empty Preferences.
            SettingsStore::class.simpleName
            android.os.Process.myPid()
            emptyPreferences()
        }
        25 -> {
            val type = input as KClass<*>
            // Interfaces without a generated serializer fall back to PolymorphicSerializer; other
            // types give null.
            type.serializerOrNull() ?: if (type.java.isInterface) PolymorphicSerializer(type) else null
        }
        26 -> {
            val type = input as KClass<*>
            // Uses the same lookup as kind 25, wrapped so that it accepts null. A type with no
            // serializer still gives null.
            val serializer = type.serializerOrNull() ?: if (type.java.isInterface) PolymorphicSerializer(type) else null
            serializer?.nullable
        }
        27 -> {
            val entry = input as Map.Entry<*, *>
            // Kinds 27 and 28 convert entries between StringKey keys and String keys, in opposite
            // directions.
            MapEntry((entry.key as StringKey).name, entry.value)
        }
        28 -> {
            val entry = input as Map.Entry<*, *>
            MapEntry(StringKey(entry.key as String), entry.value)
        }
        else -> (input as StringKey).name
    }
}
