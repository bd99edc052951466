/*
 * Holds two untyped slots, primary and secondary, whose contents depend on which constructor ran,
 * and gives helpers that cast them to the type each helper needs. The cipher helpers assume the
 * byte-array constructor filled both slots with kh1 instances. They check a 16-byte trailing tag
 * over the padded additional data and ciphertext before decrypting, and seal writes ciphertext
 * followed by its tag. Other helpers cache an MD5 digest, attach callbacks to an x00 future,
 * register a ConnectivityReceiver through a Host, cache menu-item wrappers, fill a reusable int
 * pair and load a remote creator once. Calling a helper on an instance built for another purpose
 * fails at its cast.
 */
package com.facebook.soloader

import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.IBinder
import android.view.MenuItem
import androidx.fragment.app.p1_2
import androidx.collection.SimpleArrayMap
import com.google.android.gms.ads.internal.client.zzba
import com.google.android.gms.ads.internal.util.zzg
import com.google.android.gms.ads.internal.zzt
import com.google.android.gms.internal.ads.a10
import com.google.android.gms.internal.ads.dm_2
import com.google.android.gms.internal.ads.gz0
import com.google.android.gms.internal.ads.ho0
import com.google.android.gms.internal.ads.kh1
import com.google.android.gms.internal.ads.u00
import com.google.android.gms.internal.ads.v00
import com.google.android.gms.internal.ads.w21
import com.google.android.gms.internal.ads.x00
import com.google.android.gms.internal.ads.xl_2
import com.google.android.gms.internal.ads.y61
import com.google.android.gms.internal.ads.yd1
import com.google.android.gms.internal.ads.z00
import com.google.android.gms.internal.ads.ze_2
import com.google.android.gms.internal.firebase_auth_api.b9_2
import com.google.android.gms.internal.firebase_auth_api.r6_2
import com.google.common.util.concurrent.ListenableFuture
import app.parcel3.Preconditions
import app.dispatch6.Logger2
import androidx.core.internal.view.SupportMenuItem
import app.network.ConnectivityReceiver
import notifications.Host
import remote.CreatorLoadException
import services.AvailabilityState
import signin.Slot
import signin.Touchable
import tasks.CallbackRunnable
import text.StringHelpers
import androidx.appcompat.view.menu.MenuItemWrapperICS
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import javax.crypto.AEADBadTagException

abstract class AeadCipherBase {

    abstract fun prepare()

    // internals: a broadcast of buildIntentFilter's actions arrived (ConnectivityReceiver kind 10, which registerReceiver sets up)
    abstract fun u()

    abstract fun suspend()

    abstract fun stop()

    abstract fun release()

    abstract fun start()

    abstract fun flush()

    /**
     * The byte-array constructor calls these two factories with counter 0 for primary, which
     * supplies the MAC key, and counter 1 for secondary, which handles the data.
     */
    abstract fun createPrimaryCipher(counter: Int, key: ByteArray): kh1

    abstract fun createSecondaryCipher(counter: Int, key: ByteArray): kh1

    /**
     * When the returned filter has no actions, registerReceiver registers nothing.
     */
    abstract fun buildIntentFilter(): IntentFilter

    abstract fun computeOffsets(size: Int): IntArray

    abstract fun computeBounds(size: Int): IntArray

    abstract fun bindListener(listener: Touchable)

    abstract fun asInterface(binder: IBinder): Any?

    abstract fun getCount(): Int

    /**
     * secondary must be a String or null here, as set by the single-value or (name, value)
     * constructor.
     */
    fun buildKeyUrl(path: String, key: String): String {
        return p1_2.l(secondary as String?, path, "?key=", key)
    }

