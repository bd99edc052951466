/*
 * Dispatches a zero-argument call to one of the when branches, chosen by i, and each branch works
 * on the single object held in j. Both constructors only fix i and j, so an instance is a bound
 * action that can be run any number of times wherever a Function0 is expected. invoke casts j to
 * the type its branch expects. Most branches make one call on j and return Unit, a Boolean or the
 * object they built. Branches 2 and 20 carry most of the logic: a stack-driven search of linked
 * nodes, and a flush of paired node and key lists.
 */
package androidx.room

import app.core.y0_2

import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import android.graphics.BitmapFactory
import android.os.Trace
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager

import app.ads2.y_2

import app.dispatch7.s1_2

import g1.g0_2

import java.io.File
import java.util.HashSet
import java.util.Objects

import m1.j0_2

import n0.a1_2
import n0.d1_2

import y1.f0_2
import y1.s0_2

import z1.q1_2
import z1.x_2

/**
 * Zero-argument callback; [i] selects the action and [j] holds the object it works on.
 */
class u_2 : kotlin.jvm.internal.Lambda<Any?>, Function0<Any?> {

    @JvmField
    val i: Int

    /**
     * Its runtime type must match the cast in the branch chosen by i; a mismatch, or null, makes
     * invoke throw.
     */
    @JvmField
    val j: Any?

    constructor(target: q1_2, host: x_2) : super(0) {
        // The host argument is not stored. Action 26 reaches the else branch, which only casts [j]
        // to q1_2 and returns Unit.
        i = 26
        j = target
    }

