/*
 * Bundles many unrelated roles behind one object: each constructor sets the `kind` tag, stores a
 * role-specific object in `data` and a count, length, index or setting in `size`. Each method
 * casts `data` to the type its role stored, so it only works on an instance built by the matching
 * constructor. The roles include a small ring of recorded base apk paths, a weak-reference bitmap
 * cache, a growable char buffer, token-window hashing into Base64, variable-length integer
 * readers, a fallback loader chain and two decryption paths. Others are a cached frame holder, a
 * pooled stream copier, a per-track sample stream view, an animation spec wrapper, ad callbacks
 * and a 1-based timed-task heap.
 */
package app.core

import accessibility.Listener2
import android.graphics.Bitmap
import android.os.RemoteException
import android.util.Base64OutputStream
import android.view.View
import bitmaps.BitmapEntry
import bitmaps.BitmapKey
import buffer.ScratchBuffer
import app.common.EnumIndex
import app.network.ByteArrayHolder
import callbacks.Callback2
import checks.Checks
import collections.Lists
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FloatTweenSpec
import androidx.compose.animation.core.VectorizedFloatAnimationSpec
import com.velvovik.internal.consent.zm_2
import com.talderex.isometricviewer.addon.EventCodes
import com.facebook.soloader.x_2
import com.google.android.gms.ads.internal.util.client.zzo
import com.google.android.gms.ads.internal.util.zze
import com.google.android.gms.ads.internal.zzt
import com.google.android.gms.internal.ads.du0
import com.google.android.gms.internal.ads.e3_2
import com.google.android.gms.internal.ads.eq0
import com.google.android.gms.internal.ads.fc1
import com.google.android.gms.internal.ads.gv0
import com.google.android.gms.internal.ads.gz0
import com.google.android.gms.internal.ads.i2_2
import com.google.android.gms.internal.ads.mb0
import com.google.android.gms.internal.ads.nd_2
import com.google.android.gms.internal.ads.od0
import com.google.android.gms.internal.ads.pb
import com.google.android.gms.internal.ads.qd_2
import com.google.android.gms.internal.ads.qi
import com.google.android.gms.internal.ads.qz
import com.google.android.gms.internal.ads.ri_2
import com.google.android.gms.internal.ads.v01
import com.google.android.gms.internal.ads.vh0
import com.google.android.gms.internal.ads.dv0
import com.google.android.gms.internal.ads.ze_2
import com.google.android.gms.internal.firebase_auth_api.b9_2
import com.google.android.gms.internal.firebase_auth_api.c5_2
import com.google.android.gms.internal.firebase_auth_api.i4_2
import com.google.android.gms.internal.firebase_auth_api.j8_2
import com.google.android.gms.internal.firebase_auth_api.ng_2
import com.google.android.gms.internal.firebase_auth_api.t7_2
import com.google.android.gms.internal.firebase_auth_api.tg_2
import com.google.android.gms.internal.firebase_auth_api.v6_2
import com.google.android.gms.internal.firebase_auth_api.w7_2
import com.google.android.gms.internal.firebase_auth_api.x9_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.common.util.concurrent.ListenableFuture
import crypto.KeyBuilder
import decode.InputBuffer
import errors.Requirements
import ads.task.Listener
import extractor.DataPeeker
import format.FormatHolder
import futures.FutureSource
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.ref.WeakReference
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.Arrays
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Locale
import java.util.PriorityQueue
import javax.crypto.AEADBadTagException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.ShortBufferException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import loader.Loader
import media.TrackOutput
import parser.InputPeeker
import playback.StreamingPeriod
import playback.TrackLoader
import pool.ByteArrayPool
import pool.SizedByteArrayPool
import recycling.Recyclable
import refs.FrameRef
import scheduling.TimedTask

/**
 * The many interfaces are served by one shared pair of fields; `c`, `perform`, `zza(Throwable)`,
 * `zzb` and `toString` pick their branch from `kind`, while the other overrides assume the one
 * role that fits them.
 */
class BufferHolder : ChunkKey, Listener2, e3_2, dv0, Continuation<Any?, Any?>, t7_2, Listener, TrackOutput, Callback2, Loader {
    /**
     * Fixed at construction and never changed, so an instance keeps one role for its whole life.
     */
    val kind: Int
    @JvmField
    var data : Any? = null
    @JvmField
    var size = 0

