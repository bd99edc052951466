/*
 * Gathers many unrelated roles into one class: glyph metadata indexing, checks on cryptographic
 * parameter sets, restoring an auth user from JSON, encrypted preference strings, consent
 * responses, action-mode wrapping, per-dimension animation vectors, transaction completion, bitmap
 * subtitle decoding, picture saving, a reCAPTCHA retry, pager accessibility actions and a
 * one-at-a-time ad load queue. Whichever constructor runs fills the four untyped slots, and each
 * method casts them to the types its role expects. Calling a method on an instance built for
 * another role fails at its first cast with ClassCastException. State is shared through the slots
 * across calls: setters write the sizes the builders read, the animation methods cache result
 * vectors, the subtitle decoder keeps its Inflater, and the load queue keeps its active ad.
 * Setters therefore have to run before a builder, and refreshIfNeeded and loadNativeAd depend on
 * the lock objects stored in first.
 */
package com.velvovik.adapters.exchange.rendering.sdk.deviceData.managers

import app.core.j1_2
import app.core.p_2
import app.dispatch.o_2
import task.o0_2
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import b7.j_2
import com.applovin.impl.sdk.w_2
import com.velvovik.internal.main.MainAdAdapter
import com.google.android.gms.internal.ads.r32
import com.google.android.gms.internal.ads.z02
import com.google.android.gms.internal.ads.z7_2
import com.google.android.gms.internal.ads.ze_2
import com.google.android.gms.internal.consent_sdk.b0_2
import com.google.android.gms.internal.consent_sdk.k7_2
import com.google.android.gms.internal.consent_sdk.l7_2
import com.google.android.gms.internal.consent_sdk.o1_2
import com.google.android.gms.internal.consent_sdk.s0_2
import com.google.android.gms.internal.firebase_auth_api.b4_2
import com.google.android.gms.internal.firebase_auth_api.b9_2
import com.google.android.gms.internal.firebase_auth_api.c1_2
import com.google.android.gms.internal.firebase_auth_api.ca_2
import com.google.android.gms.internal.firebase_auth_api.da_2
import com.google.android.gms.internal.firebase_auth_api.f5_2
import com.google.android.gms.internal.firebase_auth_api.g4_2
import com.google.android.gms.internal.firebase_auth_api.g7_2
import com.google.android.gms.internal.firebase_auth_api.h7_2
import com.google.android.gms.internal.firebase_auth_api.i0_2
import com.google.android.gms.internal.firebase_auth_api.i4_2
import com.google.android.gms.internal.firebase_auth_api.i7
import com.google.android.gms.internal.firebase_auth_api.j7_2
import com.google.android.gms.internal.firebase_auth_api.j8_2
import com.google.android.gms.internal.firebase_auth_api.v0_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.ump.ConsentInformation
import com.google.firebase.auth.FirebaseAuth
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.k1_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.v_2
import en.t_2
import gn.i_2
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.net.URL
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.Objects
import java.util.concurrent.Executor
import java.util.zip.Inflater
import javax.inject.Provider
import auth.g0_2
import auth.x_2
import auth.z_2
import km.h0_2
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ln.g_2
import messaging.r_2
import app.store.d_2
import app.store.m_2
import app.parcel3.Preconditions
import o.a0_2
import o.l_2
import o.s_2
import org.json.JSONException
import org.json.JSONObject
import rf.b_2
import s3.x0_2
import u4.n_2
import u4.q_2
import app.support.util.e_2

/**
 * Holds four general-purpose slots whose meaning depends on the constructor that filled them.
 */
