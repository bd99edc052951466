/*
 * Holds an abstract decoder base and a large set of unrelated static helpers in its companion. The
 * two open decode methods check that the supplied ByteBuffer starts at position 0 and has an
 * accessible backing array at offset 0. They then hand off to decodeWith or decodeInto, which
 * subclasses supply. The companion helpers cover window insets and the status bar, frame-header
 * validation with a checksum, file helpers, SQL argument binding, serializer lookup, parcel
 * unmarshalling, error mapping, image and ad object construction, reflective calls, and Compose
 * functions for an ad badge and ad content. They share no state; the only calls between them are
 * parseFrameHeader to frameSizeForCode, serializersForTypes to serializerFor, applyWindowInsets to
 * applyLightStatusBar and handle to renderLinearVast.
 */
package app.common

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import app.network.j0_2
import app.network.z_2
import com.applovin.impl.a4_2
import com.applovin.impl.c3_2
import com.applovin.sdk.AppLovinSdk
import com.bytedance.sdk.openadsdk.po.nsw
import com.velvovik.adapters.ysonetwork.c_2
import com.talderex.buildingsformcpe.R
import com.talderex.isometricviewer.engine.dg_2
import com.talderex.isometricviewer.engine.ViewLambdaAdapter
import com.google.android.gms.internal.ads.m30
import com.google.android.gms.internal.ads.q2_2
import com.google.android.gms.internal.ads.t2_2
import com.google.android.gms.internal.ads.wv0
import com.moloco.sdk.internal.n0_2
import com.moloco.sdk.internal.r_2
import com.moloco.sdk.internal.services.q_2
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.AdShowListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.e_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.d_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.f_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.r1_2
import com.ysocorp.ysonetwork.enums.YNEnumActionError
import app.dispatch6.q0_2
import e0.m_2
import e2.j_2
import kotlinx.coroutines.flow.StateFlow
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ThreadPoolExecutor
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer
import app.worlds.p0_2
import n0.m1_2
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.common.internal.safeparcel.SafeParcelable
import ou.i_2
import kotlinx.serialization.modules.SerializersModule
import s1.v_2
import androidx.core.view.ViewCompat
import vu.g1_2
import vu.h1_2
import vu.z0_2
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonObjectBuilder
import z0.n_2
import z1.x1_2

@Suppress("UNCHECKED_CAST")
abstract class EdgeToEdgeHelper {
    abstract fun getCapacity(): Int
    abstract fun measureItem(item: vl.c0_2): Int
    abstract fun release()
    abstract fun measureMargins(topView: View, outputTop: ViewGroup.MarginLayoutParams): Int
    abstract fun createAnimator(value: Int, titleView: View): ViewPropertyAnimator
    /**
     * Requires frameBuffer.g to be at position 0, backed by an accessible array, with array offset
     * 0, so that array index 0 and buffer position 0 are the same byte. The result of that check
     * goes to l5.b_2.d before the call is delegated.
     */
    open fun decodeBuffer(frameBuffer: n6.a_2): i5.c0_2 {
        val buffer: ByteBuffer = frameBuffer.g
        l5.b_2.d(buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0)
        return decodeWith(frameBuffer, buffer)
    }
    /**
     * Applies the same buffer-layout condition to input.f, checked through bi.a_2.g. When
     * input.j(Int.MIN_VALUE) is true the result is null and decodeInto is never called; otherwise
     * decodeInto's non-null result is returned.
     */
    open fun decodeFrameBuffer(input: tg.e_2): tg.c_2? {
        val buffer: ByteBuffer = input.f
        bi.a_2.g(buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0)
        return if (input.j(Int.MIN_VALUE)) {
            null
        } else {
            this.decodeInto(input, buffer)
        }
    }
    /**
     * Subclass hook reached from decodeBuffer after the layout check; buffer is the same object as
     * frameBuffer.g, passed separately.
     */
    abstract fun decodeWith(
        frameBuffer: n6.a_2,
        buffer: ByteBuffer
    ): i5.c0_2

    /**
     * Subclass hook reached from decodeFrameBuffer only when input.j(Int.MIN_VALUE) is false;
     * buffer is input.f after the layout check.
     */
    abstract fun decodeInto(
        input: tg.e_2,
        buffer: ByteBuffer
    ): tg.c_2

    abstract fun addToSet(
        item: vl.c0_2,
        paramSet: Set<*>
    )