    // AEAD helpers
    @Throws(GeneralSecurityException::class)
    fun openAndVerify(byteBuffer: ByteBuffer, nonce: ByteArray, additionalData: ByteArray?): ByteArray? {
        // Fewer than 16 remaining bytes cannot hold the tag, so this reports through ze_2.o and
        // returns null instead of throwing.
        if (byteBuffer.remaining() < 16) {
            ze_2.o("ciphertext too short")
            return null
        }

        // The 16-byte tag sits at the end of the ciphertext
        var storedTag: ByteArray
        // Reads the last 16 bytes as the stored tag, restores the position, then lowers the limit
        // so the window covers only the body; for example, position 0 and limit 48 leave a 32-byte
        // body.
        val startPosition = byteBuffer.position()
        storedTag = ByteArray(16)
        byteBuffer.position(byteBuffer.limit() - 16)
        byteBuffer.get(storedTag)
        byteBuffer.position(startPosition)
        byteBuffer.limit(byteBuffer.limit() - 16)

        val data = additionalData ?: ByteArray(0)

        try {
            // The first 32 bytes of primary's counter-0 output form the MAC key, while secondary
            // decrypts the body, so the key block never reaches the data.
            val keyStream = (primary as kh1).b(0, nonce)
            val macKey = ByteArray(32)
            keyStream.get(macKey)
            val result = b9_2.F(macKey, buildMacInput(data, byteBuffer))
            // MessageDigest.isEqual compares the whole arrays and does not stop at the first
            // differing byte.
            if (!MessageDigest.isEqual(result, storedTag)) {
                throw GeneralSecurityException("invalid MAC")
            }
        } catch (ex: GeneralSecurityException) {
            // Any GeneralSecurityException from the MAC step, including a mismatch, reaches
            // callers as AEADBadTagException, and nothing is decrypted.
            throw AEADBadTagException(ex.toString())
        }

        // Building the MAC input drained the body, so the buffer is rewound. The lowered limit
        // still excludes the tag, so the output size equals the body size.
        byteBuffer.position(startPosition)
        val cipher = secondary as kh1
        val output = ByteBuffer.allocate(byteBuffer.remaining())
        cipher.c(nonce, output, byteBuffer)
        return output.array()
    }

    /**
     * Uses the same tag layout as openAndVerify, but takes the MAC key from primary.f, builds the
     * MAC input inline for gz0.k, and decrypts block by block through secondary.f.
     */
    @Throws(GeneralSecurityException::class)
    fun openWithNonce(byteBuffer: ByteBuffer, nonce: ByteArray, additionalData: ByteArray?): ByteArray? {
        if (byteBuffer.remaining() < 16) {
            ze_2.o("ciphertext too short")
            return null
        }

        var storedTag: ByteArray
        val startPosition = byteBuffer.position()
        storedTag = ByteArray(16)
        byteBuffer.position(byteBuffer.limit() - 16)
        byteBuffer.get(storedTag)
        byteBuffer.position(startPosition)
        byteBuffer.limit(byteBuffer.limit() - 16)

        var block = 0
        val data = additionalData ?: ByteArray(0)

        try {
            val keyStream = (primary as kh1).f(0, nonce)
            val macKey = ByteArray(32)
            keyStream.get(macKey)
            val aadLength = data.size
            // For a non-negative size, masking with 0xf gives the size mod 16; for example, 20
            // bytes of AAD leave 4 and pad to 32.
            val aadRemainder = aadLength and 0xf
            val paddedAadLen = if (aadRemainder == 0) {
                aadLength
            } else {
                aadLength + 16 - aadRemainder
            }
            val ciphertextLen = byteBuffer.remaining()
            val ciphertextRemainder = ciphertextLen % 16
            // With 20 bytes of AAD and a 33-byte body, this gives 32 + 48 = 80, and the buffer is
            // 96 bytes, with the two little-endian lengths at 80 and 88.
            val macDataLen = (if (ciphertextRemainder == 0) ciphertextLen else ciphertextLen + 16 - ciphertextRemainder) + paddedAadLen
            val macInput = ByteBuffer.allocate(macDataLen + 16).order(ByteOrder.LITTLE_ENDIAN)
            macInput.put(data)
            macInput.position(paddedAadLen)
            // Copying the body drains the source buffer, which is why the position is reset before
            // decryption.
            macInput.put(byteBuffer)
            macInput.position(macDataLen)
            macInput.putLong(aadLength.toLong())
            macInput.putLong(ciphertextLen.toLong())
            if (!MessageDigest.isEqual(gz0.k(macKey, macInput.array()), storedTag)) {
                throw GeneralSecurityException("invalid MAC")
            }
        } catch (ex: GeneralSecurityException) {
            throw AEADBadTagException(ex.toString())
        }

        byteBuffer.position(startPosition)
        val cipher = secondary as kh1
        val output = ByteBuffer.allocate(byteBuffer.remaining())
        // The nonce length is checked against cipher.e() only after the MAC has passed.
        if (nonce.size != cipher.e()) {
            val expectedLength = cipher.e()
            val capacity = expectedLength.toString().length + 36
            val message = StringHelpers.appendAndBuild(StringBuilder(capacity), "The nonce length (in bytes) must be ", expectedLength)
            throw GeneralSecurityException(message)
        }
        val remaining = byteBuffer.remaining()
        // With 130 remaining bytes, fullBlocks is 2, so blocks 0 and 1 take 64 bytes each and
        // block 2 takes 2. When the size is an exact multiple of 64, the final pass takes 0 bytes.
        // Each block's counter is cipher.b plus the block index.
        val fullBlocks = remaining / 64
        // Decrypt 64-byte keystream blocks; the last block takes the leftover bytes
        while (block < fullBlocks + 1) {
            val blockStream = cipher.f(cipher.b + block, nonce)
            if (block == fullBlocks) {
                w21.G(output, byteBuffer, blockStream, remaining % 64)
            } else {
                w21.G(output, byteBuffer, blockStream, 64)
            }
            block++
        }
        return output.array()
    }