    /**
     * The byte argument only selects this overload; `type` picks both the tag and the initial
     * container, and every unlisted type gets an `eq0(8)` scratch holder.
     */
    constructor(value: Byte, type: Int) {
        kind = type
        when (type) {
            17 -> data = ByteArrayHolder(8)
            18 -> data = LinkedHashMap<Any?, Any?>()
            23 -> data = ScratchBuffer(8)
            24 -> {
                // Five slots form the ring used by `recordBasePath` and `describeBasePaths`;
                // `size` counts every path ever written, not just the ones still held.
                data = arrayOfNulls<String>(5)
                size = 0
            }
            // Fixed capacity for `addItem`, which silently drops items once all 256 slots are
            // filled.
            27 -> data = arrayOfNulls<Any>(256)
            else -> data = eq0(8)
        }
    }

    /**
     * Stores the given object and number as they are, with no checks, for roles whose state is
     * built elsewhere.
     */
    constructor(flags: Any?, pool: Int, type: Int) {
        kind = type
        data = flags
        size = pool
    }

    constructor(delay: Char, type: Int) {
        kind = type
    }

    /**
     * For type 19 no container is created and `size` is kept as given; every other type gets a
     * `qi` instance that `hashToBase64` uses to turn queued entries into bytes, with `size` as the
     * queue capacity.
     */
    constructor(maxSize: Int, type: Int) {
        kind = type
        when (type) {
            19 -> {
                data = null
                size = maxSize
            }
            else -> {
                data = qi(1, false)
                size = maxSize
            }
        }
    }

    constructor(maxSize: Int, data2: IntArray?) {
        kind = 6
        size = maxSize
        val values = data2
        val values2 = if (values != null) {
            // Copies the array so later writes by the caller cannot change the brands this
            // instance reports; a null array maps to the shared `fc1.e` value.
            val copyOf = Arrays.copyOf(values, values.size)
            fc1(copyOf, copyOf.size)
        } else {
            fc1.e
        }
        data = values2
    }

    constructor(value: v6_2) {
        kind = 13
        data = value
        // `size` mirrors the `a` field of the key parameters.
        size = value.a
    }

    constructor(value: c5_2) {
        kind = 12
        data = value
        // `c` reads `a` bytes then `b` bytes from the start of `aad`, so `size` is the total
        // prefix length it consumes, e.g. 16 + 16 = 32.
        size = value.a + value.b
    }

    constructor(offset: Int, type: String?) {
        kind = 26
        size = offset
        data = type
    }

    constructor(children: Array<Loader>) {
        kind = 25
        data = children
        // `size` starts at 0 as the index of the next child `recover` will try.
        size = 0
    }

    constructor(pool: SizedByteArrayPool) {
        kind = 29
        Checks.checkArgument(true)
        // 16384 is the buffer length `copyStream` requests from the pool and the most bytes it
        // reads per call.
        size = 16384
        data = pool
    }

    constructor(durationMillis: Int, easing: Easing) {
        kind = 0
        // Keeps the duration in ms for `durationNanos`; the tween itself starts with no delay.
        size = durationMillis
        data = VectorizedFloatAnimationSpec<AnimationVector>(FloatTweenSpec(durationMillis, 0, easing))
    }

    private fun ignoreFailure(e: Throwable) {}

    @Synchronized
    fun describeBasePaths(msg: StringBuilder) {
        val paths = data as Array<String?>
        msg.append("Previously recorded ")
        msg.append(size)
        msg.append(" base apk paths.")
        if (size > 0) {
            msg.append(" Most recent ones:")
        }
        for (i in paths.indices) {
            val index = size - i - 1
            if (index < 0) {
                continue
            }
            val apkPath = paths[index % paths.size]
            msg.append("\n")
            msg.append(apkPath)
            msg.append(" (")
            msg.append(if (File(apkPath as String).exists()) "exists" else "does not exist")
            msg.append(")")
        }
    }

    @Synchronized
    fun putBitmap(cacheKey: BitmapKey, bitmap: Bitmap, ruleKey: Map<*, *>, schemeOrRank: Int) {
        val cache = data as LinkedHashMap<BitmapKey, Any?>
        val rules = cache.getOrPut(cacheKey) { ArrayList<Any?>() } as ArrayList<Any?>
        val hash = System.identityHashCode(bitmap)
        val entry = BitmapEntry(hash, WeakReference(bitmap), ruleKey, schemeOrRank)
        // Stays 0 only when no slot was found, meaning every existing entry outranks the new one,
        // so the entry is appended at the end.
        var index = 0
        for (i in 0 until rules.size) {
            val cur = rules[i] as BitmapEntry
            if (schemeOrRank < cur.priority) continue
            if (cur.identityHash != hash || cur.reference.get() !== bitmap) rules.add(i, entry) else rules[i] = entry
            index = -1
            break
        }
        if (index == 0) rules.add(entry)
        // Compares the count before the increment, so the sweep runs on every eleventh put: a
        // count of 10 passes the test, becomes 11, and is then reset to 0 by the sweep.
        if (size++ >= 10) evictStaleBitmaps()
    }