    companion object {

        @JvmField
        var cachedField: Field? = null
        @JvmField
        var cachedFieldFound = false

        @JvmField
        var cachedClass: Class<*>? = null
        @JvmField
        var cachedClassFound = false

        @JvmField
        var cachedSecondField: Field? = null
        @JvmField
        var cachedSecondFieldFound = false

        @JvmField
        var cachedThirdField: Field? = null
        @JvmField
        var cachedThirdFieldFound = false

        @JvmField
        var threadPool: ThreadPoolExecutor? = null
        @JvmField
        var scheduledExecutor: ScheduledExecutorService? = null

        // Captures the view's padding before any insets are applied and gives it, together with
        // greaterSdk35, to a p0_2 listener. The listener therefore receives the padding as it was
        // before any inset dispatch.
        @JvmStatic
        fun applyWindowInsets(titleView: View, greaterSdk35: Boolean) {
            // The local names do not match their contents: titleTop holds the left padding and
            // titleStarOrLeft holds the top padding. p0_2 receives them in left, top, right,
            // bottom order.
            var titleTop: Int = titleView.getPaddingLeft()
            var titleStarOrLeft = titleView.getPaddingTop()
            var titleEndOrRight: Int = titleView.getPaddingRight()
            var titleBottom: Int = titleView.getPaddingBottom()
            applyLightStatusBar(titleView)
            val initialPaddings = p0_2(
                titleTop,
                titleStarOrLeft,
                titleEndOrRight,
                titleBottom, greaterSdk35
            )
            ViewCompat.setOnApplyWindowInsetsListener(titleView, initialPaddings)
            // requestApplyInsets asks for a new insets pass, so the listener just installed runs
            // even if the view had already received its insets.
            titleView.requestApplyInsets()
        }

        @JvmStatic
        fun applyLightStatusBar(titleView: View) {
            // Below API 35 this does nothing, and it also does nothing when
            // getWindowInsetsController returns null for the view.
            if (Build.VERSION.SDK_INT >= 35) {
                val titleController = ViewCompat.getWindowInsetsController(titleView)
                if (titleController != null) {
                    val config = titleView.getResources().configuration
                    // Light appearance is chosen whenever the night bits of uiMode are anything
                    // other than UI_MODE_NIGHT_YES, so an undefined night mode counts as day; in
                    // night mode the flag becomes false.
                    val useLightStatusBar =
                        (config.uiMode and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES
                    titleController.isAppearanceLightStatusBars = useLightStatusBar
                }
            }
        }

        // Maps a 4-bit block-size code to a sample count and returns -1 for code 0 or any code
        // outside 1..15. Codes 6 and 7 read an extra value from data, so the call must happen
        // where that value sits in the stream; parseFrameHeader makes it right after reading the
        // frame number.
        @JvmStatic
        fun frameSizeForCode(
            code: Int,
            data: z_2
        ): Int {
            return when (code) {
                1 -> 192
                // shl binds looser than minus, so this is 576 shl (code - 2): code 2 gives 576, 3
                // gives 1152, 4 gives 2304 and 5 gives 4608.
                2, 3, 4, 5 -> 576 shl code - 2
                // The value read is one below the result, so a read value of 255 yields 256.
                6 -> data.v() + 1
                7 -> data.A() + 1
                // This is 256 shl (code - 8): code 8 gives 256, 12 gives 4096 and 15 gives 32768.
                8, 9, 10, 11, 12, 13, 14, 15 -> 256 shl code - 8
                else -> -1
            }
        }

        // If dirName names an existing regular file, that file is deleted so a directory can take
        // its place. The result of mkdirs is not checked, and the returned File for fileName is
        // not created here.
        @JvmStatic
        fun fileInDir(
            dirName: String,
            fileName: String
        ): File {
            val dir = File(dirName)
            if (dir.isFile) dir.delete()
            if (!dir.exists()) dir.mkdirs()
            return File(dir, fileName)
        }

        // Streams the file in 1024-byte chunks into an MD5 digest and returns 32 lowercase hex
        // characters. The result is an empty string when the path is not a regular file, when
        // opening or reading throws (the exception is first reported through nsw.sc), or when the
        // digest is empty.
        @JvmStatic
        fun md5Hex(file: File): String {
            if (!file.isFile) return ""
            val digest: MessageDigest
            var fileInputStream: BufferedInputStream? = null
            val buffer = ByteArray(1024)
            var temp: Int
            try {
                digest = MessageDigest.getInstance("MD5")
                fileInputStream = BufferedInputStream(FileInputStream(file))
                // read returns -1 at end of stream, and each chunk passes only temp bytes to the
                // digest, so a short final chunk adds only the bytes actually read.
                while ((fileInputStream.read(buffer, 0, 1024)
                        .also { temp = it }) != -1
                ) {
                    digest.update(buffer, 0, temp)
                }
                if (!TextUtils.isEmpty(null)) {
                    throw NullPointerException()
                }
                fileInputStream.close()
            } catch (e: java.lang.Exception) {
                nsw.sc(e, "", "", "", 858)
                return ""
            }
            val bytes = digest.digest()
            if (bytes == null || bytes.isEmpty()) {
                return ""
            } else {
                val hex = "0123456789abcdef".toCharArray()
                val chars = CharArray(2 * bytes.size)
                var j = 0
                for (b in bytes) {
                    // Byte is signed, so 0xAF arrives as -81. Shifting with ushr 4 and masking
                    // with 15 still isolates the high nibble 10, giving 'a', and masking with 15
                    // gives 15, giving 'f', so the pair reads "af".
                    val v = b.toInt()
                    // j advances by two per byte, high nibble first and low nibble second, so byte
                    // k lands at chars[2k] and chars[2k+1].
                    val digit = j++
                    chars[digit] = hex[v ushr 4 and 15]
                    chars[j++] = hex[v and 15]
                }
                return String(chars)
            }
        }

        // Binds each element to the statement at a 1-based position, so args[0] goes to parameter
        // 1; a null args array binds nothing. Floats are widened to Double, and Int, Short, Byte
        // and Boolean are widened to Long. Any other type throws IllegalArgumentException naming
        // the index, and elements bound before it stay bound.
        @JvmStatic
        fun bindArgs(statement: d8.d_2, args: Array<Any?>?) {
            if (args != null) {
                args.forEachIndexed { i, arg ->
                    val id = i + 1
                    // r takes the value before the index, while o, p and l take the index first.
                    // Boolean true binds as 1L and false as 0L.
                    when (arg) {
                        null -> statement.s(id)
                        is ByteArray -> statement.p(id, arg)
                        is Float -> statement.r(arg.toDouble(), id)
                        is Double -> statement.r(arg, id)
                        is Long -> statement.o(id, arg)
                        is Int -> statement.o(id, arg.toLong())
                        is Short -> statement.o(id, arg.toLong())
                        is Byte -> statement.o(id, arg.toLong())
                        is String -> statement.l(id, arg)
                        is Boolean -> statement.o(id, if (arg) 1L else 0L)
                        else -> throw IllegalArgumentException(
                            "Cannot bind $arg at index $id " +
                                    "Supported types: Null, ByteArray, Float, Double, Long, Int, " +
                                    "Short, Byte, String"
                        )
                    }
                }
            }
        }

        @JvmStatic
        fun resultCodeMessage(resultCode: Int): String {
            return "activity with result code: $resultCode indicating not RESULT_OK"
        }

        // Prepares the directory the same way as fileInDir. The returned File is named packageName
        // followed by ".temp" and is not created on disk here.
        @JvmStatic
        fun createTempFile(catchDir: String, packageName: String): File {
            val dir = File(catchDir)
            if (dir.isFile) dir.delete()
            if (!dir.exists()) dir.mkdirs()
            return File(dir, packageName + ".temp")
        }

        // Validates a frame header read from data and checks its CRC-8
        @JvmStatic
        fun parseFrameHeader(
            data: z_2,
            streamInfo: t2_2,
            frameStartMarker: Int,
            sampleNumberHolder: q2_2
        ): Boolean {
            // position keeps data.b as it was before the header is read; the checksum loop later
            // runs from here up to one byte short of data.b as it is by then.
            var position: Int = data.b
            val header: Long = data.w()
            // The bits above bit 15 must equal frameStartMarker exactly. The lowest bit of that
            // marker, which is bit 16 of header, is then read as the variable-block-size flag.
            val marker: Long = header ushr 16
            if (marker == frameStartMarker.toLong()) {
                val variableBlockSize = (marker and 1L) == 1L
                // The low 16 bits split into fields: bits 12-15 hold the block-size key, 8-11 the
                // sample-rate key, 4-7 the channel key, 1-3 bitsKey, and bit 0 must be clear.
                // Example: low bits 0x6918 give block key 6, rate key 9, channel key 1 and bitsKey
                // 4, with bit 0 clear.
                val blockSizeKey = (header shr 12 and 15L).toInt()
                val sampleRateKey = (header shr 8 and 15L).toInt()
                val channelKey = (header shr 4 and 15L).toInt()
                val bitsKey = (header shr 1 and 7L).toInt()
                val reservedBitSet = (header and 1L) == 1L
                // Channel keys 0..7 must equal streamInfo.h - 1, so key 1 matches h == 2. Keys
                // 8..10 are accepted only when streamInfo.h is 2, and keys 11..15 are rejected.
                // bitsKey 0 always passes; any other value must equal streamInfo.j.
                if ((if (channelKey <= 7) channelKey == streamInfo.h - 1 else channelKey <= 10 && streamInfo.h == 2) &&
                    (bitsKey == 0 || bitsKey == streamInfo.j) && !reservedBitSet
                ) {
                    val number: Long
                    // A NumberFormatException from data.B() rejects the header instead of
                    // propagating.
                    try {
                        number = data.B()
                    } catch (e: NumberFormatException) {
                        return false
                    }
                    // With a fixed block size the number read is scaled by streamInfo.c: number 10
                    // with streamInfo.c 4096 stores 40960. A variable-block-size header stores the
                    // number unchanged.
                    sampleNumberHolder.c = if (!variableBlockSize) number * streamInfo.c else number
                    // This must come after data.B(), because keys 6 and 7 make frameSizeForCode
                    // read further from data.
                    val frameSize: Int = frameSizeForCode(blockSizeKey, data)
                    // Rejects key 0, which gives -1, and any block size above streamInfo.c. With
                    // streamInfo.c 4096, key 12 (4096) passes but key 13 (8192) does not.
                    if (frameSize != -1 && frameSize <= streamInfo.c) {
                        val sampleRate: Int = streamInfo.f
                        // Rate key 0 skips the rate check. Keys 1..11 must equal streamInfo.g. Key
                        // 12 reads a value counted in thousands, 13 a plain value and 14 a value
                        // in tens, each compared with streamInfo.f, and 15 is rejected. Example:
                        // key 14 reading 4410 gives 44100.
                        if (sampleRateKey != 0) {
                            if (sampleRateKey <= 11) {
                                if (sampleRateKey != streamInfo.g) {
                                    return false
                                }
                            } else if (sampleRateKey == 12) {
                                if (data.v() * 1000 != sampleRate) {
                                    return false
                                }
                            } else {
                                if (sampleRateKey > 14) {
                                    return false
                                }
                                val rate = data.A()
                                if ((if (sampleRateKey == 14) rate * 10 else rate) != sampleRate) {
                                    return false
                                }
                            }
                        }
                        // crcEnd = end - 1 leaves out the single byte just before the current read
                        // position, so the loop covers everything from position up to, but not
                        // including, that byte.
                        val expectedCrc: Int = data.v()
                        val end: Int = data.b
                        val bytes = data.a
                        val crcEnd: Int = end - 1
                        var crc = 0
                        while (position < crcEnd) {
                            // Each step indexes j0_2.m with the running value xor the next byte
                            // masked to 0..255.
                            crc = j0_2.m[crc xor (bytes[position].toInt() and 255)]
                            position++
                        }
                        // A mismatch returns false like every other rejection above, and data.b is
                        // left wherever the reads stopped, not restored to position.
                        if (expectedCrc == crc) {
                            return true
                        }
                    }
                }
            }
            return false
        }

        // Compares kClass against common collection, map, pair and array classes in turn and
        // builds a serializer from the already-resolved type-argument serializers. The list must
        // hold as many entries as the chosen branch indexes, or an IndexOutOfBoundsException
        // follows. When no branch matches, z0_2.d is tried with kClass and the same serializers,
        // and its result, possibly null, is returned.
        @JvmStatic
        fun createSerializer(
            kClass: KClass<*>,
            typeArgumentsSerializers: kotlin.collections.ArrayList<KSerializer<Any>>,
            getElementType: Function0<*>
        ): KSerializer<*>? {
            var serializer: KSerializer<*>?
            val classFactory = kotlin.jvm.internal.j0_2.a

            // The last argument of vu.c_2 separates three families: 0 for collection and list
            // classes, 1 for HashSet and 2 for the other set classes.
            serializer = if (kClass == classFactory.getOrCreateKotlinClass(MutableCollection::class.java) || kClass == classFactory.getOrCreateKotlinClass(
                    List::class.java
                ) || kClass == classFactory.getOrCreateKotlinClass(MutableList::class.java) || kClass == classFactory.getOrCreateKotlinClass(
                    ArrayList::class.java
                )
            ) {
                vu.c_2(typeArgumentsSerializers[0], 0)
            } else if (kClass == classFactory.getOrCreateKotlinClass(HashSet::class.java)) {
                vu.c_2(typeArgumentsSerializers[0], 1)
            } else if (kClass == classFactory.getOrCreateKotlinClass(Set::class.java) || kClass == classFactory.getOrCreateKotlinClass(
                    MutableSet::class.java
                ) || kClass == classFactory.getOrCreateKotlinClass(LinkedHashSet::class.java)
            ) {
                vu.c_2(typeArgumentsSerializers[0], 2)
            } else if (kClass == classFactory.getOrCreateKotlinClass(HashMap::class.java)) {
                // Maps use vu.e0_2 with two serializers and flag 0 for HashMap or 1 for the other
                // map classes. Map.Entry and Pair share vu.q0_2 with flags 0 and 1.
                vu.e0_2(typeArgumentsSerializers[0], typeArgumentsSerializers[1], 0)
            } else if (kClass == classFactory.getOrCreateKotlinClass(Map::class.java) || kClass == classFactory.getOrCreateKotlinClass(
                    MutableMap::class.java
                ) || kClass == classFactory.getOrCreateKotlinClass(LinkedHashMap::class.java)
            ) {
                vu.e0_2(typeArgumentsSerializers[0], typeArgumentsSerializers[1], 1)
            } else if (kClass == classFactory.getOrCreateKotlinClass(Map.Entry::class.java)) {
                vu.q0_2(typeArgumentsSerializers[0], typeArgumentsSerializers[1], 0)
            } else if (kClass == classFactory.getOrCreateKotlinClass(Pair::class.java)) {
                vu.q0_2(typeArgumentsSerializers[0], typeArgumentsSerializers[1], 1)
            } else if (kClass == classFactory.getOrCreateKotlinClass(Triple::class.java)) {
                vu.p1_2(typeArgumentsSerializers[0], typeArgumentsSerializers[1], typeArgumentsSerializers[2])
            } else if (r1_2.T(kClass).isArray) {
                h1_2(getElementType.invoke() as KClass<Any>, typeArgumentsSerializers[0])
            } else {
                null
            }
            return serializer ?: z0_2.d(kClass, *typeArgumentsSerializers.toTypedArray())
        }

        // Copies bytes into a pooled Parcel, lets creator read it from the start, and recycles the
        // parcel before returning the object. A creator that produces anything other than a
        // SafeParcelable causes a ClassCastException.
        @JvmStatic
        fun unmarshall(bytes: ByteArray, creator: Parcelable.Creator<*>): SafeParcelable {
            Preconditions.checkNotNull(creator)
            val parcel = Parcel.obtain()
            parcel.unmarshall(bytes, 0, bytes.size)
            // unmarshall leaves the read position at the end of the data; without rewinding,
            // createFromParcel would find nothing to read.
            parcel.setDataPosition(0)
            val c = creator.createFromParcel(parcel) as SafeParcelable
            parcel.recycle()
            return c
        }

        // Maps a ysonetwork action error to an ad error
        @JvmStatic
        fun mapActionError(error: YNEnumActionError?): gb.a_2 {
            // A null error yields index -1; otherwise the ordinal is translated through the
            // switch-map array in c_2. Any index outside 1..5 falls through to gb.a_2(0, null).
            val index = if (error == null) {
                -1
            } else {
                c_2.`$SwitchMap$com$ysocorp$ysonetwork$enums$YNEnumActionError`[error.ordinal]
            }
            return when (index) {
                1 -> gb.a_2.d
                2 -> gb.a_2.e
                3 -> gb.a_2.g
                // Indices 1 to 3 reuse existing instances and 4 and 5 build new ones; index 5 is
                // the only branch that carries a message.
                4 -> gb.a_2(10, null)
                5 -> gb.a_2(0, "Invalid request")
                else -> gb.a_2(0, null)
            }
        }

        // Matches type against the full prefixed error-type strings. Each one maps to a4.a_2 with
        // its own code, from 0 to 28 in the order listed, and the result is built through
        // freeze.c_2.e with message and defaultError. An unrecognised type throws c4.a_2, which
        // the catch turns into z3.c_2 holding the raw type and message, so unknown types still
        // produce a value.
        @JvmStatic
        fun mapDomException(type: String, message: String?): z3.d_2 {
            try {
                // Built on every call with code 26, the same code the UNKNOWN_ERROR branch uses.
                val defaultError = b4.b_2(a4.a_2(26), null)

                val exception = when (type) {
                    "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_ABORT_ERROR" ->
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c_2.e(
                            a4.a_2(0), message, defaultError
                        )

                    "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_CONSTRAINT_ERROR" ->
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c_2.e(
                            a4.a_2(1), message, defaultError
                        )

                    "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_DATA_CLONE_ERROR" ->
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c_2.e(
                            a4.a_2(2), message, defaultError
                        )

                    "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_DATA_ERROR" ->
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c_2.e(
                            a4.a_2(3), message, defaultError
                        )

                    "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_ENCODING_ERROR" ->
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c_2.e(
                            a4.a_2(4), message, defaultError
                        )

                    "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_HIERARCHY_REQUEST_ERROR" ->
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c_2.e(
                            a4.a_2(5), message, defaultError
                        )

                    "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_IN_USE_ATTRIBUTE_ERROR" ->
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c_2.e(
                            a4.a_2(6), message, defaultError
                        )

                    "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_INVALID_CHARACTER_ERROR" ->
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c_2.e(
                            a4.a_2(7), message, defaultError
                        )

                    "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_INVALID_MODIFICATION_ERROR" ->
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c_2.e(
                            a4.a_2(8), message, defaultError
                        )

                    "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_INVALID_NODE_TYPE_ERROR" ->
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c_2.e(
                            a4.a_2(9), message, defaultError
                        )

                    "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_INVALID_STATE_ERROR" ->
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c_2.e(
                            a4.a_2(10), message, defaultError
                        )

                    "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NAMESPACE_ERROR" ->
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c_2.e(
                            a4.a_2(11), message, defaultError
                        )

                    "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NETWORK_ERROR" ->
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c_2.e(
                            a4.a_2(12), message, defaultError
                        )

                    "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NO_MODIFICATION_ALLOWED_ERROR" ->
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c_2.e(
                            a4.a_2(13), message, defaultError
                        )

                    "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NOT_ALLOWED_ERROR" ->
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c_2.e(
                            a4.a_2(14), message, defaultError
                        )

                    "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NOT_FOUND_ERROR" ->
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c_2.e(
                            a4.a_2(15), message, defaultError
                        )

                    "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NOT_READABLE_ERROR" ->
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c_2.e(
                            a4.a_2(16), message, defaultError
                        )

                    "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NOT_SUPPORTED_ERROR" ->
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c_2.e(
                            a4.a_2(17), message, defaultError
                        )

                    "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_OPERATION_ERROR" ->
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c_2.e(
                            a4.a_2(18), message, defaultError
                        )

                    "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_OPT_OUT_ERROR" ->
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c_2.e(
                            a4.a_2(19), message, defaultError
                        )

                    "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_QUOTA_EXCEEDED_ERROR" ->
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c_2.e(
                            a4.a_2(20), message, defaultError
                        )

                    "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_READ_ONLY_ERROR" ->
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c_2.e(
                            a4.a_2(21), message, defaultError
                        )

                    "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_SECURITY_ERROR" ->
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c_2.e(
                            a4.a_2(22), message, defaultError
                        )

                    "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_SYNTAX_ERROR" ->
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c_2.e(
                            a4.a_2(23), message, defaultError
                        )

                    "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_TIMEOUT_ERROR" ->
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c_2.e(
                            a4.a_2(24), message, defaultError
                        )

                    "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_TRANSACTION_INACTIVE_ERROR" ->
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c_2.e(
                            a4.a_2(25), message, defaultError
                        )

                    "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_UNKNOWN_ERROR" ->
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c_2.e(
                            a4.a_2(26), message, defaultError
                        )

                    "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_VERSION_ERROR" ->
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c_2.e(
                            a4.a_2(27), message, defaultError
                        )

                    "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_WRONG_DOCUMENT_ERROR" ->
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c_2.e(
                            a4.a_2(28), message, defaultError
                        )

                    else -> throw c4.a_2()
                }
                // This cast is covered only by the c4.a_2 catch, so a result from freeze.c_2.e
                // that is not a z3.d_2 throws ClassCastException to the caller.
                return exception as z3.d_2
            } catch (e: c4.a_2) {
                return z3.c_2(type, message)
            }
        }

        // Combines qb.c_2(13) with a k2.a_2 pool whose size comes from k2.k.a.a(context) on API 31
        // (S) and above and is 0 on older releases.
        @JvmStatic
        fun createImageCache(context: Context): k2.e_2 {
            val memoryCache = qb.c_2(13)
            context.getApplicationContext()
            val arrayPoolSize = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                k2.k.a.a(context)
            } else {
                0
            }
            val arrayPool = k2.a_2(arrayPoolSize)
            return k2.e_2(memoryCache, arrayPool)
        }

        // Assembles an f9.h_2 from the fields of a cj.e_2 factory. The fetcher, decoder and
        // transition objects are wrapped in lazy, so their factories run on first access rather
        // than here. The component registry starts with five empty lists.
        @JvmStatic
        fun createImageLoader(context: Context): f9.h_2 {
            val factory = cj.e_2(context, 14)
            val application = factory.d as Context
            val defaults = factory.e as p9.b_2
            val fetcherFactory = f9.d_2(factory, 0)
            val fetcherLazy = lazy(fetcherFactory)
            val decoderFactory = f9.d_2(factory, 1)
            val decoderLazy = lazy(decoderFactory)
            val transitionFactory = f9.e_2.i
            val transitionLazy = lazy(transitionFactory)
            val empty = emptyList<Any?>()
            val components = f9.b_2(empty, empty, empty, empty, empty)
            val options = factory.f as t9.j_2

            return f9.h_2(
                application,
                defaults,
                fetcherLazy,
                decoderLazy,
                transitionLazy,
                components,
                options
            )
        }

        // Tries fl.b_2.I with its flag set to true first. Only on a null result does it build a
        // serializer from typeToken through z0_2.h and z0_2.i.
        @JvmStatic
        fun serializerFor(module: SerializersModule, typeToken: KType): KSerializer<*> =
            fl.b_2.I(module, typeToken, true) ?: z0_2.i(z0_2.h(typeToken))

        // Asks z0_2.d first and, when that returns null, looks kClass up in the map g1_2.a; the
        // result is null when both miss.
        @JvmStatic
        fun serializerForClass(kClass: KClass<*>): KSerializer<*>? =
            z0_2.d(kClass) ?: g1_2.a[kClass] as KSerializer<*>?

        // Returns null when a serializer is missing and failOnMissingTypeArgSerializer is false
        @JvmStatic
        fun serializersForTypes(
            module: SerializersModule,
            types: List<KType>,
            failOnMissingTypeArgSerializer: Boolean
        ): List<KSerializer<*>>? {
            // When the flag is true, every type goes through serializerFor, giving one entry per
            // type. Otherwise fl.b_2.I is called with its flag false, and the first null ends the
            // whole call without looking up the remaining types.
            return if (failOnMissingTypeArgSerializer) {
                types.map { serializerFor(module, it) }
            } else {
                val typeArgumentsSerializers = ArrayList<KSerializer<*>>(types.size)
                for (type in types) {
                    typeArgumentsSerializers.add(fl.b_2.I(module, type, false) ?: return null)
                }
                typeArgumentsSerializers
            }
        }

        // Turns a single-bit type 1, 2, 4 ... 512 into its bit position 0..9, so 64 becomes 6.
        @JvmStatic
        fun requestTypeToIndex(type: Int): Int {
            return when (type) {
                1 -> 0
                2 -> 1
                4 -> 2
                8 -> 3
                16 -> 4
                32 -> 5
                64 -> 6
                128 -> 7
                256 -> 8
                512 -> 9
                else -> {
                    // Any other value, including combined bits such as 3, is reported through
                    // q0_2.b and yields 0, the same index as type 1.
                    q0_2.b("type needs to be >= FIRST and <= LAST, type=$type")
                    0
                }
            }
        }

        // Looks up a method named c taking a String and a primitive int on the direct superclass
        // of c3_2, not on c3_2 itself. It makes the method accessible and invokes it on target,
        // repeating the lookup on every call.
        @JvmStatic
        fun callSuperPrivate(target: c3_2, name: String, value: Int) {
            try {
                val superclassMethod: Method =
                    c3_2::class.java.superclass.getDeclaredMethod(
                        "c",
                        String::class.java, Int::class.java
                    )
                superclassMethod.isAccessible = true
                superclassMethod.invoke(target, name, value)
            } catch (ex: Throwable) {
                // Ignored when the method is missing or fails
            }
        }

        // Wraps number in a JsonPrimitive and stores it under key, replacing any earlier value
        // under the same key.
        @JvmStatic
        fun JsonObjectBuilder.putNumber(key: String, number: Number) {
            this.put(key, JsonPrimitive(number))
        }

        // Lets callback consume the head segment of the source buffer, then skips the bytes it read
        @JvmStatic
        fun readFromBuffer(source: i_2, callback: Function1<Buffer, *>) {
            // Only the head segment is exposed, so callback sees at most the bytes between head.b
            // and head.c even when the buffer holds more.
            val buffer = source.buffer
            if (!buffer.exhausted()) {
                val head = buffer.c
                val data = head.a
                val pos = head.b
                // ByteBuffer.wrap with an offset sets position to pos and limit to head.c, so
                // position minus pos afterwards is the count the callback consumed. Example: with
                // pos 10 and limit 50, a callback that reads 15 bytes leaves position 25, giving
                // bytesRead 15, which is then skipped.
                val byteBuffer: Buffer = ByteBuffer.wrap(data, pos, (head.c - pos))
                callback.invoke(byteBuffer)
                val bytesRead: Int = byteBuffer.position() - pos
                when {

                    // When nothing is consumed, the buffer is left untouched. Negative or
                    // oversized counts are reported through q0_2.d and also leave it untouched.
                    bytesRead == 0 -> return

                    bytesRead < 0 -> {
                        q0_2.d("Returned negative read bytes count")
                        return
                    }

                    bytesRead > head.a() -> {
                        q0_2.d("Returned too many bytes")
                        return
                    }

                    else -> buffer.skip(bytesRead)
                }
            } else {
                // An exhausted buffer never reaches callback.
                q0_2.b("Buffer is empty")
            }
        }

        // Each wv0 argument supplies a parameter type in d and a value in e. The method is found
        // by exact declared signature on clazz and invoked with a null receiver, so it must be
        // static. Lookup failures, access errors and exceptions thrown inside the method propagate
        // as the declared exceptions.
        @JvmStatic
        @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
        fun invokeStatic(
            clazz: Class<*>,
            methodName: String,
            vararg args: wv0
        ): Any? {
            val types: kotlin.Array<Class<*>?> = Array<Class<*>?>(args.size) { null }
            val values: kotlin.Array<Any?> = arrayOfNulls<Any>(args.size)
            for (i in args.indices) {
                types[i] = args[i].d as Class<*>?
                values[i] = args[i].e
            }
            val method: Method = clazz.getDeclaredMethod(methodName, *types)
            val result: Any? = method.invoke(null, *values)
            return result
        }

        // Builds the publisher ad object from the given services, two shared values read from
        // com.moloco.sdk.internal.a_2.a and t_2.a, and a wv0 wrapping recorder. When bit 0x400 of
        // defaultsMask is set, optionalProvider is replaced by null. A mask of 0x400 therefore
        // drops a passed provider, while 0 keeps it.
        @JvmStatic
        fun createPublisherAd(
            listener: AdShowListener,
            service: q_2,
            eventService: com.moloco.sdk.internal.services.events.c_2,
            provider: Function0<*>,
            secondaryProvider: Function0<*>,
            type: AdFormatType,
            recorder: com.moloco.sdk.acm.recorder.b_2,
            optionalProvider: Function0<*>?,
            defaultsMask: Int
        ): com.moloco.sdk.internal.publisher.b_2 {
            val value = (com.moloco.sdk.internal.a_2.a.value as n0_2)
            val value1 = (com.moloco.sdk.internal.t_2.a.value as r_2)
            val wv = wv0(recorder)
            return com.moloco.sdk.internal.publisher.b_2(
                listener,
                service,
                eventService,
                provider,
                secondaryProvider,
                value,
                value1,
                type,
                recorder,
                wv,
                if ((defaultsMask and 0x400) != 0) null else optionalProvider
            )
        }

        // Reads the static field c of a4_2 by reflection, using get(null) for the static access,
        // and treats its value as an ArrayList. Every element equal to one in c_2.c is removed
        // from that list. A missing field throws NoSuchFieldException, and a value that is not an
        // ArrayList throws ClassCastException.
        @JvmStatic
        @Throws(IllegalAccessException::class, NoSuchFieldException::class)
        fun clearCachedList(sdk: AppLovinSdk) {

            val ownerClass = a4_2::class.java

            val cField = ownerClass.getDeclaredField("c")
            cField.isAccessible = true

            val listInstance = cField.get(null)

            val normalList = listInstance as ArrayList<Any?>
            normalList.removeAll(com.velvovik.adapters.applovin.c_2.c)
        }

        // Compose-compiled ad badge: an info icon that opens the advertising policy page
        @JvmStatic
        fun AdBadge(
            changed: Int,
            composer: n0.p_2,
            openUrl: Function1<String, Unit>,
            modifier: n_2
        ) {
            // The body is skipped, with R() called instead, only when the change flags for
            // modifier, the policy URL and openUrl, masked with 0x93, equal 146 and composer.A()
            // is true.
            composer.Y(1037954372)
            if ((((if (composer.f(modifier)) 4 else 2) or changed
                        or (if (composer.f("https://cdn-f.adsmoloco.com/moloco-cdn/advertising-policy.html")) 32 else 16)
                        or (if (composer.f(openUrl)) 256 else 128)) and 0x93) == 146 && composer.A()
            ) {
                com.talderex.buildingsformcpe.R()
            } else {
                composer.X(-363689346)
                // dg_2(21) is built and stored through composer.f0 only when the label check
                // reports a change or the slot read through composer.L still holds n0.k.a;
                // otherwise the stored lambda is reused.
                val labelChanged = composer.f("Ad Badge")
                var semantics = composer.L()
                val empty = n0.k.a
                if (labelChanged || semantics === empty) {
                    semantics = dg_2(21)
                    composer.f0(semantics)
                }
                composer.r(false)
                // The chain wraps modifier with the semantics lambda through j_2.a, then applies
                // b_2.h with 12; the click handler below is added on top of that result.
                val paddedModifier = androidx.compose.foundation.layout.b_2.h(j_2.a(modifier, semantics as Function1<*, *>), 12)
                composer.X(-363682510)
                val openUrlChanged = composer.f(openUrl)
                val clickChanged =
                    composer.f("https://cdn-f.adsmoloco.com/moloco-cdn/advertising-policy.html") or openUrlChanged
                var onClick = composer.L()
                // The click lambda d_2(openUrl, 0) is rebuilt when the URL or openUrl changes or
                // the slot is empty, so clicks go to the current openUrl.
                if (clickChanged || onClick === empty) {
                    onClick = d_2(openUrl, 0)
                    composer.f0(onClick)
                }
                composer.r(false)
                val clickableModifier = androidx.compose.foundation.a_2.e(paddedModifier, null, onClick as Function0<*>, 7)
                // Passes the info_badge drawable and the label "Ad Badge" to k0.q_2.a together
                // with the clickable modifier.
                k0.q_2.a(wl.b_2.i0(R.drawable.info_badge, composer), "Ad Badge", clickableModifier, g1.r_2.i, composer, 3120)
            }
            // When a restart scope exists, ViewLambdaAdapter captures the original modifier,
            // openUrl and changed.
            val restartScope: m1_2? = composer.t()
            if (restartScope != null) {
                restartScope.d = ViewLambdaAdapter(modifier, openUrl, changed, 2)
            }
        }

        // Compose-compiled ad badge wrapper that hands the badge content to the shared button renderer
        @JvmStatic
        fun AdBadgeOverlay(
            onButtonEvent: Function1<*, *>,
            modifier: n_2,
            openUrl: Function1<String, Unit>,
            composer: n0.p_2,
            changed: Int
        ) {
            composer.Y(-459026854)
            var dirty: Int
            // For each parameter, composer.f is consulted only when that parameter's bits in
            // changed are zero; otherwise the caller's bits are kept. Example: if changed already
            // has bits in 0x30 set, composer.f(modifier) is not called.
            if ((changed and 6) == 0) {
                dirty = (if (composer.f(onButtonEvent)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(modifier)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.f("https://cdn-f.adsmoloco.com/moloco-cdn/advertising-policy.html")) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.f(openUrl)) 2048 else 1024)
            }
            if ((dirty and 0x493) == 1170 && composer.A()) {
                com.talderex.buildingsformcpe.R()
            } else {
                // The badge content lambda captures modifier and openUrl and is passed with
                // AD_BADGE and onButtonEvent to freeze.c_2.d. The flags passed are dirty shifted
                // left by 6 and masked to 0x380, with 0xc30 added.
                val badgeContent = v0.e_2.b(
                    composer, -1810395910,
                    com.moloco.sdk.internal.publisher.nativead.ui.a_2(1, modifier, openUrl)
                )
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c_2.d(
                    null,
                    com.moloco.sdk.xenoss.sdkdevkit.android.core.services.c_2.AD_BADGE, onButtonEvent, badgeContent, composer,
                    ((dirty shl 6) and 0x380) or 0xc30, 1
                )
            }
            // The restart lambda receives the caller's changed, not dirty.
            val restartScope: m1_2? = composer.t()
            if (restartScope != null) {
                restartScope.d = c5.d_2(onButtonEvent, modifier, openUrl, changed)
            }
        }