    @Throws(GeneralSecurityException::class)
    fun sealInPlace(byteBuffer: ByteBuffer, nonce: ByteArray, plaintext: ByteArray, additionalData: ByteArray?) {
        // The output must fit the plaintext plus a 16-byte tag. If it is too small, Logger2
        // reports it and nothing is written.
        if (byteBuffer.remaining() < plaintext.size + 16) {
            Logger2.report("Given ByteBuffer output is too small")
            return
        }
        val originalLimit = byteBuffer.limit()
        val originalPosition = byteBuffer.position()
        val cipher = secondary as kh1
        if (byteBuffer.remaining() < plaintext.size) {
            Logger2.report("Given ByteBuffer output is too small")
            return
        }

        // Encrypting writes the ciphertext at the current position and advances past it.
        cipher.c(nonce, byteBuffer, ByteBuffer.wrap(plaintext))

        // Narrows the buffer to exactly the ciphertext just written, so buildMacInput reads only
        // those bytes.
        val newPosition = byteBuffer.position()
        byteBuffer.position(originalPosition)
        byteBuffer.limit(newPosition)

        val data = additionalData ?: ByteArray(0)
        val keyStream = (primary as kh1).b(0, nonce)
        val macKey = ByteArray(32)
        keyStream.get(macKey)
        val result = b9_2.F(macKey, buildMacInput(data, byteBuffer))

        // Restores the caller's limit and appends the tag right after the ciphertext, giving the
        // body-then-tag layout that openAndVerify reads.
        byteBuffer.limit(originalLimit)
        byteBuffer.position(newPosition)
        byteBuffer.put(result)
    }

    // MD5 lazy holder
    fun getMd5Digest(): MessageDigest? {
        // Locks on primary, so this needs a non-null primary, such as the plain object from the
        // default kind branch. The digest is cached in secondary and returned on later calls. If
        // MD5 is unavailable, the result is null.
        synchronized(primary!!) {
            val digest = secondary as MessageDigest?
            if (digest != null) {
                return digest
            }
            for (attempt in 0 until 2) {
                try {
                    secondary = MessageDigest.getInstance("MD5")
                } catch (ignored: NoSuchAlgorithmException) {
                }
            }
            return secondary as MessageDigest?
        }
    }

    /**
     * secondary must be the x00 future. The yd1 built from it and a CallbackRunnable of request
     * and response is passed to addListener, so it runs on v00.h after the future completes.
     */
    fun addCallback(request: a10, response: z00) {
        val task = CallbackRunnable(17, this, request, response)
        val future: ListenableFuture<*> = secondary as x00
        val executor: u00 = v00.h
        future.addListener(yd1(0, future, task), executor)
    }

    // Error helpers
    fun failWithException() {
        (secondary as x00).zzd(Exception())
    }