    fun evictStaleBitmaps() {
        // Resets the put counter so the next sweep waits for another batch of puts.
        size = 0
        val iterator = (data as LinkedHashMap<*, *>).values.iterator()
        while (iterator.hasNext()) {
            val cur = iterator.next() as ArrayList<Any?>
            // Short lists are handled without the loop: the key goes when `Lists.elementOrNull`
            // yields null or an entry whose bitmap was collected.
            if (cur.size <= 1) {
                if ((Lists.elementOrNull(cur) as BitmapEntry?)?.reference?.get() == null) iterator.remove()
            } else {
                // Remove dead refs
                var removed = 0
                for (i in 0 until cur.size) {
                    // Each removal shifts later entries left, so the loop index is reduced by the
                    // removals so far. Example: dead entries at 0 and 1 are removed at index 0,
                    // then again at index 1 - 1 = 0.
                    val index = i - removed
                    if ((cur[index] as BitmapEntry).reference.get() == null) {
                        cur.removeAt(index)
                        removed++
                    }
                }
                // A key whose entries were all collected is removed, so the map does not keep
                // empty lists.
                if (cur.isEmpty()) iterator.remove()
            }
        }
    }

    fun appendString(string: String) {
        val alreadyLength = string.length
        if (alreadyLength == 0) return // Writing an empty string has no effect.
        // Grows the char array before copying, so `size` always counts the chars in use and
        // `toString` for kind 28 reads exactly that prefix.
        ensureCapacity(size, alreadyLength)
        string.toCharArray(data as CharArray, size, 0, string.length)
        size += alreadyLength
    }

    fun ensureCapacity(alreadyLength: Int, appendLength: Int) {
        // Grows when capacity is not strictly greater than needed, so an exact fit still
        // reallocates. Example: used 10, appending 3, capacity 12 gives minimum 13 and doubled 20,
        // so the new length is 20. Used 2, appending 30 gives 32.
        val minCapacity = alreadyLength + appendLength
        val len = (data as CharArray).size
        if (len > minCapacity) return
        // Grow to twice the used length, or to the needed length if that is larger.
        val doubled = alreadyLength * 2
        val newLength = if (minCapacity < doubled) doubled else minCapacity
        data = Arrays.copyOf((data as CharArray), newLength)
    }

    fun hashToBase64(hashes: ArrayList<*>): String {
        // Lowercases each hash and splits every line into tokens with `mb0.u`. It hashes each
        // 6-token window, offers the results to a priority queue bounded by `size` via `gz0.r`,
        // then Base64-encodes the bytes `qi.S` yields for every queued entry. An empty list, or
        // one with only empty lines, returns the empty string.
        var hashString = ""
        val sbHashes = StringBuilder()
        val hSize = hashes.size
        for (i in 0 until hSize) {
            val hashes1 = hashes[i]
            sbHashes.append((hashes1 as String).lowercase(Locale.US))
            sbHashes.append('\n')
        }
        // Joining and resplitting on newline also splits any entry that contains its own newline;
        // the trailing empty piece left by the final newline is dropped. This local shadows the
        // field, so the field is later reached as `this.data`.
        val data = sbHashes.toString().split("\n").dropLastWhile { it.isEmpty() }.toTypedArray()
        if (data.isEmpty()) {
            return hashString
        }
        val byteArrayOutputStream = ByteArrayOutputStream(4096)
        val out64 = Base64OutputStream(byteArrayOutputStream, 10)
        val numberHashes = size
        val pQueue = PriorityQueue(numberHashes, com.google.android.gms.internal.ads.d_2(17))
        for (line: String in data) {
            val tokens = mb0.u(line, false)
            if (tokens.isEmpty()) {
                continue
            }
            // A line with fewer than 6 tokens yields a single hash over all of its tokens instead
            // of sliding windows.
            if (tokens.size < 6) {
                val hash = gz0.G(tokens.size, tokens)
                gz0.r(numberHashes, hash, gz0.u(tokens, 0, tokens.size), tokens.size, pQueue)
                continue
            }

            // Compute rolling hash efficiently.
            var rollingHash = gz0.G(6, tokens)
            gz0.r(numberHashes, rollingHash, gz0.u(tokens, 0, 6), 6, pQueue)
            var start = 1
            while (start < tokens.size - 6 + 1) {
                val last = mb0.d(tokens[start - 1])
                val newLetter = mb0.d(tokens[start + 6 - 1])
                val dataString = gz0.u(tokens, start, 6)
                val power = gz0.E(6 - 1, 16785407L)
                // Removes the outgoing token's weighted share, adding the modulus first so the
                // subtraction cannot go negative before `%`, then multiplies by the base to shift
                // the window. The next line adds the incoming token, reduced the same way.
                rollingHash =
                    (rollingHash + 1073807359L - (last + 2147483647L) % 1073807359L * power % 1073807359L) % 1073807359L * 16785407L % 1073807359L
                rollingHash = ((newLetter + 2147483647L) % 1073807359L + rollingHash) % 1073807359L
                gz0.r(numberHashes, rollingHash, dataString, tokens.size, pQueue)
                start++
            }
        }
        // A `PriorityQueue` iterator does not visit elements in priority order, so the encoded
        // bytes follow the queue's internal layout.
        val iterator = pQueue.iterator()
        try {
            while (iterator.hasNext()) {
                val pair = iterator.next() as ri_2
                val s = (this.data as qi).S(pair.b)
                out64.write(s)
            }
        } catch (ex: IOException) {
            zze.zza
            zzo.zzg("Error while writing hash to byteStream", ex)
        }
        try {
            // Closing the Base64 stream flushes its final encoded bytes into the byte stream;
            // reading the bytes before this would miss the tail.
            out64.close()
        } catch (e1: IOException) {
            zze.zza
            zzo.zzg("HashManager: Unable to convert to Base64.", e1)
        }
        try {
            byteArrayOutputStream.close()
            hashString = byteArrayOutputStream.toString()
        } catch (e1: IOException) {
            zze.zza
            zzo.zzg("HashManager: Unable to convert to Base64.", e1)
        }
        return hashString
    }