        // Compose-compiled box that renders the linear VAST content
        @JvmStatic
        fun com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.q_2.renderLinearVast(
            modifier: n_2,
            composer: n0.p_2,
            changed: Int
        ) {
            composer.Y(2103037730)
            // dirty records whether the receiver and modifier changed, using bits 4/2 and 32/16.
            // The body is skipped only when (dirty and 0x13) equals 18 and composer.A() is true.
            val dirty = (if (composer.f(this)) 4 else 2) or changed or (if (composer.f(modifier)) 32 else 16)
            if ((dirty and 0x13) == 18 && composer.A()) {
                com.talderex.buildingsformcpe.R()
            } else {
                val alignment = z0.b_2.g
                composer.X(733328855)
                // The layout node takes its measure policy from m_2.e with alignment z0.b_2.g.
                // Three values are then read through composer.j and cast to s2.c_2, s2.l_2 and
                // x1_2.
                val measurePolicy = m_2.e(alignment, false, composer, 6)
                composer.X(-1323940314)
                val density = composer.j(z1.z0_2.h) as s2.c_2
                val layoutDirection = composer.j(z1.z0_2.n) as s2.l_2
                val viewConfiguration = composer.j(z1.z0_2.s) as x1_2
                val nodeFactory = y1.g_2.b
                val content = lb.m0_2.v(modifier)
                composer.Z()
                // When composer.Q is true, a node is created from nodeFactory through composer.k;
                // otherwise composer.i0 is called.
                if (composer.Q) {
                    composer.k(nodeFactory)
                } else {
                    composer.i0()
                }
                composer.x_3 = false
                // The measure policy and the first two values read above are written under their
                // y1.g_2 keys before the content lambda from lb.m0_2.v(modifier) runs.
                n0.b_2.s(measurePolicy, composer, y1.g_2.f)
                n0.b_2.s(density, composer, y1.g_2.d)
                n0.b_2.s(layoutDirection, composer, y1.g_2.g)
                content.invoke(hg.a_2.m(composer, viewConfiguration, y1.g_2.h, composer), composer, 0)
                composer.X(2058660585)
                composer.X(-2137368960)
                // Only the receiver's bits, dirty and 0xe, are forwarded to r1_2.p.
                r1_2.p(this, null, composer, dirty and 0xe, 2)
                yd.j_2.f(composer, false, false, true, false)
                composer.r(false)
            }
            val restartScope: m1_2? = composer.t()
            if (restartScope != null) {
                restartScope.d = ViewLambdaAdapter(this, modifier, changed, 3)
            }
        }

