/*
 * Packs many unrelated callbacks into one function object: invoke switches on kind, casts payload
 * to the type that branch needs and runs it. It returns the branch's value, Unit for branches run
 * only for their side effects, or the payload itself for any kind outside 0 to 25. A payload of
 * the wrong type makes the cast throw ClassCastException before any work is done. Kinds 5, 7, 8, 9
 * and 11 update Android screens, and the rest call into serialization, coroutine, HTTP/2 and other
 * library objects. Kind 4 hands off to scanClassLoader, which collects class-loader roots and
 * parses jar files' zip directories itself.
 */
package app.dispatch7

import android.view.View
import app.archive.ToastHelper
import app.buildings.AccountManager
import app.buildings.AuthorHubFragment
import app.buildings.SwitchCallback2
import app.buildings.DispatchingLambda
import app.buildings.FollowingAuthorsFragment
import app.buildings.OnlineBuildingsFragment
import app.buildings.SearchSubscriptions
import app.buildings.ui.BuildingsAdapter
import app.buildings.ui.OfflineBuildingsFragment
import app.dispatch9.LambdaDispatcher
import com.talderex.buildingsformcpe.AppSingleton
import com.talderex.buildingsformcpe.BuildingsTabsActivity
import com.talderex.buildingsformcpe.R
import io.appmetrica.analytics.impl.np
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.URI
import java.util.Collections
import java.util.UUID
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toOkioPath
import okio.buffer
import org.json.JSONObject

/**
 * Runs one of several small actions, selected by [kind], on [payload].
 */