    @Throws(IOException::class)
    fun readVarLongFromExtractor(input: i2_2): Long {
        val vintBytes = data as eq0
        input.l(vintBytes.a, 0, 1, false)
        var firstByte = vintBytes.a[0].toInt() and 0xFF
        if (firstByte == 0) {
            // No length marker bit is set.
            return Long.MIN_VALUE
        }
        var mask = 0x80
        var vintWidth = 0
        while (firstByte and mask == 0) {
            mask = mask shr 1
            vintWidth++
        }
        firstByte = firstByte and mask.inv()
        input.l(vintBytes.a, 1, vintWidth, false)
        var varLong = firstByte
        for (i in 0 until vintWidth) {
            varLong = varLong shl 8
            varLong = varLong or (vintBytes.a[i + 1].toInt() and 0xFF)
        }
        size += (vintWidth + 1)
        return varLong.toLong()
    }

    override fun recover(e: UnsatisfiedLinkError, arr: Array<out x_2>): Boolean {
        // Tries children in order, but never more than the first six. `size` persists between
        // calls, so each child is tried once overall. If child 2 succeeds, `size` is 3 and the
        // next call starts at child 3.
        while (size < 6 && size < (data as Array<Loader>).size) {
            size++
            if ((data as Array<Loader>)[size - 1].recover(e, arr))
                return true;
        }
        return false
    }

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        ShortBufferException::class
    )
    override fun c(
        aad: ByteArray,
        prefixSizeBytes: Int,
        ciphertext: ByteArray
    ): ByteArray? {
        // Kind 12 uses the first `a` bytes of `aad` as encryption key material and the next `b`
        // bytes as MAC key material. Any other kind uses all of `aad` as key material for the
        // `v6_2` parameters and checks a 16-byte synthetic IV. Both skip `prefixSizeBytes` of the
        // ciphertext first.
        when (kind) {
            12 -> {
                if (ciphertext.size >= prefixSizeBytes) {
                    val payload = Arrays.copyOfRange(ciphertext, prefixSizeBytes, ciphertext.size)
                    val ek = data as c5_2
                    val iv = Arrays.copyOf(aad, ek.a)
                    val tag = Arrays.copyOfRange(aad, ek.a, ek.a + ek.b)
                    val parameters = KeyBuilder(9, false)
                    parameters.encryptionKey = null
                    parameters.macKey = null
                    parameters.keyId = null
                    parameters.keyParameters = ek
                    parameters.encryptionKey = j8_2(com.google.android.gms.internal.firebase_auth_api.d_2.a(iv), 3)
                    parameters.macKey = j8_2(com.google.android.gms.internal.firebase_auth_api.d_2.a(tag), 3)
                    val keyVariant = tg_2.c(parameters.build())
                    return keyVariant.a(payload, i4_2.y)
                } else {
                    // Too-short input is reported through `ze_2.o`; if that call returns, the
                    // method ends with null.
                    ze_2.o("ciphertext too short")
                }
            }

            else -> {
                if (ciphertext.size >= prefixSizeBytes) {
                    val payload = Arrays.copyOfRange(ciphertext, prefixSizeBytes, ciphertext.size)
                    val builder = w7_2(12)
                    builder.e = null
                    builder.f = null
                    builder.d = data as v6_2
                    builder.e = j8_2(com.google.android.gms.internal.firebase_auth_api.d_2.a(aad), 3)
                    val kho = builder.d()
                    val eho = kho.C.d
                    val ect = (eho as com.google.android.gms.internal.firebase_auth_api.d_2).b()
                    val ro = ng_2(ect, kho.D)
                    val associatedData = arrayOf<ByteArray?>(i4_2.y)
                    val outputPrefix = ro.c
                    // The payload must hold the output prefix plus a 16-byte synthetic IV; any
                    // remaining bytes are the encrypted body, which may be empty.
                    if (payload.size >= outputPrefix.size + 16) {
                        if (x9_2.b(outputPrefix, payload)) {
                            val cipher = ng_2.f.get() as Cipher
                            val siv = Arrays.copyOfRange(payload, outputPrefix.size, outputPrefix.size + 16)
                            // The counter IV is the synthetic IV with the top bit of bytes 8 and 12 cleared.
                            val counter = siv.clone()
                            counter[8] = (counter[8].toInt() and 0x7f).toByte()
                            counter[12] = (counter[12].toInt() and 0x7f).toByte()
                            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(ro.b, "AES"), IvParameterSpec(counter))
                            val offset = outputPrefix.size + 16
                            val length = payload.size - offset
                            // Decrypts only the bytes after prefix and IV; the IV bytes are kept,
                            // because the recomputed MAC must equal them.
                            var plaintext: ByteArray? = cipher.doFinal(payload, offset, length)
                            // On that vendor's runtime `doFinal` can return null for empty input;
                            // an empty array is substituted so the MAC below still covers the
                            // plaintext.
                            if (length == 0 && plaintext == null
                                && "The Android Project" == System.getProperty("java.vendor")
                            ) {
                                plaintext = ByteArray(0)
                            }
                            // The MAC chain covers two blocks, the fixed `i4_2.y` associated data
                            // and then the plaintext, so the loop below folds only the first
                            // block.
                            val blocks = Arrays.copyOf(associatedData, 2)
                            blocks[1] = plaintext
                            val mac = ro.a
                            val expected: ByteArray
                            if (blocks.isEmpty()) {
                                expected = mac.b(16, ng_2.e)
                            } else {
                                var state = mac.b(16, ng_2.d)
                                for (i in 0 until blocks.size - 1) {
                                    var block = blocks[i]
                                    if (block == null) {
                                        block = ByteArray(0)
                                    }
                                    state = b9_2.K(b9_2.T(state), mac.b(16, block))
                                }
                                val lastBlock = blocks[blocks.size - 1]!!
                                val finalBlock: ByteArray
                                // A last block of 16 bytes or more has the running state XORed
                                // into its final bytes. A shorter one is copied to 16 bytes, with
                                // a 0x80 byte right after the data and zeros after that, before it
                                // is combined with the state.
                                if (lastBlock.size >= 16) {
                                    if (lastBlock.size < state.size) {
                                        Requirements.fail("xorEnd requires a.length >= b.length")
                                        return null
                                    }
                                    val start = lastBlock.size - state.size
                                    finalBlock = Arrays.copyOf(lastBlock, lastBlock.size)
                                    for (j in state.indices) {
                                        finalBlock[start + j] = (finalBlock[start + j].toInt() xor state[j].toInt()).toByte()
                                    }
                                } else {
                                    if (lastBlock.size >= 16) {
                                        Requirements.fail("x must be smaller than a block.")
                                        return null
                                    }
                                    val padded = Arrays.copyOf(lastBlock, 16)
                                    padded[lastBlock.size] = -128
                                    finalBlock = b9_2.K(padded, b9_2.T(state))
                                }
                                expected = mac.b(16, finalBlock)
                            }
                            // Compares in constant time; a mismatch throws instead of returning
                            // the plaintext.
                            if (!MessageDigest.isEqual(siv, expected)) {
                                throw AEADBadTagException("Integrity check failed.")
                            }
                            return plaintext
                        }
                        ze_2.o("Decryption failed (OutputPrefix mismatch).")
                    } else {
                        ze_2.o("Ciphertext too short.")
                    }
                } else {
                    ze_2.o("ciphertext too short")
                }
            }
        }
        return null
    }

    override fun zza(): Int {
        return this.size
    }

    override fun call(): ListenableFuture<*> {
        // Requests from the stored source using `size` as the argument.
        return (this.data as FutureSource).request(this.size)
    }

    @Synchronized
    override fun onFrameRendered(maxSize: Int, lifecycle: FrameRef) {
        if (data == null || lifecycle.get() != (data as FrameRef?)?.get()) {
            FrameRef.closeSafely(data as FrameRef?)
            data = lifecycle.copy()
            size = maxSize
        }
    }

    @Synchronized
    override fun clear() {
        releaseBitmap()
    }

    @Synchronized
    override fun cachedFrame(): FrameRef? {
        // Returns a clone, which the caller must close; the cached frame stays owned by this
        // holder.
        return FrameRef.cloneOrNull(data as FrameRef?)
    }

    override fun onFramePrepared(maxSize: Int, data: FrameRef) {
    }

    @Synchronized
    override fun contains(maxSize: Int): Boolean {
        // True only for the stored frame number and a cached frame that `FrameRef.isValid`
        // accepts.
        return maxSize == this.size && FrameRef.isValid(this.data as FrameRef?)
    }

    @Synchronized
    override fun frameAt(maxSize: Int): FrameRef? {
        return if (maxSize == this.size) FrameRef.cloneOrNull(this.data as FrameRef?) else null
    }

    @Synchronized
    override fun takeCachedFrame(): FrameRef? {
        try {
            return FrameRef.cloneOrNull(this.data as FrameRef?)
        } finally {
            releaseBitmap()
        }
    }

    @Synchronized
    fun releaseBitmap() {
        // Closes before dropping the reference, and sets `size` to -1 so `contains` and `frameAt`
        // match no frame number other than -1.
        FrameRef.closeSafely(data as FrameRef?)
        data = null
        size = -1
    }

    @Throws(IOException::class)
    fun copyStream(`in`: InputStream, outputStream: OutputStream) {
        // Borrows a buffer from the pool and reads at most `size` bytes at a time, even if the
        // pool hands back a larger array. The `finally` returns the buffer on end of stream and on
        // any exception.
        val pool: ByteArrayPool = data as SizedByteArrayPool
        val bufferSize = size
        val buffer = pool.get(bufferSize) as ByteArray
        try {
            while (true) {
                val read = `in`.read(buffer, 0, bufferSize)
                if (read == -1) {
                    return
                }
                outputStream.write(buffer, 0, read)
            }
        } finally {
            pool.release(buffer)
        }
    }

    override fun readData(formatHolder: FormatHolder, inputBuffer: InputBuffer, flags: Int): Int {
        val dataSpec = data as StreamingPeriod
        val track = size
        // A suspended period returns -3 without touching the track's buffer; otherwise `size`
        // indexes the track's loader in `loaders`.
        if (dataSpec.suspended) {
            return -3
        }
        val outputSample = dataSpec.loaders[track] as TrackLoader
        return outputSample.sampleBuffer.read(formatHolder, inputBuffer, flags, outputSample.finished)
    }

    override fun maybeThrowError() {
        val exception = (data as StreamingPeriod).error
        if (exception != null) {
            throw exception
        }
    }

    override fun isReady(): Boolean {
        // Ready only when the period is not suspended and the track buffer reports data, given the
        // loader's finished flag.
        val dataSpec = data as StreamingPeriod
        val track = size
        if (!dataSpec.suspended) {
            val outputSample = dataSpec.loaders[track] as TrackLoader
            if (outputSample.sampleBuffer.isReady(outputSample.finished)) {
                return true
            }
        }
        return false
    }

    override fun valueAt(playTimeNanos: Long, initial: AnimationVector, target: AnimationVector, initialVelocity: AnimationVector): AnimationVector {
        return (data as VectorizedFloatAnimationSpec<AnimationVector>).getValueFromNanos(playTimeNanos, initial, target, initialVelocity)
    }

    override fun durationNanos(initial: AnimationVector, target: AnimationVector, initialVelocity: AnimationVector): Long {
        // The vectors are ignored; the duration is the stored ms times 1,000,000, computed as a
        // Long, so 300 ms gives 300,000,000 ns.
        return size * 1000000L
    }

    override fun velocityAt(playTimeNanos: Long, initial: AnimationVector, target: AnimationVector, initialVelocity: AnimationVector): AnimationVector {
        return (data as VectorizedFloatAnimationSpec<AnimationVector>).getVelocityFromNanos(playTimeNanos, initial, target, initialVelocity)
    }

    override fun perform(sheet: View): Boolean {
        // Kind 2 sets the bottom sheet's state to `size`; every other kind passes `size` to
        // `zm_2.a`. Both always report the action as handled.
        when (kind) {
            2 -> {
                (data as BottomSheetBehavior<*>).state = size
            }
            else -> {
                (data as zm_2).a(size)
            }
        }
        return true
    }

    override fun skipData(positionUs: Long): Int {
        val dataSpec = data as StreamingPeriod
        val track = size
        if (dataSpec.suspended) {
            return -3
        }
        val outputSample = dataSpec.loaders[track] as TrackLoader
        val outputChunk = outputSample.sampleBuffer
        // Counts the samples that can be skipped up to `positionUs`, skips exactly that many, and
        // returns the count; a suspended period returns -3 first.
        val count = outputChunk.skipCount(positionUs, outputSample.finished)
        outputChunk.skip(count)
        return count
    }

    override fun zza(e: Throwable) {
        when (kind) {
            // Kind 8 ignores failures; other kinds report the throwable through `zzt.zzh()`.
            8 -> {
            }
            else -> {
                zzt.zzh().d("BufferingUrlPinger.attributionReportingManager", e)
            }
        }
    }

    override fun zzb(receipt: Any?) {
        when (kind) {
            // Kind 8 records the description of the `size` code with the current time. Other kinds
            // either send the message through `owner.c`, or build a timestamped `pb` event
            // carrying `size` as its status and post it on the executor, chosen by `adRequest.i0`.
            8 -> {
                val reason = EventCodes.describe(size)
                zzt.zzk()
                val currentTimeMillis = System.currentTimeMillis()
                ((data as qz).g as vh0).c(currentTimeMillis, reason)
            }
            else -> {
                val owner = data as du0
                val message = receipt as String
                val status = size
                val adRequest = owner.a
                if (!adRequest.i0) {
                    val analytics = owner.c
                    val network = owner.e
                    analytics.b(message, adRequest.x0, network, null)
                } else {
                    val attributionInfoLowLevel = owner.d
                    val `object` = owner.b.b
                    zzt.zzk()
                    val currentTimeMillis = System.currentTimeMillis()
                    val event = pb(`object`, status, message, currentTimeMillis)
                    val executor = attributionInfoLowLevel.a
                    executor.b(od0(27, executor, event))
                }
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        // On success the payload and the `size` connection id go to the client only when
        // `result.b` is set. A `RemoteException` is swallowed and still yields TRUE; a failed task
        // yields FALSE without reading its result.
        if (task.isSuccessful) {
            val connectionId = size
            val manager = data as nd_2
            val result = task.result as v01
            val payload = (manager.e() as qd_2).b()
            try {
                if (result.b) {
                    val internalClient = result.a
                    internalClient.O(payload)
                    internalClient.zzh(0)
                    internalClient.b(connectionId)
                    internalClient.t0()
                    internalClient.zze()
                }
            } catch (e: RemoteException) {
                // Ignored.
            }
            return java.lang.Boolean.TRUE
        }
        return java.lang.Boolean.FALSE
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 6 lists the stored compatible brands through `gv0.a` and treats `size` as the
            // major brand; kind 28 returns the first `size` chars built up by `appendString`.
            6 -> {
                val brands = data as fc1
                val list = ArrayList<String>(brands.d)
                for (i in 0 until brands.d) {
                    list.add(gv0.a(brands.a(i)))
                }
                "UnsupportedBrands{major=" + gv0.a(size) + ", compatible=" + list.toString() + "}"
            }
            28 -> {
                String(data as CharArray, 0, size)
            }
            else -> super.toString()
        }
    }

    fun logUnexpected(state: Int, tag: String?) {
        // The only effect is the `w_2.c` report, reached when the state's ordinal is at least that
        // of `size`, and the tag set is null, the ordinal is above 0, or the tag is in the set. It
        // fires only for ordinals outside 0 to 3.
        val doSend = data as HashSet<String?>?
        if (EnumIndex.ordinalOf(state) >= EnumIndex.ordinalOf(size)
            && (doSend == null || EnumIndex.ordinalOf(state) > 0 || doSend.contains(tag))
        ) {
            val sendAt = EnumIndex.ordinalOf(state)
            if (sendAt != 0 && sendAt != 1 && sendAt != 2 && sendAt != 3) {
                com.applovin.impl.sdk.w_2.c("Should not reach here!")
            }
        }
    }

    fun readVarLongFromPeeker(input: DataPeeker): Long {
        // Same decoding as `readVarLongFromExtractor`, but bytes come through `peekFully` into the
        // `ScratchBuffer`; `size` accumulates the peeked byte count.
        val vintBytes = data as ScratchBuffer
        input.peekFully(vintBytes.array, 0, 1, false)
        var firstByte = vintBytes.array[0].toInt() and 0xFF
        if (firstByte == 0) {
            // No length marker bit is set.
            return Long.MIN_VALUE
        }
        var mask = 0x80
        var vintWidth = 0
        while (firstByte and mask == 0) {
            mask = mask shr 1
            vintWidth++
        }
        firstByte = firstByte and mask.inv()
        input.peekFully(vintBytes.array, 1, vintWidth, false)
        var varLong = firstByte
        for (i in 0 until vintWidth) {
            varLong = varLong shl 8
            varLong = varLong or (vintBytes.array[1 + i].toInt() and 0xFF)
        }
        size += (1 + vintWidth)
        return varLong.toLong()
    }

    fun readVarLongFromReader(input: InputPeeker): Long {
        // Same decoding again, using the `ByteArrayHolder` array through `peekFully`; `size` grows
        // by the bytes peeked.
        val vintBytes = data as ByteArrayHolder
        input.peekFully(vintBytes.array, 0, 1, false)
        var firstByte = vintBytes.array[0].toInt() and 0xFF
        if (firstByte == 0) {
            // No length marker bit is set.
            return Long.MIN_VALUE
        }
        var mask = 0x80
        var vintWidth = 0
        while (firstByte and mask == 0) {
            mask = mask shr 1
            vintWidth++
        }
        firstByte = firstByte and mask.inv()
        input.peekFully(vintBytes.array, 1, vintWidth, false)
        var varLong = firstByte
        for (i in 0 until vintWidth) {
            varLong = varLong shl 8
            varLong = varLong or (vintBytes.array[1 + i].toInt() and 0xFF)
        }
        size += (1 + vintWidth)
        return varLong.toLong()
    }

    @Synchronized
    fun recordBasePath(baseApkPath: String): Boolean {
        var found = false
        val paths = data as Array<String?>
        for (t in paths) {
            if (baseApkPath == t) {
                found = true
                break
            }
        }
        if (!found) {
            val msg = StringBuilder("Recording new base apk path: ")
            msg.append(baseApkPath)
            msg.append("\n")
            describeBasePaths(msg)
            val slots = data as Array<String?>
            slots[size % slots.size] = baseApkPath
            size++
            return true
        }
        return false
    }

    fun addItem(item: Recyclable) {
        // Stores at `size` only while free slots remain; once the array is full, extra items are
        // dropped and `size` stops growing.
        if (size < (data as Array<Any?>).size) {
            (data as Array<Any?>)[size] = item
            size++
        }
    }

    fun removeFromHeap(task: TimedTask) {
        // The heap is 1-based with `size` as the last filled index. Removing moves the last task
        // into the freed slot, then sifts it down or up. An index of -1 means the task is not in
        // the heap and goes to `Requirements.fail`.
        val index = task.heapIndex
        if (index != -1) {
            val heap = data as Array<TimedTask?>
            val lastIndex = size
            val last = heap[lastIndex]!!
            task.heapIndex = -1
            heap[lastIndex] = null
            size = lastIndex - 1
            if (task === last) {
                return
            }
            // Negative when the moved task is due later than the removed one, so it sinks;
            // positive when it is due earlier, so it rises; with equal times it is placed
            // directly. Example: removing time 5 with last time 9 takes the `downHeap` path.
            val order = 0L.compareTo(last.time - task.time)
            if (order == 0) {
                heap[index] = last
                last.heapIndex = index
                return
            }
            if (order < 0) {
                downHeap(index, last)
                return
            }
            siftUp(index, last)
            return
        }
        Requirements.fail("Failed requirement.")
    }

    // Moves the task toward the root while it is due earlier than its parent.
    fun siftUp(start: Int, item: TimedTask) {
        val heap = data as Array<TimedTask?>
        var index = start
        while (true) {
            // Index 1 is the root, so a parent index of 0 ends the climb. Ties also stop it,
            // leaving the task below a parent due at the same time.
            val parentIndex = index shr 1
            if (parentIndex == 0) {
                break
            }
            val parent = heap[parentIndex]!!
            if (0L.compareTo(item.time - parent.time) <= 0) {
                break
            }
            parent.heapIndex = index
            heap[index] = parent
            index = parentIndex
        }
        heap[index] = item
        item.heapIndex = index
    }

    // Moves the task toward the leaves while a child is due earlier.
    private fun downHeap(start: Int, item: TimedTask) {
        val heap = data as Array<TimedTask?>
        var index = start
        while (true) {
            val left = index shl 1
            val right = left + 1
            var child: TimedTask
            // With both children present the earlier one is chosen, and on equal times the right
            // child wins; with only a left child that one is used.
            if (right <= size) {
                child = heap[left]!!
                val other = heap[right]!!
                if (0L.compareTo(other.time - child.time) >= 0) {
                    child = other
                }
            } else {
                if (left > size) {
                    break
                }
                child = heap[left]!!
            }
            // Stops once the chosen child is due no earlier than the moving task, so equal times
            // never swap.
            if (0L.compareTo(child.time - item.time) <= 0) {
                break
            }
            // The child's stored `heapIndex` is its current slot, so it becomes the next position
            // to fill; this relies on every move updating `heapIndex`.
            val next = child.heapIndex
            child.heapIndex = index
            heap[index] = child
            index = next
        }
        heap[index] = item
        item.heapIndex = index
    }
}