    /**
     * Returns the value of the chosen branch, which may be Unit, a Boolean or a built object;
     * branch 2 returns directly from inside its search loop.
     */
    override fun invoke(): Any? {
        return when (i) {
            // Compiles the SQL text from statement.b() through compileStatement on statement.a and
            // returns that statement, so each invoke compiles afresh.
            0 -> {
                val statement = j as v_2
                val sql: String = statement.b()
                statement.a.compileStatement(sql)
            }
            // Runs x on a b0.r_2 and reports true whatever x returns.
            1 -> {
                (j as b0.r_2).x.invoke()
                true
            }
            // Searches from owner.c for the first e1.q_2 it reaches through bit 0x400 and returns
            // whether the check with argument 7 passed: p0(7) when m0().a is true, otherwise
            // e1.e_2.i with visitor; it returns false when no such node is found.
            2 -> {
                val owner: z0.m_2 = j as y_2
                val visitor = e1.k.l
                var node: z0.m_2? = owner.c
                var pending: p0.e_2<z0.m_2>? = null
                // Works in two phases: while node is non-null it follows node and its delegates;
                // once node becomes null, the loop falls into a stack walk that starts again from
                // owner.c.
                search@ while (true) {
                    // Holds the result; while walking delegates it first counts the matching ones.
                    var result = 0
                    // owner.c.p must be true here; otherwise v1.a_2.b is called with the
                    // unattached-node message before the walk starts.
                    if (node == null) {
                        if (!owner.c.p) {
                            v1.a_2.b("visitChildren called on an unattached node")
                        }
                        // branches is a stack with initial capacity 16, seeded with owner.c.h, or
                        // through y1.l_2.b when h is null, and popped from its top at index e - 1.
                        val branches = p0.e_2(arrayOfNulls<z0.m_2>(16))
                        val start: z0.m_2 = owner.c
                        val child = start.h
                        if (child == null) {
                            y1.l_2.b(branches, start)
                        } else {
                            branches.b(child)
                        }
                        branch@ while (true) {
                            var size = branches.e
                            if (size == 0) {
                                break
                            }
                            size--
                            val removed = branches.j(size) as z0.m_2
                            // A popped node whose f lacks bit 0x400 is not scanned itself; it goes
                            // to y1.l_2.b(branches, removed) instead, and the next entry is
                            // popped.
                            if ((removed.f and 0x400) == 0) {
                                y1.l_2.b(branches, removed)
                                continue@branch
                            }
                            var current: z0.m_2? = removed
                            // Follows current along its h links until one has bit 0x400 in e; a
                            // chain that runs out goes back to popping branches.
                            nodes@ while (true) {
                                if (current == null) {
                                    continue@branch
                                }
                                if ((current.e and 0x400) != 0) {
                                    var nested: p0.e_2<z0.m_2>? = null
                                    // Resolves current the way the non-null phase resolves node:
                                    // an e1.q_2 ends the whole search, a y1.k with exactly one
                                    // flagged delegate is replaced by that delegate, and anything
                                    // else moves on to y1.l_2.e(nested).
                                    while (current != null) {
                                        if (current is e1.q_2) {
                                            result = if (current.m0().a) {
                                                if (current.p0(7)) 1 else 0
                                            } else {
                                                if (e1.e_2.i(current, 7, visitor)) 1 else 0
                                            }
                                            break@nodes
                                        }
                                        if ((current.e and 0x400) != 0 && current is y1.k) {
                                            var delegate: z0.m_2? = current.r
                                            var count = 0
                                            while (delegate != null) {
                                                if ((delegate.e and 0x400) != 0) {
                                                    if (++count == 1) {
                                                        current = delegate
                                                    } else {
                                                        if (nested == null) {
                                                            nested = p0.e_2(arrayOfNulls<z0.m_2>(16))
                                                        }
                                                        if (current != null) {
                                                            nested.b(current)
                                                            current = null
                                                        }
                                                        nested.b(delegate)
                                                    }
                                                }
                                                delegate = delegate.h
                                            }
                                            if (count == 1) {
                                                continue
                                            }
                                        }
                                        current = y1.l_2.e(nested)
                                    }
                                    continue@branch
                                }
                                current = current.h
                            }
                            // Only reached through break@nodes, that is after a match, so the
                            // branch loop ends too.
                            break
                        }
                    } else {
                        if (node !is e1.q_2) {
                            // Example: delegates D1, D2 and D3 on the r and h chain, with only D2
                            // flagged, give result 1, so node becomes D2 and the search repeats on
                            // it. With D1 and D3 flagged, node becomes D1; at D3 both D1 and D3 go
                            // onto pending and node becomes null, so result is 2 and the next node
                            // comes from y1.l_2.e(pending).
                            if ((node.e and 0x400) != 0 && node is y1.k) {
                                var delegate: z0.m_2? = node.r
                                while (delegate != null) {
                                    if ((delegate.e and 0x400) != 0) {
                                        if (++result == 1) {
                                            node = delegate
                                        } else {
                                            if (pending == null) {
                                                pending = p0.e_2(arrayOfNulls<z0.m_2>(16))
                                            }
                                            if (node != null) {
                                                pending.b(node)
                                                node = null
                                            }
                                            pending.b(delegate)
                                        }
                                    }
                                    delegate = delegate.h
                                }
                                // result is reset to 0 at the top of search, so this count does
                                // not carry into the returned value.
                                if (result == 1) {
                                    continue@search
                                }
                            }
                            node = y1.l_2.e(pending)
                            continue@search
                        }
                        // node is an e1.q_2, so the check runs once and the loop returns; entries
                        // still on pending are never visited.
                        result = if (node.m0().a) {
                            if (node.p0(7)) 1 else 0
                        } else {
                            if (e1.e_2.i(node, 7, visitor)) 1 else 0
                        }
                    }
                    // Also reached with result 0 when the branches stack empties without a match,
                    // which gives false.
                    return result != 0
                }
            }
            // Calls m0 only for its effect and drops its result.
            3 -> {
                (j as e1.q_2).m0()
                Unit
            }
            // Builds an e8.f_2 helper. When d is non-null and f is true, the name becomes an
            // absolute path under noBackupFilesDir, so "app.db" turns into
            // noBackupFilesDir/app.db; otherwise d is passed as it is and may be null. Write-ahead
            // logging follows i and is set before the helper is returned.
            4 -> {
                val delegate = j as e8.g_2
                val context: Context = delegate.c
                val name: String? = delegate.d
                val helper: SQLiteOpenHelper
                if (name != null && delegate.f) {
                    // requireNonNull throws if noBackupFilesDir is null rather than building a
                    // path from it.
                    val file = File(Objects.requireNonNull(context.noBackupFilesDir), name)
                    helper = e8.f_2(context, file.absolutePath, e8.c_2(), delegate.e, delegate.g)
                } else {
                    helper = e8.f_2(context, delegate.d, e8.c_2(), delegate.e, delegate.g)
                }
                helper.setWriteAheadLoggingEnabled(delegate.i)
                helper
            }
            // g is cleared before b() runs, and the try/finally closes the trace section even if
            // b() throws, so beginSection and endSection stay paired.
            5 -> {
                val dispatcher = j as f2.a_2
                dispatcher.g = null
                Trace.beginSection("OnPositionedDispatch")
                try {
                    dispatcher.b()
                } finally {
                    Trace.endSection()
                }
                Unit
            }
            // Passes s1_2 with code 5 over owner to f().execute; action 7 does the same with code
            // 8 on e.
            6 -> {
                val owner = j as f4.c_2
                owner.f().execute(s1_2(owner, 5))
                Unit
            }
            7 -> {
                val owner = j as g4.a_2
                owner.e.execute(s1_2(owner, 8))
                Unit
            }
            // Runs j as a Function0 and returns its result unchanged.
            8 -> (j as Function0<*>).invoke()
            9 -> (j as g9.m_2).t.getValue() as p9.h_2
            10 -> h9.e_2.a(j as h9.e_2, BitmapFactory.Options())
            // Clears A first, then runs the y1.l_2 calls in the order m, l, k; action 12 repeats
            // this sequence for i0.k.
            11 -> {
                val node = j as i0.h_2
                node.A = null
                y1.l_2.m(node)
                y1.l_2.l(node)
                y1.l_2.k(node)
                true
            }
            12 -> {
                val node = j as i0.k
                node.A = null
                y1.l_2.m(node)
                y1.l_2.l(node)
                y1.l_2.k(node)
                true
            }
            // Looks up the service from the context of view e; the literal equals
            // Context.INPUT_METHOD_SERVICE.
            13 -> {
                val systemService = ((j as jh.e_2).e as View).context.getSystemService("input_method")
                systemService as InputMethodManager
            }
            // false is the fullEditor flag, so the connection does not act as a full text editor.
            14 -> BaseInputConnection((j as kh.n_2).d as View, false)
            // Flips the Boolean held in j.j, so false becomes true; a non-Boolean value makes the
            // cast throw.
            15 -> {
                val state: d1_2 = (j as m0.a_2).j
                state.setValue(!(state.getValue() as Boolean))
                Unit
            }
            // Advances the counter only while it still equals n. With n = 3 and h() = 3 it becomes
            // 4, and a repeated invoke then sees 4 and leaves it as it is.
            16 -> {
                val owner = j as j0_2
                val expected = owner.n
                val counter: a1_2 = owner.k
                if (expected == counter.h()) {
                    counter.i(counter.h() + 1)
                }
                Unit
            }
            17 -> j8.c_2(j as qe.a_2, 1)
            18 -> (j as r1.c_2).d
            19 -> (j as r1.f_2).l0()
            // Flushes two lists of nodes, each paired by index with a key list. Flag f is cleared
            // first. Each attached node, with p true (the F.i head for layout nodes, the node
            // itself for modifier nodes), goes to x1.c_2.b with its key, and that call fills
            // toUpdate.
            20 -> {
                val manager = j as x1.c_2
                val modifierKeys = manager.c
                val modifierNodes = manager.b
                val layoutKeys = manager.e
                manager.f = false
                // Being a HashSet, it gives a node gathered by both passes n0() only once, and
                // only after all four lists are cleared.
                val toUpdate = HashSet<y1.c_2>()
                val layoutNodes = manager.d
                val layoutItems = layoutNodes.c
                val layoutCount = layoutNodes.e
                for (index in 0 until layoutCount) {
                    val layoutNode = layoutItems[index] as f0_2
                    // Key index matches node index, so layoutKeys needs at least layoutCount
                    // entries.
                    val key = layoutKeys.c[index] as x1.f_2
                    val head = layoutNode.F.i as z0.m_2
                    if (head.p) {
                        x1.c_2.b(head, key, toUpdate)
                    }
                }
                // Both lists are cleared whether or not their nodes were attached, so detached
                // entries are dropped, not kept for a later flush.
                layoutNodes.g()
                layoutKeys.g()
                val modifierItems = modifierNodes.c
                val modifierCount = modifierNodes.e
                for (index in 0 until modifierCount) {
                    val node: z0.m_2 = modifierItems[index] as y1.c_2
                    val key = modifierKeys.c[index] as x1.f_2
                    if (node.p) {
                        x1.c_2.b(node, key, toUpdate)
                    }
                }
                modifierNodes.g()
                modifierKeys.g()
                for (node in toUpdate) {
                    node.n0()
                }
                Unit
            }
            // Sets A on o, and u on lookahead p when one exists.
            21 -> {
                val delegate: y1.j0_2 = (j as f0_2).G
                delegate.o.A = true
                val lookahead: s0_2? = delegate.p
                if (lookahead != null) {
                    lookahead.u = true
                }
                Unit
            }
            // block runs first on the shared scope y1.d1_2.K, and r is computed afterwards from n,
            // p and o, so it reflects whatever the block set.
            22 -> {
                val block = j as Function1<Any?, Any?>
                val scope: g0_2 = y1.d1_2.K
                block.invoke(scope)
                scope.r = scope.l.a(scope.n, scope.p, scope.o)
                Unit
            }
            // Passes to a a create-credential error typed
            // TYPE_CREATE_CREDENTIAL_UNSUPPORTED_EXCEPTION; action 24 does the same with the
            // get-credential type.
            23 -> {
                (j as m8.i_2).a(z3.a_2("Your device doesn't support credential manager" as CharSequence, "androidx.credentials.TYPE_CREATE_CREDENTIAL_UNSUPPORTED_EXCEPTION"))
                Unit
            }
            24 -> {
                (j as j.g0_2).a(z3.c_2("Your device doesn't support credential manager" as CharSequence, "androidx.credentials.TYPE_GET_CREDENTIAL_UNSUPPORTED_EXCEPTION"))
                Unit
            }
            // True only when b() and the value of d are both PostExit; either one in another state
            // gives false.
            25 -> {
                val transition = j as y0_2
                val current = transition.b()
                val postExit = androidx.compose.animation.EnterExitState.PostExit
                current == postExit && transition.d.getValue() == postExit
            }
            else -> {
                // Every i outside 0 to 25, including 26 from the first constructor, lands here,
                // casts j and returns Unit.
                j as q1_2
                Unit
            }
        }
    }

    /**
     * The caller picks the action by number; nothing checks that receiver has the type that action
     * casts to.
     */
    constructor(receiver: Any?, action: Int) : super(0) {
        i = action
        j = receiver
    }
}