    /**
     * Always passes the error to the future's zzd. Message and error also go to zzt.zzh().e, but
     * only when the dm_2.S8 setting read through zzba.zzc() is true.
     */
    fun failWithError(message: String, error: Throwable) {
        (secondary as x00).zzd(error)
        val setting: xl_2 = dm_2.S8
        if (zzba.zzc().a(setting) as Boolean) {
            zzt.zzh().e(message, error)
        }
    }

    /**
     * Android throws IllegalArgumentException for a receiver that is not registered, and that
     * exception is ignored. Clearing secondary lets registerReceiver build a fresh receiver.
     */
    fun unregisterReceiver() {
        val receiver = secondary as ConnectivityReceiver?
        if (receiver != null) {
            try {
                (primary as Host).context.unregisterReceiver(receiver)
            } catch (ignored: IllegalArgumentException) {
            }
            secondary = null
        }
    }

    /**
     * Only SupportMenuItem instances are wrapped, and other items come back unchanged. Wrappers
     * are cached in a SimpleArrayMap in primary, created on first use, so repeated calls with the
     * same item return the same wrapper. secondary supplies the Context.
     */
    fun wrapMenuItem(item: MenuItem): MenuItem {
        if (item is SupportMenuItem) {
            if (primary as SimpleArrayMap<Any?, Any?>? == null) {
                primary = SimpleArrayMap<Any?, Any?>(0)
            }
            var wrapped = (primary as SimpleArrayMap<Any?, Any?>).get(item) as MenuItem?
            if (wrapped == null) {
                wrapped = MenuItemWrapperICS(secondary as Context?, item)
                (primary as SimpleArrayMap<Any?, Any?>).put(item, wrapped)
            }
            return wrapped!!
        }
        return item
    }

    // Bounds utilities
    fun fillRangePair(start: Int, end: Int): IntArray? {
        // Returns null for negative values or an empty range. For example, (3, 7) gives [3, 7]
        // while (5, 5) gives null. The array is the one shared IntArray(2) in primary, so each
        // call overwrites the last result.
        if (start >= 0 && end >= 0 && start != end) {
            val pair = primary as IntArray
            pair[0] = start
            pair[1] = end
            return pair
        }
        return null
    }

    @Throws(CreatorLoadException::class)
    fun loadRemoteCreator(context: Context): Any? {
        // The creator is cached in primary, so loading happens only on the first call. secondary
        // must hold the class name.
        if (primary == null) {
            Preconditions.checkNotNull(context)
            val flag: AtomicBoolean = AvailabilityState.availabilityFlag
            var remote: Context? = null
            try {
                remote = context.createPackageContext("com.google.android.gms", 3)
            } catch (ignored: PackageManager.NameNotFoundException) {
            }

            // A missing package context becomes a CreatorLoadException.
            if (remote == null) {
                throw CreatorLoadException("Could not get remote context.")
            }

            val loader = remote.classLoader
            try {
                // Loads the class named by secondary through the remote class loader, instantiates
                // it as an IBinder and converts it with asInterface. Each reflective failure is
                // wrapped in its own CreatorLoadException.
                primary = asInterface(loader.loadClass(secondary as String).newInstance() as IBinder)
            } catch (e: ClassNotFoundException) {
                throw CreatorLoadException("Could not load creator class.", e)
            } catch (e: InstantiationException) {
                throw CreatorLoadException("Could not instantiate creator.", e)
            } catch (e: IllegalAccessException) {
                throw CreatorLoadException("Could not access creator.", e)
            }
        }
        return primary
    }

    /**
     * secondary must hold the String. When it is null, this raises the uninitialized-property
     * error for text.
     */
    fun getText(): String {
        val text = secondary as String?
        if (text == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("text")
            throw NullPointerException()
        }
        return text
    }

    fun registerReceiver() {
        // Removing the old receiver first prevents a double registration. Because that clears
        // secondary, a new kind-10 ConnectivityReceiver is created below. An empty filter leaves
        // nothing registered.
        unregisterReceiver()
        val filter = buildIntentFilter()
        if (filter.countActions() == 0) return

        if (secondary as ConnectivityReceiver? == null) {
            secondary = ConnectivityReceiver(this, 10)
        }
        (primary as Host).context.registerReceiver(secondary as ConnectivityReceiver, filter)
    }