        // Compose-compiled renderer that picks the content view for the current ad state
        @JvmStatic
        fun handle(
            controller: m30,
            onEvent: Function0<*>,
            modifier: n_2,
            composer: n0.p_2,
            changed: Int
        ) {
            composer.Y(-1013674470)
            // The body is skipped only when the flags for controller and onEvent, masked with
            // 0x93, equal 146 and composer.A() is true.
            if ((((if (composer.f(controller)) 4 else 2) or changed or (if (composer.f(onEvent)) 32 else 16)) and 0x93) == 146 &&
                composer.A()
            ) {
                com.talderex.buildingsformcpe.R()
            } else {
                composer.X(-1879727858)
                // at.a_2(controller, null, 26) is rebuilt and stored only when controller changes
                // or the slot is empty, then passed to n0.b_2.f with the constant Unit.
                val controllerChanged = composer.f(controller)
                var launchBlock = composer.L()
                val empty = n0.k.a
                if (controllerChanged || launchBlock === empty) {
                    launchBlock = at.a_2(controller, null, 26)
                    composer.f0(launchBlock)
                }
                composer.r(false)
                val unit = Unit
                n0.b_2.f(unit, composer, launchBlock as Function2<*, *, *>)
                composer.X(-1879723537)
                val controllerChanged2 = composer.f(controller)
                // f_2(controller, 1) is stored under the same rule and passed with Unit to
                // n0.b_2.d.
                var disposeBlock = composer.L()
                if (controllerChanged2 || disposeBlock === empty) {
                    disposeBlock = f_2(controller, 1)
                    composer.f0(disposeBlock)
                }
                composer.r(false)
                n0.b_2.d(unit, disposeBlock as Function1<*, *>, composer)
                // Reads the current value of controller.r through n0.b_2.j and casts it to a
                // nullable r_2; the branches below dispatch on its concrete type.
                val content = n0.b_2.j(controller.r as StateFlow<*>, composer, 0).value
                        as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.r_2?
                if (content is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.p_2) {
                    // For a p_2 value, modifier is extended through v_2.a with e_2(controller,
                    // null, 14), stored under the same controller-change rule, and passed with the
                    // content to lb.m0_2.f.
                    composer.X(1858351850)
                    composer.X(-1879713188)
                    val changed3 = composer.f(controller)
                    var inputBlock = composer.L()
                    if (changed3 || inputBlock === empty) {
                        inputBlock = e_2(controller, null, 14)
                        composer.f0(inputBlock)
                    }
                    composer.r(false)
                    val contentModifier = v_2.a(modifier, inputBlock as Function2<*, *, *>)
                    lb.m0_2.f(content, contentModifier, composer, 0)
                    composer.r(false)
                } else if (content is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.q_2) {
                    composer.X(1858734483)
                    composer.X(-1879701076)
                    // For a q_2 value the input lambda depends on both controller and onEvent, so
                    // a change in either rebuilds it; the content is then drawn by
                    // renderLinearVast.
                    val changed3 = composer.f(controller) or composer.f(onEvent)
                    var inputBlock = composer.L()
                    if (changed3 || inputBlock === empty) {
                        inputBlock = androidx.room.n_2(controller, onEvent, null, 15)
                        composer.f0(inputBlock)
                    }
                    composer.r(false)
                    val contentModifier = v_2.a(modifier, inputBlock as Function2<*, *, *>)
                    content.renderLinearVast(contentModifier, composer, 0)
                    composer.r(false)
                } else {
                    // Any other non-null value calls cw.c_2.h() and returns at once, so no restart
                    // lambda is registered on that path. A null value renders nothing and
                    // continues to the restart-scope step.
                    if (content != null) {
                        composer.X(-1879717243)
                        composer.r(false)
                        cw.c_2.h()
                        return
                    }
                    composer.X(1859162717)
                    composer.r(false)
                }
            }
            // com.applovin.mediation.adapters.e_2 captures controller, onEvent, modifier and the
            // caller's changed.
            val restartScope: m1_2? = composer.t()
            if (restartScope != null) {
                restartScope.d = com.applovin.mediation.adapters.e_2(controller, onEvent, modifier, changed)
            }
        }
    }
}