class MixedSdkHandler : j1_2, l7_2, i0_2, j_2, t_2,
    Continuation<Any?, Task<Any?>>,
    n.a_2, b_2 {

    /**
     * First slot. Depending on the constructor it holds a lock object, a key size, an action-mode
     * callback, a metadata list, a parse buffer, a per-dimension animation list or a pending list.
     * Every method casts it to the type its own role expects.
     */
    @JvmField
    var first: Any? = null

    /**
     * Second slot. It can change after construction: g fills it with its value vector on first
     * use, and setIvSizeInBytes overwrites it with the IV size.
     */
    @JvmField
    var second: Any? = null

    /**
     * Third slot. j caches its velocity vector here on first use and setDefaultTagSize writes 16.
     * For the parameter builders, null here means the tag size, AEAD choice or hash type has not
     * been set yet.
     */
    @JvmField
    var third: Any? = null

    /**
     * Fourth slot. It may stay null until first use: r creates its Inflater here, m caches its
     * end-velocity vector here, and the load queue treats null as "no ad is loading".
     */
    @JvmField
    var fourth: Any? = null

    // The load queue's names for the slots (kind 5, as BaseAdLoader's queues use them): the lock, the waiting
    // requests, the pending ones and the active one.
    val lock: Any get() = first!!
    /**
     * Reads and writes second directly, so a change made through either name is seen by the other.
     */
    var requests: Any?
        get() = second
        set(value) { second = value }
    var pending: Any?
        get() = third
        set(value) { third = value }
    var active: Any?
        get() = fourth
        set(value) { fourth = value }

    /**
     * Builds a per-item lookup from the metadata list. For each item, second receives the item's
     * id as chars, and third (the n_2 created below) receives a rasterizer together with that
     * item's codepoint range. The typeface is kept in fourth and the list in first.
     */
    constructor(typeface: Typeface, metadataList: v4.b_2) {
        fourth = typeface
        first = metadataList
        third = n_2(1024)
        // a(6) gives 0 when the table has no field 6, and then the count is 0. Otherwise the field
        // sits at table start c plus that offset, the int stored there is a relative offset to the
        // vector, and the vector's first int is its element count.
        val listOffset = metadataList.a(6)
        val itemCount: Int
        if (listOffset != 0) {
            val position = listOffset + metadataList.c
            val start = (metadataList.f as ByteBuffer).getInt(position) + position
            itemCount = (metadataList.f as ByteBuffer).getInt(start)
        } else {
            itemCount = 0
        }
        // Two chars are reserved per item because Character.toChars writes one char for a code
        // point up to U+FFFF and a surrogate pair above it. For example, item 3 writes at indices
        // 6 and 7; a BMP id leaves index 7 at 0.
        second = CharArray(itemCount * 2)
        // The count is read again with the same steps from the same buffer, so itemCount2 equals
        // itemCount and the loop covers exactly the chars reserved above.
        val listOffset2 = metadataList.a(6)
        val itemCount2: Int
        if (listOffset2 != 0) {
            val position = listOffset2 + metadataList.c
            val start = (metadataList.f as ByteBuffer).getInt(position) + position
            itemCount2 = (metadataList.f as ByteBuffer).getInt(start)
        } else {
            itemCount2 = 0
        }
        for (index in 0 until itemCount2) {
            // Each rasterizer is bound to this instance and the item index; b() is called on it
            // several times below to get the item's table back.
            val rasterizer = q_2(this, index)
            val item = rasterizer.b()
            // Field 4 of the item table holds its id. When the field is absent, 0 is written,
            // producing a single char 0.
            val idOffset = item.a(4)
            Character.toChars(
                if (idOffset != 0) (item.f as ByteBuffer).getInt(idOffset + item.c) else 0,
                second as CharArray,
                index * 2
            )
            val item1 = rasterizer.b()
            // Field 16 is a vector, and its length is the number of codepoints for this item.
            val codepointsOffset = item1.a(16)
            val codepointsLength: Int
            if (codepointsOffset != 0) {
                val position = codepointsOffset + item1.c
                val start = (item1.f as ByteBuffer).getInt(position) + position
                codepointsLength = (item1.f as ByteBuffer).getInt(start)
            } else {
                codepointsLength = 0
            }
            // A length of 0 would make the end index passed to root.a below equal to -1. That
            // condition and its message go to e_2.p before the call.
            e_2.p("invalid metadata codepoint length", codepointsLength > 0)
            val root = third as n_2
            val item2 = rasterizer.b()
            val codepointsOffset2 = item2.a(16)
            val codepointsLength2: Int
            if (codepointsOffset2 != 0) {
                val position = codepointsOffset2 + item2.c
                val start = (item2.f as ByteBuffer).getInt(position) + position
                codepointsLength2 = (item2.f as ByteBuffer).getInt(start)
            } else {
                codepointsLength2 = 0
            }
            // The range is 0 through length minus 1, inclusive. For example, an item with 3
            // codepoints passes 0 and 2.
            root.a(rasterizer, 0, codepointsLength2 - 1)
        }
    }

    /**
     * Reads key size from first, IV size from second, tag size from third and variant from fourth.
     * The slots are checked in that order, and the first unset one gets a message through ze_2.o
     * followed by a null result, so only one missing value is named per call. The setters below
     * must run first.
     */
    fun buildHmacParameters(): f5_2? {
        val keySizeInBytes = first as Int?
        if (keySizeInBytes == null) {
            ze_2.o("Key size is not set")
            return null
        }
        if ((second as Int?) == null) {
            ze_2.o("IV size is not set")
            return null
        }
        if ((fourth as g4_2?) == null) {
            ze_2.o("Variant is not set")
            return null
        }
        if ((third as Int?) == null) {
            ze_2.o("Tag size is not set")
            return null
        }
        // No range checks happen here. When the setters are used, they already limit key size to
        // 16, 24 or 32 and IV size to 12 or 16.
        return f5_2(keySizeInBytes, second as Int?, third as Int?, fourth as g4_2?)
    }

    /**
     * Reads the KEM from first, KDF from second, AEAD from third and variant from fourth. Any
     * unset slot produces a message through ze_2.o and null.
     */
    fun buildHpkeParameters(): j7_2? {
        val kem = first as i7?
        if (kem == null) {
            ze_2.o("HPKE KEM parameter is not set")
            return null
        }
        if ((second as h7_2?) == null) {
            ze_2.o("HPKE KDF parameter is not set")
            return null
        }
        if ((third as g7_2?) == null) {
            ze_2.o("HPKE AEAD parameter is not set")
            return null
        }
        if ((fourth as g4_2?) == null) {
            ze_2.o("HPKE variant is not set")
            return null
        }
        // Only KEM i7.j restricts the pairing: with it, any KDF other than h7_2.f gives null.
        // Every other KEM accepts any KDF.
        if (kem == i7.j && (second as h7_2) != h7_2.f) {
            ze_2.o("Only SHA256 KDF is supported with X-Wing KEM")
            return null
        }
        return j7_2(first as i7?, second as h7_2?, third as g7_2?, fourth as g4_2?)
    }

    /**
     * Validates key size (first), tag size (second), hash type (third) and variant (fourth).
     * Missing values give null after a message, but sizes out of range throw. Callers therefore
     * see two kinds of failure.
     */
    @Throws(GeneralSecurityException::class)
    fun buildAeadParameters(): da_2? {
        val keySizeInBytes = first as Int?
        if (keySizeInBytes == null) {
            ze_2.o("key size is not set")
            return null
        }
        if ((second as Int?) == null) {
            ze_2.o("tag size is not set")
            return null
        }
        if ((third as ca_2?) == null) {
            ze_2.o("hash type is not set")
            return null
        }
        if ((fourth as g4_2?) == null) {
            ze_2.o("variant is not set")
            return null
        }
        // The minimum key size is 16 bytes, so 15 throws while 16 passes.
        if (keySizeInBytes < 16) {
            throw InvalidAlgorithmParameterException(
                String.format("Invalid key size in bytes %d; must be at least 16 bytes", first as Int?)
            )
        }
        val tagSizeInBytes = second as Int
        val hashType = third as ca_2
        // Every tag needs at least 10 bytes. The upper bound then depends on the hash's output
        // length: 20, 28, 32, 48 or 64 bytes for the five accepted types.
        if (tagSizeInBytes < 10) {
            throw GeneralSecurityException(
                String.format("Invalid tag size in bytes %d; must be at least 10 bytes", tagSizeInBytes)
            )
        }
        // For example, the SHA256 branch accepts a tag of 32 and throws for 33.
        if (hashType === ca_2.b) {
            if (tagSizeInBytes > 20) {
                throw GeneralSecurityException(
                    String.format("Invalid tag size in bytes %d; can be at most 20 bytes for SHA1", tagSizeInBytes)
                )
            }
        } else if (hashType === ca_2.c) {
            if (tagSizeInBytes > 28) {
                throw GeneralSecurityException(
                    String.format("Invalid tag size in bytes %d; can be at most 28 bytes for SHA224", tagSizeInBytes)
                )
            }
        } else if (hashType === ca_2.d) {
            if (tagSizeInBytes > 32) {
                throw GeneralSecurityException(
                    String.format("Invalid tag size in bytes %d; can be at most 32 bytes for SHA256", tagSizeInBytes)
                )
            }
        } else if (hashType === ca_2.e) {
            if (tagSizeInBytes > 48) {
                throw GeneralSecurityException(
                    String.format("Invalid tag size in bytes %d; can be at most 48 bytes for SHA384", tagSizeInBytes)
                )
            }
        } else {
            // A hash type that matches none of the branches above and is not ca_2.f ends with null
            // rather than an exception.
            if (hashType !== ca_2.f) {
                ze_2.o("unknown hash type; must be SHA256, SHA384 or SHA512")
                return null
            }
            if (tagSizeInBytes > 64) {
                throw GeneralSecurityException(
                    String.format("Invalid tag size in bytes %d; can be at most 64 bytes for SHA512", tagSizeInBytes)
                )
            }
        }
        // The argument order differs from the slot order: the variant in fourth comes before the
        // hash type in third.
        return da_2(first as Int?, second as Int?, fourth as g4_2?, third as ca_2?)
    }

    /**
     * Rebuilds a user from stored JSON. It requires cachedTokenState, applicationName, anonymous
     * and userInfos, and optionally adds metadata, multi-factor and passkey entries. Any of the
     * four caught exception types is logged and gives null.
     */
    fun parseUserInfo(json: JSONObject): km.e_2? {
        val error: Exception
        try {
            val cachedTokenState = json.getString("cachedTokenState")
            val applicationName = json.getString("applicationName")
            val anonymous = json.getBoolean("anonymous")
            var version = "2"
            val versionValue: String? = json.getString("version")
            if (versionValue != null) {
                version = versionValue
            }
            val userInfos = json.getJSONArray("userInfos")
            val length = userInfos.length()
            // An empty userInfos array returns null before the app lookup, so a record with no
            // provider entries is never restored.
            if (length == 0) {
                return null
            }
            val providerData = ArrayList<Any?>(length)
            for (index in 0 until length) {
                // Each array element is a JSON string parsed into one provider entry, and the
                // array order is kept.
                providerData.add(h0_2.a(userInfos.getString(index)))
            }
            // FirebaseApp.getInstance throws IllegalStateException when no app with that name
            // exists. That exception type is not among those caught below, so it reaches the
            // caller.
            val app = com.google.firebase.FirebaseApp.getInstance(applicationName)
            val user = km.e_2(app, providerData)
            // An empty token string leaves c as the km.e_2 constructor set it, instead of being
            // parsed.
            if (!TextUtils.isEmpty(cachedTokenState)) {
                user.c = c1_2.a(cachedTokenState)
            }
            // Only non-anonymous users get j set to false. Anonymous users keep the value km.e_2
            // starts with.
            if (!anonymous) {
                user.j = java.lang.Boolean.FALSE
            }
            user.i = version
            if (json.has("userMetadata")) {
                // A metadata object that km.f_2.a turns into null leaves k unchanged.
                val metadata = km.f_2.a(json.getJSONObject("userMetadata"))
                if (metadata != null) {
                    user.k = metadata
                }
            }
            if (json.has("userMultiFactorInfo")) {
                val factorInfos = json.getJSONArray("userMultiFactorInfo")
                if (factorInfos != null) {
                    val factors = ArrayList<Any?>()
                    for (index in 0 until factorInfos.length()) {
                        val factorJson = factorInfos.getString(index)
                        val factorObject = JSONObject(factorJson)
                        // optString returns an empty string for a missing factorIdKey. Types that
                        // are missing or unknown therefore match neither branch and are added as
                        // null, which keeps list positions aligned with the JSON array.
                        val factorId = factorObject.optString("factorIdKey")
                        factors.add(
                            if ("phone" == factorId) x_2.k(factorObject)
                            else if (Objects.equals(factorId, "totp")) z_2.k(factorObject)
                            else null
                        )
                    }
                    user.v(factors)
                }
            }
            // Passkeys are read only when the key is present. The return inside this branch gives
            // the same user as the final return.
            if (json.has("passkeyInfo")) {
                val passkeyInfos = json.getJSONArray("passkeyInfo")
                if (passkeyInfos != null) {
                    val passkeys = ArrayList<Any?>()
                    for (index in 0 until passkeyInfos.length()) {
                        val passkeyJson = passkeyInfos.getString(index)
                        passkeys.add(g0_2.i(JSONObject(passkeyJson)))
                    }
                    user.o = passkeys
                    return user
                }
            }
            return user
        } catch (e: JSONException) {
            error = e
        } catch (e: ArrayIndexOutOfBoundsException) {
            error = e
        } catch (e: IllegalArgumentException) {
            error = e
        } catch (e: com.google.android.gms.internal.firebase_auth_api.e_2) {
            error = e
        }
        // The log tag is field e of the bg.j_2 in fourth. This role's fourth slot must hold that
        // type, or the error path itself throws ClassCastException.
        Log.wtf((fourth as bg.j_2).e as String?, error)
        return null
    }

    /**
     * Only 12 or 16 is accepted. For example, 8 throws and second keeps its previous value.
     */
    @Throws(GeneralSecurityException::class)
    fun setIvSizeInBytes(ivSizeInBytes: Int) {
        if (ivSizeInBytes != 12 && ivSizeInBytes != 16) {
            throw GeneralSecurityException(
                String.format(
                    "Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes",
                    ivSizeInBytes
                )
            )
        }
        second = ivSizeInBytes
    }

    /**
     * Encrypts value with the AEAD from the keyset found through kh.n_2.s, using the context in
     * second and the name in first. It stores the Base64 result with an ENCRYPTED: prefix in the
     * preferences held in third. getDecryptedString reverses these steps.
     */
    fun putEncryptedString(key: String, value: String) {
        val keysetManager = kh.n_2.s(second as Context?, first as String?)
        Preconditions.h(value)
        val keysetHolder = keysetManager.e as j8_2?
        var encrypted: String? = null
        // If there is no keyset holder, or encryption throws, encrypted stays null and nothing is
        // written, so any earlier value under key is kept.
        if (keysetHolder != null) {
            try {
                // The holder is locked while its keyset is used, just as getDecryptedString locks
                // its holder while decrypting.
                synchronized(keysetHolder) {
                    val handle = (keysetManager.e as j8_2).o()
                    b9_2.w()
                    // Flag 2 is Base64.NO_WRAP, so the stored text contains no line breaks. The
                    // value is encoded as UTF-8 before encryption.
                    encrypted = Base64.encodeToString(
                        (handle.p(i4_2.d, b4_2::class.java) as b4_2)
                            .b(value.toByteArray(StandardCharsets.UTF_8), null),
                        2
                    )
                }
            } catch (e: GeneralSecurityException) {
                // The message is read and discarded. Only the null in encrypted affects what
                // follows.
                e.message
            }
        }
        if (encrypted != null) {
            // The prefix is 10 characters long, matching the check and substring(10) in
            // getDecryptedString. apply() writes asynchronously.
            val prefixedValue = "ENCRYPTED:$encrypted"
            (third as SharedPreferences).edit().putString(key, prefixedValue).apply()
        }
    }

    /**
     * Maps a consent server response. It saves a misconfiguration flag and the stored_info set,
     * gives the request info to the holder in fourth, and schedules write or clear operations on
     * the executor in first. It returns the consent status, the privacy-options requirement and an
     * optional form.
     */
    fun handleConsentResponse(response: z02): com.google.android.gms.internal.consent_sdk.a_2 {
        val storage = third as com.google.android.gms.internal.consent_sdk.h_2
        val holder = fourth as b0_2
        val consentStatusCode = response.a
        // Code 8 (index 7) marks misconfiguration. The flag is committed before the status
        // mapping, so it is saved even though that code then throws.
        val misconfigured = consentStatusCode == 8
        storage.b.edit().putBoolean("is_pub_misconfigured", misconfigured).commit()
        val consentStatusIndex = consentStatusCode - 1
        // Status codes start at 1, and a code of 0 throws NullPointerException before the mapping.
        if (consentStatusCode == 0) {
            throw NullPointerException()
        }
        // Index 1 to 3 (codes 2 to 4) keep status 3, index 4 gives 2 and index 5 gives 1. Index 6
        // and 7 throw with their own messages, while index 0 (code 1) and anything from 8 up fall
        // to else. For example, code 5 gives index 4 and status 2.
        var consentStatus = 3
        when (consentStatusIndex) {
            1, 2, 3 -> {}
            4 -> consentStatus = 2
            5 -> consentStatus = 1
            6 -> throw o1_2(1, "Invalid response from server: " + (response.e as String?))
            7 -> throw o1_2(3, "Publisher misconfiguration: " + (response.e as String?))
            else -> throw o1_2(1, "Invalid response from server.")
        }
        val privacyCode = response.b
        // Privacy code 2 gives REQUIRED and code 3 gives NOT_REQUIRED. Code 1 or any code above 3
        // throws, and code 0 throws NullPointerException.
        val privacyIndex = privacyCode - 1
        if (privacyCode == 0) {
            throw NullPointerException()
        }
        val privacyOptionsStatus: ConsentInformation.PrivacyOptionsRequirementStatus
        if (privacyIndex != 1) {
            if (privacyIndex != 2) {
                throw o1_2(1, "Invalid response from server.")
            }
            privacyOptionsStatus = ConsentInformation.PrivacyOptionsRequirementStatus.NOT_REQUIRED
        } else {
            privacyOptionsStatus = ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
        }
        // A form is created only when c is non-null, and d is passed along with it.
        val formData = response.c as String?
        val form = if (formData == null) null
        else com.google.android.gms.internal.consent_sdk.q_2(response.d as String?, formData)
        val requestInfo = response.h as String?
        holder.a.set(requestInfo)
        val storedInfo = HashSet<String>(response.f as List<String>)
        // commit() writes synchronously, so stored_info is on disk before any action below is
        // scheduled.
        storage.b.edit().putStringSet("stored_info", storedInfo).commit()
        for (action in response.g as List<com.google.android.gms.internal.consent_sdk.z_2>) {
            val actionType = action.b
            // Action type 1 does nothing, 2 schedules "write" and 3 schedules "clear". Any other
            // type throws RuntimeException, and 0 throws NullPointerException. Actions already
            // submitted before a throw stay scheduled.
            val actionIndex = actionType - 1
            if (actionType == 0) {
                throw NullPointerException()
            }
            val operation: String?
            if (actionIndex != 0) {
                if (actionIndex != 1) {
                    if (actionIndex != 2) {
                        throw RuntimeException(null, null)
                    }
                    operation = "clear"
                } else {
                    operation = "write"
                }
            } else {
                operation = null
            }
            if (operation != null) {
                val executorHolder = first as s0_2
                val actionKey = action.a
                val listeners = arrayOf<com.google.android.gms.internal.consent_sdk.h0_2>(second as r_2)
                // Each operation is submitted separately to the executor from s0_2, with the
                // listener from second as its only listener.
                val task = o_2(operation, actionKey, listeners, false, 5)
                executorHolder.a.execute(task)
            }
        }
        return com.google.android.gms.internal.consent_sdk.a_2(consentStatus, privacyOptionsStatus, form)
    }

    /**
     * Only 16, 24 or 32 is accepted. For example, 20 throws and first keeps its previous value.
     */
    @Throws(InvalidAlgorithmParameterException::class)
    fun setKeySizeInBytes(keySizeInBytes: Int) {
        if (keySizeInBytes != 16 && keySizeInBytes != 24 && keySizeInBytes != 32) {
            throw InvalidAlgorithmParameterException(
                String.format(
                    "Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                    keySizeInBytes
                )
            )
        }
        first = keySizeInBytes
    }

    /**
     * Text without the ENCRYPTED: prefix is returned as stored, so plain values still read back.
     * Prefixed text is Base64-decoded and decrypted while the keyset holder is locked.
     */
    fun getDecryptedString(key: String): String? {
        val stored = (third as SharedPreferences).getString(key, null)
        if (stored != null) {
            if (!stored.startsWith("ENCRYPTED:")) {
                return stored
            }
            val keysetManager = kh.n_2.s(second as Context?, first as String?)
            // Removes exactly the 10-character prefix, for example "ENCRYPTED:abc" becomes "abc".
            val encoded = stored.substring(10)
            val keysetHolder = keysetManager.e as j8_2?
            if (keysetHolder != null) {
                val error: Throwable
                try {
                    synchronized(keysetHolder) {
                        val handle = (keysetManager.e as j8_2).o()
                        b9_2.w()
                        val aead = handle.p(i4_2.d, b4_2::class.java) as b4_2
                        // Returning from inside synchronized releases the lock. Decode flag 2
                        // matches the NO_WRAP encoding used when writing.
                        return String(aead.a(Base64.decode(encoded, 2), null), StandardCharsets.UTF_8)
                    }
                } catch (e: GeneralSecurityException) {
                    // Malformed Base64 raises IllegalArgumentException from Base64.decode, while a
                    // key that does not fit raises GeneralSecurityException. Both end in null.
                    error = e
                } catch (e: IllegalArgumentException) {
                    error = e
                }
                error.message
                return null
            }
        }
        // A missing key or missing keyset also gives null, so a caller cannot tell an absent value
        // from one that failed to decrypt.
        return null
    }

    /**
     * Sets the tag size that buildHmacParameters reads from third.
     */
    fun setDefaultTagSize() {
        third = 16
    }

    /**
     * Passes the list in first to v_2.g once, then clears first. A second call does nothing until
     * a new list is stored.
     */
    fun flushPendingCalls() {
        val pending = first as List<*>?
        if (pending != null) {
            v_2.g(fourth as k1_2, pending, null, 14)
            first = null
        }
    }

    /** Depth-first visit that appends [node] after all of its dependencies. */
    fun visitDependency(node: Any?, result: ArrayList<Any?>, visiting: HashSet<Any?>) {
        // Nodes already in result are skipped, so a shared dependency appears once. For example,
        // A→B, A→C, B→C produces C, B, A.
        if (result.contains(node)) {
            return
        }
        // visiting holds only the nodes on the current path. Reaching a node already on it means a
        // cycle, and the message goes to w_2.c instead of the node being added.
        if (!visiting.contains(node)) {
            visiting.add(node)
            val edges = (second as androidx.collection.SimpleArrayMap<Any?, Any?>).get(node) as ArrayList<*>?
            if (edges != null) {
                val size = edges.size
                for (index in 0 until size) {
                    visitDependency(edges[index], result, visiting)
                }
            }
            // Removing the node on the way out lets a node reached through two separate paths be
            // visited again without being taken for a cycle.
            visiting.remove(node)
            result.add(node)
            return
        }
        w_2.c("This graph contains cyclic dependencies")
    }

    /**
     * Gives the platform callback in first a wrapper for the mode and a wrapped menu. Wrappers
     * come from the list in third and wrapped menus are cached in fourth, so repeated create and
     * prepare calls hand back the same objects.
     */
    override fun d(mode: n.b_2, menu: Menu): Boolean {
        val callback = first as ActionMode.Callback
        val wrapper = getActionModeWrapper(mode)
        val menus = fourth as androidx.collection.SimpleArrayMap<Any?, Any?>
        var wrappedMenu = menus.get(menu) as Menu?
        if (wrappedMenu == null) {
            // Building a wrapped menu needs the Context in second and a menu of type l_2; other
            // Menu types fail this cast.
            wrappedMenu = a0_2(second as Context, menu as l_2)
            menus.put(menu, wrappedMenu)
        }
        return callback.onCreateActionMode(wrapper, wrappedMenu)
    }

    /**
     * Uses the same cache as d, so prepare sees the wrapped menu that create received.
     */
    override fun e(mode: n.b_2, menu: Menu): Boolean {
        val callback = first as ActionMode.Callback
        val wrapper = getActionModeWrapper(mode)
        val menus = fourth as androidx.collection.SimpleArrayMap<Any?, Any?>
        var wrappedMenu = menus.get(menu) as Menu?
        if (wrappedMenu == null) {
            wrappedMenu = a0_2(second as Context, menu as l_2)
            menus.put(menu, wrappedMenu)
        }
        return callback.onPrepareActionMode(wrapper, wrappedMenu)
    }

    /**
     * Picks a path from the table list in third. A non-empty list runs tracker.h().e with an m_2
     * built from the tracker and this instance; a null or empty list uses m4.z_2.g(tracker,
     * false). Either result goes to tracker.h.A.
     */
    suspend fun refresh() {
        val tracker = fourth as m4.z_2
        val tables = third as List<*>?
        val result: d_2
        if (tables != null && !tables.isEmpty()) {
            result = tracker.h().e(m_2(tracker, this, null)) as d_2
        } else {
            result = m4.z_2.g(tracker, false) as d_2
        }
        tracker.h.A(result)
    }

    /**
     * Computes the value at playTimeNanos for each dimension using the per-index animations in
     * first. The results go into one vector, created from initialValue on the first call and kept
     * in second. Every call returns that same object, so a caller that keeps a result must copy it
     * before calling again.
     */
    override fun g(playTimeNanos: Long, initialValue: p_2, targetValue: p_2, initialVelocity: p_2): p_2 {
        if (second == null) {
            second = initialValue.c()
        }
        val valueVector = second as p_2
        val size = valueVector.b()
        for (index in 0 until size) {
            valueVector.e(
                (first as a0.q_2).get(index).c(
                    playTimeNanos,
                    initialValue.a(index),
                    targetValue.a(index),
                    initialVelocity.a(index)
                ),
                index
            )
        }
        return valueVector
    }

    /**
     * Resolves all four slots on each call and builds a new r_2. Three slots are read as Provider,
     * while third is cast to qg.o_2 and its own get() is used.
     */
    override fun get(): Any {
        val executor = (first as Provider<*>).get() as Executor?
        val firstDependency = (second as Provider<*>).get() as wf.f_2?
        val service = (third as qg.o_2).get() as qg.o_2?
        val secondDependency = (fourth as Provider<*>).get() as wf.f_2?
        return r_2(executor, firstDependency, service, secondDependency, 28)
    }

    /**
     * Wraps the clicked item with the Context from second; the item must be an m3.a_2 for the cast
     * to succeed.
     */
    override fun h(mode: n.b_2, item: MenuItem): Boolean {
        return (first as ActionMode.Callback).onActionItemClicked(
            getActionModeWrapper(mode),
            s_2(second as Context, item as m3.a_2)
        )
    }

    /**
     * The duration is the largest duration across dimensions. For example, dimensions taking 300
     * and 500 give 500, and zero dimensions give 0.
     */
    override fun i(initialValue: p_2, targetValue: p_2, initialVelocity: p_2): Long {
        val iterator = (0 until initialValue.b()).iterator()
        var duration = 0L
        while (iterator.hasNext()) {
            val index = iterator.nextInt()
            duration = Math.max(
                duration,
                (first as a0.q_2).get(index).e(initialValue.a(index), targetValue.a(index), initialVelocity.a(index))
            )
        }
        return duration
    }

    /**
     * Works like g but for velocity, computing with d() and caching the vector in third.
     */
    override fun j(playTimeNanos: Long, initialValue: p_2, targetValue: p_2, initialVelocity: p_2): p_2 {
        if (third == null) {
            third = initialVelocity.c()
        }
        val velocityVector = third as p_2
        val size = velocityVector.b()
        for (index in 0 until size) {
            velocityVector.e(
                (first as a0.q_2).get(index).d(
                    playTimeNanos,
                    initialValue.a(index),
                    targetValue.a(index),
                    initialVelocity.a(index)
                ),
                index
            )
        }
        return velocityVector
    }

    /**
     * Finishes a batch of transactions under path. A null errorCode means success: each
     * transaction is marked 4, its events are collected, and a completion callback carrying a
     * snapshot of its resolved node is queued. Otherwise each transaction's state is set for retry
     * or failure and repo.o reruns the path.
     */
    override fun k(errorCode: String?, errorMessage: String?) {
        val referenceRepo = third as gn.j_2
        val transactions = second as List<i_2>
        val error: bn.c_2?
        if (errorCode != null) {
            error = bn.c_2.b(errorCode, errorMessage)
        } else {
            error = null
        }
        val repo = fourth as gn.j_2
        val path = first as gn.e_2
        gn.j_2.c(repo, "Transaction", path, error)
        val events = ArrayList<Any?>()
        if (error == null) {
            val callbacks = ArrayList<Any?>()
            for (transaction in transactions) {
                transaction.f = 4
                val transactionPath = transaction.c
                // Events from each transaction are gathered into one list and raised together
                // after the queue updates below.
                events.addAll(repo.n.c(transaction.j, false, false, repo.b))
                val resolvedNode = transaction.m
                val reference = bn.e_2(referenceRepo, transactionPath)
                val indexedNode = on.m_2.b(resolvedNode)
                val snapshot = bn.b_2(reference, indexedNode)
                callbacks.add(o0_2(transaction, snapshot))
                repo.n(gn.c0_2(repo, transaction.e, g_2.a(transactionPath)))
            }
            // The queue is pruned at path and then passed to m and q. Events are handed to
            // referenceRepo before any callback is posted through repo.k.
            repo.m(repo.f.H(path))
            val transactionQueue = repo.f
            repo.m(transactionQueue)
            repo.q(transactionQueue)
            referenceRepo.l(events)
            for (index in 0 until callbacks.size) {
                repo.k(callbacks[index] as Runnable)
            }
            return
        }
        // For error code -1, transactions in state 5 move to 6 and all others go back to 2. Any
        // other error sets every transaction to 6 and records the error in i.
        if (error.a == -1) {
            for (transaction in transactions) {
                if (transaction.f == 5) {
                    transaction.f = 6
                    continue
                }
                transaction.f = 2
            }
        } else {
            for (transaction in transactions) {
                transaction.f = 6
                transaction.i = error
            }
        }
        repo.o(path)
    }

    /**
     * Searches by identity (===) on b. On a miss it creates a wrapper with the Context in second
     * and adds it, so the list grows by one for each distinct mode; no method here removes
     * entries.
     */
    fun getActionModeWrapper(mode: n.b_2): n.f_2 {
        val wrappers = third as ArrayList<Any?>
        val size = wrappers.size
        for (index in 0 until size) {
            val wrapper = wrappers[index] as n.f_2?
            if (wrapper != null && wrapper.b === mode) {
                return wrapper
            }
        }
        val wrapper = n.f_2(second as Context, mode)
        wrappers.add(wrapper)
        return wrapper
    }

    /**
     * Computes the end velocity for each dimension, caching its vector in fourth. It takes no time
     * argument because it depends only on start, target and initial velocity.
     */
    override fun m(initialValue: p_2, targetValue: p_2, initialVelocity: p_2): p_2 {
        if (fourth == null) {
            fourth = initialVelocity.c()
        }
        val endVelocityVector = fourth as p_2
        val size = endVelocityVector.b()
        for (index in 0 until size) {
            endVelocityVector.e(
                (first as a0.q_2).get(index).b(initialValue.a(index), targetValue.a(index), initialVelocity.a(index)),
                index
            )
        }
        return endVelocityVector
    }

    /**
     * Builds a v0_2 request from the token's d together with second and first, then passes it with
     * the callback in third to the j8_2 in fourth.
     */
    override fun n(response: com.google.android.gms.internal.firebase_auth_api.c0_2) {
        val tokenResponse = response as c1_2
        val request = v0_2(second as jm.d_2?, tokenResponse.d, first as String?)
        (fourth as j8_2).u(request, third as com.google.android.gms.internal.firebase_auth_api.v_2?)
    }

    override fun o(mode: n.b_2) {
        (first as ActionMode.Callback).onDestroyActionMode(getActionModeWrapper(mode))
    }

    /**
     * Takes keys in insertion order from the LinkedHashSet in fourth, removing each while holding
     * this instance's lock, and looks it up in the cache in second. It repeats until a key yields
     * a non-null value, and returns null once the set is empty.
     */
    fun pollNextValue(): zb.b_2? {
        var value: zb.b_2?
        do {
            var key: qb.a_2?
            synchronized(this) {
                val iterator = (fourth as LinkedHashSet<Any?>).iterator()
                val hasNext = iterator.hasNext()
                value = null
                if (hasNext) {
                    key = iterator.next() as qb.a_2
                    iterator.remove()
                } else {
                    key = null
                }
            }
            if (key == null) {
                return null
            }
            val cache = second as r32
            var entry: gd.c_2?
            var found: Boolean
            // While the cache is locked, a key found in d is also removed from e. vb.h_2.e
            // receives whether the removed entry's c was 0, and the entry's value b becomes the
            // candidate result.
            synchronized(cache) {
                entry = (cache.d as bg.j_2).E(key) as gd.c_2?
                found = false
                if (entry != null) {
                    val removedEntry = (cache.e as bg.j_2).E(key) as gd.c_2
                    if (removedEntry.c == 0) {
                        found = true
                    }
                    vb.h_2.e(found)
                    value = removedEntry.b
                    found = true
                }
            }
            // r32.e runs outside the cache lock and only for keys that were found in d.
            if (found) {
                r32.e(entry)
            }
        } while (value == null)
        return value
    }

    /**
     * Double-checked: a fast check without the lock, then a recheck inside the Mutex in first.
     * Concurrent callers therefore run refresh once. If refresh throws, withLock releases the
     * mutex and completion stays open, so a later call tries again.
     */
    suspend fun refreshIfNeeded() {
        val completion = second as kotlinx.coroutines.CompletableDeferred<Unit>
        if (completion.isCompleted) {
            return
        }
        (first as Mutex).withLock {
            if (!completion.isCompleted) {
                refresh()
                completion.complete(Unit)
            }
        }
    }

    /**
     * Decodes one sample of bitmap subtitle sections into cues. The payload may be
     * zlib-compressed. Section 20 sets the palette, 21 adds bitmap data, 22 sets the plane and
     * position, and 128 turns the collected state into a cue. All cues found are emitted at once
     * through output.
     */
    override fun r(data: ByteArray, offset: Int, length: Int, outputOptions: b7.i_2, output: l5.e_2) {
        val cueBuilder = third as z7_2
        val buffer = first as l5.m_2
        buffer.D(data, offset + length)
        buffer.F(offset)
        val inflatedBuffer = second as l5.m_2
        // Zlib-compressed payloads start with 0x78
        if (buffer.a() > 0 && (buffer.a[buffer.b].toInt() and 0xff) == 120) {
            // The Inflater is created once and kept in fourth for later samples.
            if ((fourth as Inflater?) == null) {
                fourth = Inflater()
            }
            // The inflated bytes replace the input only when l5.t_2.C returns true; otherwise the
            // original bytes are parsed.
            if (l5.t_2.C(buffer, inflatedBuffer, fourth as Inflater)) {
                buffer.D(inflatedBuffer.a, inflatedBuffer.c)
            }
        }
        // The cue builder is cleared at the start of each sample, so no partial state carries over
        // from an earlier call.
        cueBuilder.c = 0
        val palette = cueBuilder.a
        val bitmapData = cueBuilder.i as l5.m_2
        cueBuilder.d = 0
        cueBuilder.e = 0
        cueBuilder.f = 0
        cueBuilder.g = 0
        cueBuilder.h = 0
        bitmapData.C(0)
        cueBuilder.b = false
        val cues = ArrayList<Any?>()
        while (buffer.a() >= 3) {
            val limit = buffer.c
            val sectionType = buffer.t()
            val sectionLength = buffer.z()
            val nextSectionPosition = buffer.b + sectionLength
            var cue: k5.b_2?
            if (nextSectionPosition > limit) {
                buffer.F(limit)
                cue = null
            } else {
                if (sectionType != 128) {
                    when (sectionType) {
                        // palette definition
                        20 -> run section@{
                            // A palette section is 2 bytes followed by 5 bytes per entry, so its
                            // length modulo 5 must be 2. For example, length 12 gives 12 / 5 = 2
                            // entries.
                            if (sectionLength % 5 != 2) {
                                return@section
                            }
                            buffer.G(2)
                            // The palette is cleared first, so any index not listed becomes 0,
                            // which is fully transparent in ARGB.
                            Arrays.fill(palette, 0)
                            val entryCount = sectionLength / 5
                            for (entry in 0 until entryCount) {
                                val paletteIndex = buffer.t()
                                val y = buffer.t()
                                val cr = buffer.t()
                                val cb = buffer.t()
                                val alpha = buffer.t()
                                val luma = y.toDouble()
                                val crOffset = (cr - 128).toDouble()
                                val cbOffset = (cb - 128).toDouble()
                                // Converts YCbCr to RGB with Cr and Cb centred on 128. Each
                                // channel goes through l5.t_2.h with bounds 0 and 255, and the
                                // result is packed as alpha<<24 | R<<16 | G<<8 | B. For example,
                                // Y=128 with Cr=Cb=128 gives 128 for each channel.
                                palette[paletteIndex] =
                                    (l5.t_2.h((1.402 * crOffset + luma).toInt(), 0, 255) shl 16) or (alpha shl 24) or
                                        (l5.t_2.h((luma - 0.34414 * cbOffset - crOffset * 0.71414).toInt(), 0, 255) shl 8) or
                                        l5.t_2.h((cbOffset * 1.772 + luma).toInt(), 0, 255)
                            }
                            // Marks the palette as present; the end section will not build a
                            // bitmap without it.
                            cueBuilder.b = true
                        }
                        // bitmap data
                        21 -> run section@{
                            if (sectionLength < 4) {
                                return@section
                            }
                            buffer.G(3)
                            // The high bit of the value read after the 3 skipped bytes marks a
                            // first fragment, which carries the total length, width and height.
                            // Later fragments go straight to copying.
                            val isBaseSection = (0x80 and buffer.t()) != 0
                            var remaining = sectionLength - 4
                            if (isBaseSection) {
                                if (remaining < 7) {
                                    return@section
                                }
                                var totalLength = buffer.w()
                                if (totalLength < 4) {
                                    return@section
                                }
                                cueBuilder.g = buffer.z()
                                cueBuilder.h = buffer.z()
                                // The total counts the 4 bytes of width and height just read,
                                // hence the subtraction. The 11 is 4 header bytes plus 7 for
                                // length, width and height.
                                totalLength -= 4
                                bitmapData.C(totalLength)
                                remaining = sectionLength - 11
                            }
                            val position = bitmapData.b
                            val dataLimit = bitmapData.c
                            // Copies no more than what is left in both the section and bitmapData,
                            // so fragments add up until position reaches the limit. For example, a
                            // total of 1000 with a 600-byte first fragment copies 600, and the
                            // next fragment copies the remaining 400.
                            if (position < dataLimit && remaining > 0) {
                                val bytesToRead = Math.min(remaining, dataLimit - position)
                                buffer.e(bitmapData.a, position, bytesToRead)
                                bitmapData.F(position + bytesToRead)
                            }
                        }
                        // window definition
                        22 -> run section@{
                            // 19 bytes cover plane width and height (2+2), 11 skipped bytes, and x
                            // and y (2+2).
                            if (sectionLength < 19) {
                                return@section
                            }
                            cueBuilder.c = buffer.z()
                            cueBuilder.d = buffer.z()
                            buffer.G(11)
                            cueBuilder.e = buffer.z()
                            cueBuilder.f = buffer.z()
                        }
                        else -> {}
                    }
                    cue = null
                } else {
                    // A cue is built only when plane size, bitmap size, complete bitmap data
                    // (position equal to limit) and palette are all present. Otherwise the end
                    // section just resets state.
                    if (cueBuilder.c != 0 && cueBuilder.d != 0 && cueBuilder.g != 0 && cueBuilder.h != 0 &&
                        bitmapData.c != 0 && bitmapData.b == bitmapData.c && cueBuilder.b
                    ) {
                        bitmapData.F(0)
                        val pixelCount = cueBuilder.g * cueBuilder.h
                        val argbBitmapData = IntArray(pixelCount)
                        var pixelIndex = 0
                        // Run-length decoding: a non-zero value is one pixel of that palette
                        // index. A 0 is followed by flags, where bit 0x40 selects a 14-bit length
                        // from two values instead of 6 bits, and bit 0x80 means a colour index
                        // follows instead of palette[0]. For example, 0, 0x85, 7 gives 5 pixels of
                        // palette[7].
                        while (pixelIndex < pixelCount) {
                            val colorIndex = bitmapData.t()
                            val nextPixelIndex: Int
                            if (colorIndex != 0) {
                                nextPixelIndex = pixelIndex + 1
                                argbBitmapData[pixelIndex] = palette[colorIndex]
                            } else {
                                val switchBits = bitmapData.t()
                                // A flags value of 0 advances no pixels; continue goes straight to
                                // the next read.
                                if (switchBits == 0) {
                                    continue
                                }
                                val runLength = if ((switchBits and 0x40) == 0) switchBits and 0x3f
                                else ((switchBits and 0x3f) shl 8) or bitmapData.t()
                                val color = if ((switchBits and 0x80) == 0) palette[0] else palette[bitmapData.t()]
                                nextPixelIndex = runLength + pixelIndex
                                Arrays.fill(argbBitmapData, pixelIndex, nextPixelIndex, color)
                            }
                            pixelIndex = nextPixelIndex
                        }
                        // Position and size are fractions of the plane. For example, x=480 on a
                        // 1920-wide plane gives 0.25, and a 960-wide bitmap gives a width of 0.5.
                        val bitmap = Bitmap.createBitmap(argbBitmapData, cueBuilder.g, cueBuilder.h, Bitmap.Config.ARGB_8888)
                        val bitmapX = cueBuilder.e.toFloat()
                        val planeWidth = cueBuilder.c.toFloat()
                        val bitmapY = cueBuilder.f.toFloat()
                        val planeHeight = cueBuilder.d.toFloat()
                        val widthFraction = cueBuilder.g / planeWidth
                        val heightFraction = cueBuilder.h / planeHeight
                        cue = k5.b_2(
                            null, null, null, bitmap, bitmapY / planeHeight, 0, 0, bitmapX / planeWidth, 0, Int.MIN_VALUE,
                            -3.4028235E38f, widthFraction, heightFraction, false, -16777216, Int.MIN_VALUE, 0.0f
                        )
                    } else {
                        cue = null
                    }
                    // Every end section clears the builder, whether or not it produced a cue.
                    cueBuilder.c = 0
                    cueBuilder.d = 0
                    cueBuilder.e = 0
                    cueBuilder.f = 0
                    cueBuilder.g = 0
                    cueBuilder.h = 0
                    bitmapData.C(0)
                    cueBuilder.b = false
                }
                // The position jumps to the section's end regardless of how much was read, so
                // unknown types and sections ignored for being too short are skipped.
                buffer.F(nextSectionPosition)
            }
            if (cue != null) {
                cues.add(cue)
            }
        }
        output.accept(b7.a_2(cues, -9223372036854775807L, -9223372036854775807L))
    }

    /**
     * Downloads url into the public Pictures folder. The file is named with the MD5 hex of the URL
     * plus the extension of its last path segment. From API 29 it goes through MediaStore, and
     * below that it is written as a file. Storage, context and uri failures are logged and return;
     * errors while opening or copying are thrown.
     */
    @Throws(IOException::class)
    fun savePicture(url: String?) {
        val tag = first as String?
        com.velvovik.adapters.exchange.rendering.utils.helpers.a_2.a
        val externalStorageState = Environment.getExternalStorageState()
        // Only "mounted" allows writing. "mounted_ro" is readable but not writable, anything else
        // counts as unavailable, and both cases end at the log call at the bottom.
        val mounted = "mounted" == externalStorageState
        var available = true
        val writable: Boolean
        if (mounted) {
            writable = true
        } else if ("mounted_ro" == externalStorageState) {
            writable = false
        } else {
            writable = false
            available = false
        }
        if (available && writable) {
            val isValidUrl = com.velvovik.adapters.exchange.rendering.utils.helpers.a_2.d(url)
            var extension = ""
            var fileName: String
            if (isValidUrl) {
                try {
                    val messageDigest = MessageDigest.getInstance("MD5")
                    messageDigest.update(url!!.toByteArray(Charset.defaultCharset()))
                    val digest = messageDigest.digest()
                    val builder = StringBuilder()
                    // Each of the 16 digest bytes becomes two hex digits through %02x, giving 32
                    // characters. Java formats a negative Byte with %x as its unsigned value, so
                    // -1 becomes ff.
                    for (b in digest) {
                        builder.append(String.format("%02x", b))
                    }
                    fileName = builder.toString()
                } catch (e: NoSuchAlgorithmException) {
                    e.printStackTrace()
                    fileName = ""
                }
            } else {
                // Without a valid URL, or without MD5, the name starts empty, so the file name is
                // only the extension or nothing.
                fileName = ""
            }
            if (url != null) {
                val lastPathSegment = Uri.parse(url).lastPathSegment
                if (lastPathSegment != null) {
                    // For example, a last segment of photo.jpg gives ".jpg", and a segment with no
                    // dot adds nothing.
                    val lastIndexOf = lastPathSegment.lastIndexOf(".")
                    // the decoded segment may contain separators; never let them into the file name
                    if (lastIndexOf != -1 && lastPathSegment.indexOf('/', lastIndexOf) == -1) {
                        extension = lastPathSegment.substring(lastIndexOf)
                    }
                }
            }
            if (!TextUtils.isEmpty(extension)) {
                fileName = fileName + extension
            }
            var stream: OutputStream?
            if (Build.VERSION.SDK_INT >= 29) {
                val context = j.a_2.d0()
                stream = null
                if (context == null) {
                    com.velvovik.adapters.exchange.a_2.b(
                        2, tag,
                        "getOutPutStreamForQ: Failed. Context is null"
                    )
                } else {
                    val contentResolver = context.contentResolver
                    val values = ContentValues()
                    values.put("relative_path", Environment.DIRECTORY_PICTURES)
                    values.put("_display_name", fileName)
                    val uri = contentResolver.insert(MediaStore.Images.Media.getContentUri("external"), values)
                    if (uri == null) {
                        com.velvovik.adapters.exchange.a_2.b(2, tag, "Could not save content uri")
                    } else {
                        stream = contentResolver.openOutputStream(uri)
                    }
                }
            } else {
                val picturesDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                // The result of mkdirs is not checked; if the folder is missing, FileOutputStream
                // throws FileNotFoundException.
                picturesDirectory.mkdirs()
                stream = FileOutputStream(File(picturesDirectory, fileName))
            }
            if (stream == null) {
                com.velvovik.adapters.exchange.a_2.a(tag, "Could not get Outputstream to write file to")
                return
            }
            // If opening the connection throws, the output stream already open is closed before
            // the error propagates.
            val inputStream = try {
                URL(url).openConnection().getInputStream()
            } catch (e: Throwable) {
                stream.close()
                throw e
            }
            val input = BufferedInputStream(inputStream)
            // The whole download is held in memory and written in one go, so a failed read writes
            // nothing to the already created destination.
            val bytes = ByteArrayOutputStream()
            val chunk = ByteArray(1024)
            val output: OutputStream = BufferedOutputStream(stream)
            try {
                while (true) {
                    val read = input.read(chunk, 0, 1024)
                    if (read == -1) {
                        break
                    }
                    bytes.write(chunk, 0, read)
                }
                output.write(bytes.toByteArray())
                return
            } finally {
                bytes.close()
                input.close()
                output.close()
            }
        }
        com.velvovik.adapters.exchange.a_2.a(tag, "storePicture: Failed. External storage is not available")
    }

    /**
     * Continuation for an auth call. A success passes through unchanged. A FirebaseAuthException
     * whose code ends in MISSING_RECAPTCHA_TOKEN triggers a token fetch for the action and a
     * retry. Any other failure is returned as a failed task with the same exception.
     */
    override fun then(task: Task<Any?>): Task<Any?> {
        val action = second as RecaptchaAction?
        val auth = third as FirebaseAuth
        val tenantId = first as String?
        val continuation = fourth as km.b_2?
        if (task.isSuccessful) {
            return Tasks.forResult(task.result)
        }
        val exception = task.exception
        Preconditions.h(exception)
        com.google.android.gms.internal.firebase_auth_api.x_2.a
        if (exception is com.google.firebase.auth.FirebaseAuthException && exception.errorCode.endsWith("MISSING_RECAPTCHA_TOKEN")) {
            if (Log.isLoggable("RecaptchaCallWrapper", 4)) {
                action.toString()
            }
            // When r() returns null, a bg.e_2 client is created and stored on auth while holding
            // auth's lock, and r() is then read again.
            if (auth.r() == null) {
                val newClient = bg.e_2(auth.a, auth)
                synchronized(auth) {
                    auth.l = newClient
                }
            }
            val client = auth.r()
            val tokenTask = client.P(tenantId, false, action) as Task<Any?>
            val retry = r_2(tenantId, client, action, continuation, 21)
            // The token task is chained first through the supplied continuation and then through
            // r_2, which receives the tenant, client, action and continuation.
            return tokenTask
                .continueWithTask(continuation as Continuation<Any?, Task<Any?>>)
                .continueWithTask(retry as Continuation<Any?, Task<Any?>>)
        }
        action.toString()
        exception?.message
        return Tasks.forException(exception!!)
    }

    /**
     * Clears all four page actions, then adds next and previous only when the adapter has items
     * and viewPager.t is set. Next is added when current page f is before the last page, and
     * previous when f > 0. For example, 3 items on page 0 get only next.
     */
    fun updatePageAccessibility() {
        val previousPageCommand = second as m8.i_2
        val nextPageCommand = first as jf.e_2
        val viewPager = fourth as m8.n_2
        var previousPageAction = android.R.id.accessibilityActionPageLeft
        x0_2.o(android.R.id.accessibilityActionPageLeft, viewPager)
        var isRtl = false
        x0_2.l(0, viewPager)
        x0_2.o(android.R.id.accessibilityActionPageRight, viewPager)
        x0_2.l(0, viewPager)
        x0_2.o(android.R.id.accessibilityActionPageUp, viewPager)
        x0_2.l(0, viewPager)
        x0_2.o(android.R.id.accessibilityActionPageDown, viewPager)
        x0_2.l(0, viewPager)
        if (viewPager.getAdapter() != null) {
            val itemCount = viewPager.getAdapter()!!.getItemCount()
            if (itemCount != 0 && viewPager.t) {
                if (viewPager.getOrientation() == 0) {
                    // Layout direction 1 is right-to-left. There, next becomes page-left and
                    // previous becomes page-right, the reverse of left-to-right.
                    if (viewPager.i.getLayoutDirection() == 1) {
                        isRtl = true
                    }
                    val nextPageAction = if (isRtl) android.R.id.accessibilityActionPageLeft
                    else android.R.id.accessibilityActionPageRight
                    if (isRtl) {
                        previousPageAction = android.R.id.accessibilityActionPageRight
                    }
                    if (viewPager.f < itemCount - 1) {
                        x0_2.p(viewPager, t3.c_2(nextPageAction, null as String?), nextPageCommand)
                    }
                    if (viewPager.f > 0) {
                        x0_2.p(viewPager, t3.c_2(previousPageAction, null as String?), previousPageCommand)
                        return
                    }
                } else {
                    // Vertical pagers use page-down for next and page-up for previous, with no
                    // direction check.
                    if (viewPager.f < itemCount - 1) {
                        x0_2.p(
                            viewPager,
                            t3.c_2(android.R.id.accessibilityActionPageDown, null as String?),
                            nextPageCommand
                        )
                    }
                    if (viewPager.f > 0) {
                        x0_2.p(
                            viewPager,
                            t3.c_2(android.R.id.accessibilityActionPageUp, null as String?),
                            previousPageCommand
                        )
                    }
                }
            }
        }
    }

    /**
     * Throws b_2(6) once elapsed time exceeds config.f seconds. Before throwing, it fires errorUrl
     * with [ERRORCODE] filled in when ao.f_2.j() is non-null. For example, f=5 throws at 5001 ms
     * but not at 5000. A null config never throws.
     */
    @Throws(com.velvovik.adapters.exchange.api.exceptions.b_2::class)
    fun throwIfExpired(elapsedMillis: Long, errorUrl: String?) {
        val config = second as com.velvovik.adapters.exchange.configuration.a_2?
        if (config != null && elapsedMillis > config.f * 1000) {
            if (ao.f_2.j() != null && errorUrl != null) {
                // trim { it <= ' ' } strips the same characters as Java's String.trim, and a URL
                // that is empty after trimming is not sent.
                val trimmed = errorUrl.trim { it <= ' ' }
                if (!trimmed.isEmpty()) {
                    val url = trimmed.replace("[ERRORCODE]", com.applovin.impl.adview.w_2.d(6).toString())
                    // Any error while sending is dropped, so the exception below is thrown in all
                    // cases.
                    try {
                        val urls = ArrayList<String>(1)
                        urls.add(url)
                        ao.f_2.k(urls)
                    } catch (_: Throwable) {
                    }
                }
            }
            throw com.velvovik.adapters.exchange.api.exceptions.b_2(6)
        }
    }

    /**
     * Loads one ad at a time. The first caller becomes active in fourth and loads now. Later ones
     * are added to the deque in second (each ad only once), logged and returned. Requests whose ad
     * has i equal to 7 are also kept in third.
     */
    fun loadNativeAd(request: com.velvovik.internal.content.l_2, adapter: MainAdAdapter) {
        val nativeAd = request.d
        val isRestricted = nativeAd.i == 7
        nativeAd.k0(request)
        val lock = first!!
        var queued = false
        synchronized(lock) {
            val current = fourth as com.velvovik.internal.content.nativead.b_2?
            if (current == null) {
                fourth = nativeAd
                if (isRestricted) {
                    (third as ArrayList<Any?>).add(request)
                }
            } else if (current !== nativeAd) {
                if (!(second as ArrayDeque<Any?>).contains(nativeAd)) {
                    (second as ArrayDeque<Any?>).addLast(nativeAd)
                    if (isRestricted) {
                        (third as ArrayList<Any?>).add(request)
                    }
                }
                queued = true
            }
        }
        if (queued) {
            com.velvovik.internal.services.n_2.q(
                3, nativeAd,
                "Another ad is already in the process of loading. The next loading will continue after the current one is completed. In queue " +
                    (second as ArrayDeque<Any?>).size
            )
            return
        }
        // If the load throws, the error goes to request.o and request.D is skipped; fourth still
        // holds this ad afterwards.
        try {
            nativeAd.k0(request)
            nativeAd.a0()
        } catch (th: Throwable) {
            request.o(nativeAd, com.velvovik.internal.content.e_2("Load ad content", th))
            return
        }
        request.D(adapter)
    }

    fun notifyLoadError(message: String?) {
        (first as com.velvovik.adapters.exchange.rendering.loading.g_2)
            .f(com.velvovik.adapters.exchange.api.exceptions.b_2(message))
    }

    /**
     * Builds a new handler from four factories, each asked for its value with zzb(). The results
     * land in the slots handleConsentResponse reads: executor holder, listener, storage and
     * holder.
     */
    override fun zzb(): MixedSdkHandler {
        val executorHolder = (first as k7_2).zzb() as s0_2
        val listener = (second as com.google.android.gms.internal.consent_sdk.g_2).zzb()
        val storage = (third as k7_2).zzb() as com.google.android.gms.internal.consent_sdk.h_2
        val holder = (fourth as k7_2).zzb() as b0_2
        return MixedSdkHandler(executorHolder, listener, storage, holder)
    }

    override fun zza_2(message: String) {
        val status = ut.a_2.H(message)
        (third as com.google.android.gms.internal.firebase_auth_api.v_2).b(status)
    }

    /**
     * Kind 17 gives a pool of 10, the map visitDependency reads from second, a list and a set.
     * Kind 18 gives two parse buffers and the cue builder r uses, with fourth null until a
     * compressed payload arrives. Every other kind gives the lock, deque and list loadNativeAd
     * uses, with fourth null meaning nothing is loading.
     */
    constructor(kind: Int) {
        when (kind) {
            17 -> {
                first = androidx.core.util.Pools.SimplePool<Any>(10)
                second = androidx.collection.SimpleArrayMap<Any?, Any?>(0)
                third = ArrayList<Any?>()
                fourth = HashSet<Any?>()
            }
            18 -> {
                first = l5.m_2()
                second = l5.m_2()
                third = z7_2(1)
            }
            else -> {
                first = Any()
                second = ArrayDeque<Any?>()
                third = ArrayList<Any?>()
            }
        }
    }

    /**
     * Stores the values in the order given. The methods of each role cast by position, so the
     * order must match the role's layout.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?) {
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * fourth is assigned before third, so the key set pollNextValue reads already exists when
     * o8.i_2 receives this instance.
     */
    constructor(source: sc.a_2, cache: gd.d_2) {
        first = source
        second = cache
        fourth = LinkedHashSet<Any?>()
        third = o8.i_2(this, 15)
    }

    /**
     * Only first is set; g, j and m fill second, third and fourth on first use.
     */
    constructor(animations: a0.q_2) {
        first = animations
    }

    /**
     * Wraps the single animation with ki.i_2(animation, 1), so the per-index methods read it as
     * the list in first.
     */
    constructor(animation: a0.x_2) : this(ki.i_2(animation, 1))

    /**
     * Leaves all four slots null; a caller must fill them before using a role's methods.
     */
    constructor()

    companion object {
        // Returns Configuration.orientation for the context from j.a_2.d0(). It returns 0, the
        // ORIENTATION_UNDEFINED value, when there is no context or no configuration.
        @JvmStatic
        fun getDeviceOrientation(): Int {
            val context = j.a_2.d0()
            if (context != null) {
                val configuration = context.resources.configuration
                if (configuration != null) {
                    return configuration.orientation
                }
            }
            return 0
        }
    }
}