    /**
     * Each constructor puts different types in these two slots, and every helper casts them to the
     * type it expects.
     */
    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    /**
     * Kind 2 puts a new x00 future in secondary, an AtomicInteger at 0 in primary, and a ho0
     * listener on the future. Kind 11 gives fillRangePair its IntArray(2). Any other kind gives
     * getMd5Digest a plain lock object.
     */
    constructor(kind: Int, flag: Boolean) {
        when (kind) {
            2 -> {
                val future: ListenableFuture<*> = x00()
                secondary = future
                primary = AtomicInteger(0)
                val task = ho0(this, 13)
                val executor: u00 = v00.h
                future.addListener(yd1(0, future, task), executor)
            }
            11 -> primary = IntArray(2)
            else -> {
                secondary = null
                primary = Any()
            }
        }
    }

    /**
     * Stores the callback in primary and the settings in secondary.
     */
    constructor(callback: CallbackRunnable, settings: zzg) {
        this.primary = callback
        this.secondary = settings
    }

    /**
     * Only secondary is set, so primary stays null, which loadRemoteCreator treats as not yet
     * loaded.
     */
    constructor(value: Any?) {
        secondary = value
    }

    /**
     * secondary takes the name, which loadRemoteCreator and buildKeyUrl read, and primary takes
     * the value.
     */
    constructor(name: String?, value: Any?) {
        secondary = name
        primary = value
    }

    /**
     * Kind 6 builds both ciphers with createSecondaryCipher and every other kind uses
     * createPrimaryCipher. If the r6_2 or y61 check fails, ze_2.o reports it and a
     * NullPointerException is thrown.
     */
    constructor(keyBytes: ByteArray, kind: Int) {
        when (kind) {
            6 -> {
                if (!r6_2.d(1)) {
                    ze_2.o("Can not use ChaCha20Poly1305 in FIPS-mode.")
                    throw NullPointerException()
                }
                secondary = createSecondaryCipher(1, keyBytes)
                primary = createSecondaryCipher(0, keyBytes)
            }
            else -> {
                if (!y61.m(1)) {
                    ze_2.o("Can not use ChaCha20Poly1305 in FIPS-mode.")
                    throw NullPointerException()
                }
                secondary = createPrimaryCipher(1, keyBytes)
                primary = createPrimaryCipher(0, keyBytes)
            }
        }
    }

    /**
     * primary becomes a list of count new Slot objects, and a count of zero or less gives an empty
     * list.
     */
    constructor(count: Int) {
        val slots = ArrayList<Slot>()
        primary = slots
        for (index in 0 until count) {
            slots.add(Slot())
        }
    }

    /**
     * Used by registerReceiver and unregisterReceiver, which read the Host's context from primary.
     */
    constructor(host: Host) {
        this.primary = host
    }

    companion object {
        // MAC input: AAD and ciphertext, each zero-padded to 16 bytes, followed by both lengths
        @JvmStatic
        fun buildMacInput(aad: ByteArray, byteBuffer: ByteBuffer): ByteArray {
            val paddedAadLen = if (aad.size % 16 == 0) {
                aad.size
            } else {
                aad.size + 16 - aad.size % 16
            }

            val ciphertextLen = byteBuffer.remaining()
            val paddedCtLen = if (ciphertextLen % 16 == 0) {
                ciphertextLen
            } else {
                ciphertextLen + 16 - ciphertextLen % 16
            }

            val buffer = ByteBuffer.allocate(paddedAadLen + paddedCtLen + 16)
            val out = buffer.order(ByteOrder.LITTLE_ENDIAN)
            out.put(aad)
            out.position(paddedAadLen)
            out.put(byteBuffer)
            out.position(paddedAadLen + paddedCtLen)
            out.putLong(aad.size.toLong())
            out.putLong(ciphertextLen.toLong())
            return out.array()
        }

        @JvmStatic
        fun normalizedProgress(normalizedProgress: Int, value: Int, max: Int): Float {
            return ((normalizedProgress - value).toFloat() / max.toFloat()).coerceIn(0.0f, 1.0f)
        }
    }
}