@OptIn(InternalSerializationApi::class)
class DownloadScreenTask(val payload: Any?, val kind: Int) : () -> Any? {
    /**
     * Each call runs exactly one branch and does not keep state between calls, so the same
     * instance can be invoked repeatedly with the same payload and kind.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (kind) {
            0 -> com.inmobi.media.y4_2.a(payload as com.inmobi.media.y4_2)
            1 -> com.inmobi.media.y40.b(payload as com.inmobi.media.x40)
            // Kinds 2 and 3 both return an iterator, over an array and over any Iterable
            // respectively; the payload is only read.
            2 -> kotlin.jvm.internal.iterator(payload as Array<Any?>)
            3 -> (payload as Iterable<*>).iterator()
            4 -> scanClassLoader(payload as fv.g_2)
            5 -> {
                val activity = payload as BuildingsTabsActivity
                // The refresh steps below run right after signOut is called, in this order:
                // analytics event, tab adapter refresh, toast, then reloading both online-building
                // views and the author hub profile.
                AccountManager.signOut(
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.d_2(LambdaDispatcher(11), 1)
                )
                AppSingleton.analytics.logEvent("userAccountDeleted")
                activity.tabsAdapter()?.notifyDataSetChanged()
                ToastHelper.show(activity, activity.getString(R.string.you_account_was_successfully_deleted))
                (activity.supportFragmentManager.findFragmentByTag("OnlineBuildingsFragment") as? OnlineBuildingsFragment)?.onResume()
                activity.tabsAdapter()?.onlineBuildingsFragment()?.onResume()
                (activity.supportFragmentManager.findFragmentByTag("authorHub") as? AuthorHubFragment)?.refreshProfile()
                Unit
            }
            6 -> wi.e_2.H(payload as p.x_2)
            7 -> {
                val fragment = payload as FollowingAuthorsFragment
                // Nothing happens when the fragment has no view or no adapter yet, so an
                // unattached fragment is left alone.
                if (fragment.view != null) {
                    val adapter = fragment.adapter
                    if (adapter != null) {
                        // The adapter's items are replaced with SearchSubscriptions.subscriptions
                        // before notifyDataSetChanged so the list redraws from the new items.
                        adapter.items = SearchSubscriptions.subscriptions
                        adapter.notifyDataSetChanged()
                        fragment.refreshResults()
                    }
                }
                Unit
            }
            8 -> {
                (payload as OnlineBuildingsFragment).activity?.findViewById<View>(R.id.fab)?.performClick()
                Unit
            }
            9 -> {
                // The activity may already be collected, leaving get() null; a finishing or
                // destroyed activity is also skipped so refreshUi only runs on a live screen.
                val activity = (payload as WeakReference<*>).get() as BuildingsTabsActivity?
                if (activity != null && !(activity.isFinishing || activity.isDestroyed)) {
                    activity.refreshUi()
                }
                Unit
            }
            10 -> {
                val adapter = payload as BuildingsAdapter
                val jSONObject = JSONObject()
                // Example: compact true and editorMode false give catalog_source
                // "offline_bundled", catalog_mode "offline" and catalog_scope "catalog"; the
                // JSONObject itself is returned.
                jSONObject.put("catalog_source", if (adapter.compact) "offline_bundled" else "offline_saved")
                jSONObject.put("catalog_mode", "offline")
                jSONObject.put("catalog_scope", if (adapter.editorMode) "editor_picker" else "catalog")
                jSONObject
            }
            11 -> {
                (payload as OfflineBuildingsFragment).activity?.findViewById<View>(R.id.fab)?.performClick()
                Unit
            }
            12 -> {
                val reference = payload as kotlin.jvm.internal.o0_2
                // Returns null when reference.c is not an o_2, rather than failing the cast.
                val javaDeclaration = (reference.c as? kotlin.jvm.internal.o_2)?.findJavaDeclaration()
                javaDeclaration
            }
            13 -> {
                val file = payload as File
                // The removal happens while holding m4.c0_2.e's monitor, so it cannot interleave
                // with other code that synchronizes on that same object.
                synchronized(m4.c0_2.e) {
                    m4.c0_2.d.remove(file.absolutePath)
                }
                Unit
            }
            14 -> {
                (payload as kotlinx.coroutines.DisposableHandle).dispose()
                Unit
            }
            15 -> {
                val recomposer = payload as n0.q1_2
                var continuation: kotlinx.coroutines.CancellableContinuation<Unit>?
                synchronized(recomposer.b) {
                    continuation = recomposer.v()
                    if (recomposer.t.value <= n0.n1_2.ShuttingDown) {
                        throw kotlinx.coroutines.CancellationException("Recomposer shutdown; frame clock awaiter will never resume", recomposer.d)
                    }
                }
                // Resuming happens after the synchronized block ends, so the lock is not held
                // while the continuation runs; a null continuation means there is no awaiter to
                // resume.
                continuation?.resumeWith(Result.success(Unit))
                Unit
            }
            16 -> {
                val connection = payload as Http2Connection
                // The library's own ping: a write that fails closes the connection with
                // ErrorCode.PROTOCOL_ERROR (its close with a cause is internal to the library).
                connection.writePing(false, 2, 0)
                Unit
            }
            17 -> com.quarilin.ads.mediation.base.initialize.a_2.a(payload as com.quarilin.ads.mediation.base.initialize.a_2)
            18 -> {
                val painter = payload as q2.b_2
                val size = painter.e
                // 9205357640488583168 is the packed value for an unspecified size
                if (size.value.a == 9205357640488583168L || f1.e_2.e(size.value.a)) {
                    null
                } else {
                    painter.c.w(size.value.a)
                }
            }
            19 -> {
                val file = (payload as DispatchingLambda).invoke() as File
                // Only a file whose extension is exactly preferences_pb is accepted, returned as
                // its absolute file; any other name goes to np.m with the message and the branch
                // yields null.
                if (file.extension == "preferences_pb") {
                    file.absoluteFile
                } else {
                    np.m("File extension for file: ", file,
                        " does not match required extension for Preferences file: preferences_pb")
                    null
                }
            }
            20 -> {
                val serializer = payload as PolymorphicSerializer<*>
                // Builds an open polymorphic descriptor with no type-parameter descriptors, whose
                // elements are added by SwitchCallback2 with selector 16, and pairs it with the
                // serializer's base class.
                val descriptor = buildSerialDescriptor("kotlinx.serialization.Polymorphic", PolymorphicKind.OPEN, *arrayOf<SerialDescriptor>(),
                    builder = SwitchCallback2(serializer, 16) as ClassSerialDescriptorBuilder.() -> Unit)
                tu.b_2(descriptor, serializer.baseClass)
            }
            // The payload is ignored; each call returns a fresh random UUID string.
            21 -> UUID.randomUUID().toString()
            22 -> {
                val descriptor = payload as tu.e_2
                vu.z0_2.f(descriptor, descriptor.k)
            }
            23 -> {
                (payload as uo.a_2).a.await()
                Unit
            }
            24 -> {
                val holder = payload as w0.a_2
                val slotReader = holder.c
                val value = holder.f
                // A null holder.f is reported through cw.q0_2.b and yields null instead of calling
                // the slot reader.
                if (value != null) {
                    slotReader.a(holder, value)
                } else {
                    cw.q0_2.b("Value should be initialized")
                    null
                }
            }
            25 -> {
                val observer = payload as x0.t_2
                // The outer loop repeats the whole pass while observer.a() returns true, so
                // changes recorded during a pass get processed by another one.
                do {
                    synchronized(observer.g) {
                        // The c flag keeps a nested call, made on the same thread from inside
                        // onChanged, from starting a second pass; the finally block clears it even
                        // if a callback throws.
                        if (!observer.c) {
                            observer.c = true
                            try {
                                val scopeMaps = observer.f
                                val content = scopeMaps.c
                                val count = scopeMaps.e
                                // Only the first scopeMaps.e entries of the content array are
                                // live; later slots are not visited.
                                for (index in 0 until count) {
                                    val scopeMap = content[index] as x0.s_2
                                    val changedSet = scopeMap.g
                                    val onChanged: (Any?) -> Any? = scopeMap.a
                                    val elements = changedSet.b
                                    val metadata = changedSet.a
                                    // Metadata is read one Long per group of eight slots; an array
                                    // of one or fewer words gives a negative lastGroup and the set
                                    // is not walked.
                                    val lastGroup = metadata.size - 2
                                    if (lastGroup >= 0) {
                                        var group = 0
                                        while (true) {
                                            var word = metadata[group]
                                            // Groups whose word passes this mask test unchanged
                                            // are skipped without per-slot work.
                                            if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                                                // For group below lastGroup the inverted difference
                                                // is non-negative, so shifting gives 0 and 8 slots;
                                                // at group equal to lastGroup it is -1, shifting
                                                // gives 1 and 7 slots. With lastGroup 2, groups 0
                                                // and 1 scan 8 slots and group 2 scans 7.
                                                val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                                                for (slot in 0 until slotCount) {
                                                    // A metadata byte below 0x80 marks a slot that holds an element
                                                    if ((word and 0xffL) < 128L) {
                                                        // Slot index is group times eight plus slot, so
                                                        // group 1 slot 3 calls onChanged with elements[11].
                                                        onChanged.invoke(elements[(group shl 3) + slot])
                                                    }
                                                    // Shifting right by a byte brings the next slot's
                                                    // metadata into the low eight bits.
                                                    word = word shr 8
                                                }
                                                if (slotCount != 8) {
                                                    break
                                                }
                                            }
                                            if (group == lastGroup) {
                                                break
                                            }
                                            group++
                                        }
                                    }
                                    // Called after every element of this set has been passed to
                                    // onChanged, before moving to the next scope map.
                                    changedSet.b()
                                }
                            } finally {
                                observer.c = false
                            }
                        }
                    }
                } while (observer.a())
                Unit
            }
            else -> payload
        }
    }

    /**
     * Returns pairs of file system and root path: one per jar found through META-INF/MANIFEST.MF,
     * followed by one per plain directory the class loader reports for the empty resource name.
     */
    private fun scanClassLoader(resourceFileSystem: fv.g_2): Any? {
        val classLoader = resourceFileSystem.d
        val systemFileSystem = resourceFileSystem.e
        val directoryRoots = ArrayList<Pair<FileSystem, Path>>()
        for (url in Collections.list(classLoader.getResources(""))) {
            // Only file: URLs become directory roots; other protocols such as jar: are left to the
            // manifest scan below.
            val root = if (url.protocol != "file") null else Pair<FileSystem, Path>(systemFileSystem, File(url.toURI()).toOkioPath())
            if (root != null) {
                directoryRoots.add(root)
            }
        }
        val list = ArrayList<Pair<FileSystem, Path>>()
        for (nextElement in Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))) {
            val urlString = nextElement.toString()
            var jarEntry: Pair<FileSystem, Path>? = null
            // Example: "jar:file:/app/lib.jar!/META-INF/MANIFEST.MF" gives substring(4, index of
            // the last "!") equal to "file:/app/lib.jar", the jar's own file URI.
            if (urlString.startsWith("jar:file:", false)) {
                val lastIndexOf = urlString.lastIndexOf("!")
                if (lastIndexOf != -1) {
                    val substring = urlString.substring(4, lastIndexOf)
                    val zipPath = File(URI.create(substring)).toOkioPath()
                    val fileHandle = systemFileSystem.openReadOnly(zipPath)
                    val zipFileSystem = try {
                        // 22 bytes is the fixed part of the end record, so a smaller file cannot
                        // be a zip and throws.
                        var scanOffset = fileHandle.size() - 22
                        if (scanOffset < 0L) {
                            throw IOException("not a zip: size=" + fileHandle.size())
                        }
                        // The backward scan covers at most 65536 bytes before the first candidate,
                        // enough for the longest comment a 16-bit length allows. Example: size
                        // 100000 starts at 99978 and stops below 34442.
                        val stopOffset = Math.max(scanOffset - 65536L, 0L)
                        lateinit var record: c6.q_2
                        var commentByteCount = 0
                        // Search backwards for the end of central directory record
                        while (true) {
                            val source = fileHandle.source(scanOffset).buffer()
                            var found = false
                            try {
                                if (source.readIntLe() == 101010256) {
                                    val diskNumber = source.readShortLe().toInt() and 0xffff
                                    val diskWithCentralDir = source.readShortLe().toInt() and 0xffff
                                    val entryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                    // An entry count on this disk that differs from the total, or
                                    // a nonzero disk number, means a multi-disk archive, which is
                                    // rejected.
                                    if (entryCount != (source.readShortLe().toInt() and 0xffff).toLong()
                                        || diskNumber != 0 || diskWithCentralDir != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    // Skips the central directory size, which is not needed
                                    // because entries are read by count.
                                    source.skip(4L)
                                    val centralDirectoryOffset = source.readIntLe().toLong() and 0xffffffffL
                                    commentByteCount = source.readShortLe().toInt() and 0xffff
                                    record = c6.q_2(entryCount, centralDirectoryOffset, commentByteCount)
                                    // The comment is read only to consume it; its length is kept
                                    // for a zip64 record built later.
                                    source.readUtf8(commentByteCount.toLong())
                                    found = true
                                }
                            } finally {
                                source.close()
                            }
                            if (found) {
                                break
                            }
                            scanOffset -= 1L
                            if (scanOffset < stopOffset) {
                                throw IOException("not a zip: end of central directory signature not found")
                            }
                        }
                        // A zip64 locator may precede the end of central directory record
                        val zip64LocatorOffset = scanOffset - 20
                        if (zip64LocatorOffset > 0L) {
                            fileHandle.source(zip64LocatorOffset).buffer().use { locator ->
                                if (locator.readIntLe() == 117853008) {
                                    val diskWithZip64Eocd = locator.readIntLe()
                                    val zip64EocdOffset = locator.readLongLe()
                                    val totalDisks = locator.readIntLe()
                                    if (totalDisks == 1 && diskWithZip64Eocd == 0) {
                                        fileHandle.source(zip64EocdOffset).buffer().use { zip64Source ->
                                            val signature = zip64Source.readIntLe()
                                            if (signature != 101075792) {
                                                throw IOException("bad zip: expected "
                                                        + fv.b_2.c(101075792) + " but was "
                                                        + fv.b_2.c(signature))
                                            }
                                            // Skips the record size and version fields to reach
                                            // the disk numbers.
                                            zip64Source.skip(12L)
                                            val diskNumber = zip64Source.readIntLe()
                                            val diskWithCentralDir = zip64Source.readIntLe()
                                            val entryCount = zip64Source.readLongLe()
                                            if (entryCount != zip64Source.readLongLe()
                                                || diskNumber != 0 || diskWithCentralDir != 0) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            // Skips the central directory size, as in the
                                            // non-zip64 case.
                                            zip64Source.skip(8L)
                                            val centralDirectoryOffset = zip64Source.readLongLe()
                                            record = c6.q_2(entryCount, centralDirectoryOffset, commentByteCount)
                                        }
                                    } else {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                }
                            }
                        }
                        val entries = ArrayList<fv.i_2>()
                        // Reads record.a central directory entries starting at offset record.b,
                        // one fv.b_2.d call each.
                        fileHandle.source(record.b).buffer().use { source ->
                            var index = 0L
                            while (index < record.a) {
                                val entry = fv.b_2.d(source)
                                // A local header at or past the central directory cannot be valid,
                                // so the whole jar is rejected.
                                if (entry.h >= record.b) {
                                    throw IOException("bad zip: local file header offset >= central directory offset")
                                }
                                // Entries failing yb.c_2.g are read but not kept, so they are
                                // absent from the resulting file system.
                                if (yb.c_2.g(entry.a)) {
                                    entries.add(entry)
                                }
                                index += 1L
                            }
                        }
                        ev.m0_2(zipPath, systemFileSystem, fv.b_2.b(entries))
                    } catch (e: Throwable) {
                        // On any failure the handle is closed before rethrowing, and a close error
                        // is attached as suppressed so the first error is preserved.
                        try {
                            fileHandle.close()
                        } catch (closeError: Throwable) {
                            e.addSuppressed(closeError)
                        }
                        throw e
                    }
                    // On success the handle is closed as well; errors from this close are
                    // discarded, since the file system was already built.
                    try {
                        fileHandle.close()
                    } catch (ignored: Throwable) {
                    }
                    // Every jar is exposed under the same root path fv.g_2.g inside its own zip
                    // file system.
                    jarEntry = Pair<FileSystem, Path>(zipFileSystem, fv.g_2.g)
                }
            }
            jarEntry?.let { list.add(it) }
        }
        // Jar roots come before directory roots in the returned list; a manifest URL that is not a
        // jar:file: one, or has no "!", adds nothing.
        return list + directoryRoots
    }
}
