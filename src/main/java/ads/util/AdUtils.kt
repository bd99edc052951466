/*
 * Gathers unrelated static helpers in the companion object of an abstract class, so callers never
 * need an instance. The duration helpers pack a value and its unit into one Long: the low bit is 0
 * for nanoseconds and 1 for milliseconds. parseIsoDuration builds on durationOfUnitLong,
 * addDurationSaturated and DurationCodec. The precondition checks share CommonUtils.lenientFormat,
 * and checkIndexMessage builds their index messages. The URL openers all end in
 * startActivitySafely. The Compose helpers must run inside a composition, and each group they
 * start must be closed in order.
 */
package ads.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager as g1_2
import androidx.fragment.app.p1_2
import animation.AnimatedValue
import animation.AnimationHelpers
import auth.EmailCredential
import layout.BoxPolicies
import strings.StringBuilders
import app.dispatch6.Assertions
import color.ColorValues
import com.velvovik.adapters.exchange.rendering.views.browser.AdBrowserActivity
import com.talderex.isometricviewer.engine.ActionRunner
import com.talderex.isometricviewer.engine.LockInvoker
import com.google.android.gms.internal.ads.y02
import com.google.android.gms.internal.consent_sdk.f0_2
import com.google.common.util.concurrent.ListenableFuture
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.services.x_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.j0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.k
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.r_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.g0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.h0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.i0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.n_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.p_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.q_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.s_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.w0_2
import common.DefaultCallback
import common.Checks
import common.Errors
import common.Failures
import common.Throws
import helpers.SharedHelpers
import coroutines.CoroutineHelpers
import dispatching.DispatcherHolder
import dispatch.MainDispatch
import enums.EnumValueList
import com.google.firebase.database.DatabaseException as DatabaseError
import errors.ErrorHelper
import flow.FlowHelpers
import fontscale.FontScaleTables
import groups.GroupEnder
import helpers.Utilities
import hex.HexDigits
import layout.LayoutDelegate
import nodes.NodeOps as NodeSetters
import layout.NodeWrapper
import lists.EmptyItems
import material.TextComponent
import material.TypeScale
import material.TypeScaleLocal
import materialize.ModifierFoldStep
import app.network.BitReader
import numbers.NumberUtils
import paths.NodePath
import platform.LocalValues as PlatformLocals
import platform.EditorMode as ViewSettings
import ranges.RangeUtils
import release.ViewRelease
import runtime.ComposerMarkers
import runtime.GroupComposer
import runtime.GroupWriter
import runtime.MutableValue
import runtime.NodeApplier
import runtime.ComposeEffects
import modifiers.ModifierUtils
import runtime.RuntimeHelpers
import saveable.SaveableHelpers
import semantics.SemanticsHelpers
import shapes.RoundedShapes
import snapshot.ChildName
import snapshot.DeferredNode
import snapshot.DoubleValueNode
import snapshot.EmptySnapshotNode
import snapshot.LongValueNode
import snapshot.SnapshotNode
import snapshot.StringValueNode
import state.StateHolder
import strings.StringHelpers
import app.worlds.CommonUtils
import text.CharArrays
import textalign.TextAlignValue
import time.DurationCodec
import time.DurationNumberFormat
import kotlin.time.DurationUnit as TimeUnitShort
import kotlin.time.toTimeUnit
import tree.CharNode
import tree.CharTree
import ui.Alignments
import ui.Modifiers
import ui.ModifierChecks
import ui.UiModifier
import unit.DisplayDensity
import unit.LinearFontScale
import units.ScreenDensity
import units.LayoutOrientation as TextDirection
import unsigned.UnsignedInt
import values.HeaderValues
import java.io.ByteArrayOutputStream
import java.io.Serializable
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.math.RoundingMode
import java.net.URISyntaxException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPOutputStream

/**
 * Subclasses supply a child lookup by ChildName, a snapshot node and a fragment callback. Every
 * helper below lives in the companion object and needs no instance.
 */
abstract class AdUtils {
  constructor()

  /**
   * The variant argument is accepted but not stored by this class.
   */
  constructor(variant: Int)

  /**
   * The return type is nullable, so a subclass may answer null for a key it has no child for.
   */
  abstract fun childFor(key: ChildName): AdUtils?

  abstract fun node(): SnapshotNode?

  abstract fun onFragmentEvent(
    host: g1_2,
    fragment: Fragment
  )

  companion object {
    // Equals 2^62 − 1, the largest magnitude that still fits after durationOfMillis shifts it left
    // by one: (2^62 − 1) shl 1 + 1 is Long.MAX_VALUE. addDurationSaturated treats plus or minus
    // this value as infinite.
    private const val MAX_MILLIS = 4611686018427387903L

    // These consent holders and the two fields below start as null. Through @JvmField they are
    // plain static fields, so any Kotlin or Java caller can reassign them with no locking.
    @JvmField
    var primaryConsent: f0_2? = null

    @JvmField
    var secondaryConsent: f0_2? = null

    @JvmField
    var tertiaryConsent: f0_2? = null

    @JvmField
    var stateHolder: StateHolder? = null

    @JvmField
    var executor: Executor? = null

    // Tags the value as milliseconds by setting the low bit after the shift, for example 5 ms
    // becomes 11. Inputs beyond plus or minus MAX_MILLIS lose their top bit in the shift.
    @JvmStatic
    fun durationOfMillis(millis: Long): Long {
      return (millis shl 1) + 1L
    }

    // Prefers the nanosecond form when millis times one million still fits in 62 bits. For
    // example, 1000 ms becomes 1e9 ns, encoded as 2e9. Larger values are clamped to plus or minus
    // MAX_MILLIS and kept as milliseconds.
    @JvmStatic
    fun durationOfMillisNormalized(millis: Long): Long {
      if (-4611686018426L <= millis && millis < 4611686018427L) {
        return durationOfNanos(millis * 1000000)
      }
      return durationOfMillis(RangeUtils.coerceIn(
        millis,
        -MAX_MILLIS,
        MAX_MILLIS
      ))
    }

    // Tags the value as nanoseconds by leaving the low bit 0. There is no range check, so callers
    // keep nanos within the ranges tested in durationOfMillisNormalized and durationOfUnitLong.
    @JvmStatic
    fun durationOfNanos(nanos: Long): Long {
      return nanos shl 1
    }

    // Wraps the array as given; EnumValueList decides what happens to later changes of the array.
    @JvmStatic
    fun enumEntries(es: Array<Enum<*>>): EnumValueList {
      return EnumValueList(es)
    }

    // Each key is cast to String and each value to List, so an entry of any other type ends the
    // loop with a ClassCastException.
    @JvmStatic
    fun forEachEntry(values: HeaderValues, action: (String, List<*>) -> Unit) {
      for (entry in values.entries() as Set<Map.Entry<*, *>>) {
        action(entry.key as String, entry.value as List<*>)
      }
    }

    // Computes the greatest common divisor by the binary method, with only shifts and
    // subtractions. For example, for 12 and 18: x = 3 with two factors of two, and y = 9 with one.
    // One pass gives y = 3 and x = 6 shr 1 = 3, and the loop stops. The result is 3 shl min(2, 1)
    // = 6.
    @JvmStatic
    fun gcdLong(a: Long, b: Long): Long {
      CommonUtils.checkNonNegative(a, "a")
      CommonUtils.checkNonNegative(b, "b")
      // Zero is handled before the bit counting, because countTrailingZeroBits of 0 is 64. gcd(0,
      // b) is b, and gcd(0, 0) is 0.
      if (a == 0L) {
        return b
      }
      if (b == 0L) {
        return a
      }
      val aTwos: Int = a.countTrailingZeroBits()
      var x: Long = a shr aTwos
      val bTwos: Int = b.countTrailingZeroBits()
      var y: Long = b shr bTwos
      while (x != y) {
        val delta: Long = x - y
        // delta shr 63 is all ones when delta is negative, so this is delta when x < y and 0
        // otherwise. The absolute value and the minimum below then need no branch.
        val minDeltaOrZero: Long = delta and (delta shr 63)
        val absDelta: Long = delta - minDeltaOrZero - minDeltaOrZero // = abs(x - y)

        y += minDeltaOrZero // = min(x, y)

        // |x - y| is even when x and y are both odd, so shift until a new odd value is reached.
        x = absDelta shr absDelta.countTrailingZeroBits()
      }
      // Puts back the factors of two that both inputs shared, which the odd loop above removed.
      return x shl Math.min(aTwos, bTwos)
    }

    // Builds the credential only when EmailCredential accepts the link. Any other link is reported
    // through Throws.illegalArgument, and null follows.
    @JvmStatic
    fun createEmailLinkCredential(email: String, emailLink: String): EmailCredential? {
      if (EmailCredential.isEmailSignInLink(emailLink)) {
        return EmailCredential(email, null, emailLink, null, false)
      } else {
        Throws.illegalArgument("Given link is not a valid email link. Please use FirebaseAuth#isSignInWithEmailLink(String) to determine this before calling this function")
        return null
      }
    }

    // Climbs from the delegate's layout node while the parent still has a root node, so it stops
    // at the outermost one. It then returns the delegate of the NodeWrapper at the outer end of
    // that node's chain. The cast and the !! expect such a wrapper and delegate to exist.
    @JvmStatic
    fun findRootNode(delegate: LayoutDelegate): LayoutDelegate {
      var node = delegate.coordinator.layoutNode
      while (node.parentNode()?.rootNode != null) {
        node = node.parentNode()!!.rootNode!!
      }
      return (node.nodeChain.outer as NodeWrapper).delegate()!!
    }

    // Accepts a node as a priority only if it carries no priority of its own and is empty, a
    // double, a string or a deferred value.
    @JvmStatic
    fun isValidPriority(node: SnapshotNode): Boolean {
      return node.getPriority().isEmpty() &&
        (node.isEmpty() || node is DoubleValueNode || node is StringValueNode || node is DeferredNode)
    }

    // Takes the fast path when every element passes ModifierChecks.IS_PLAIN: the modifier is
    // returned unchanged and no composer group is opened. Otherwise it folds from Modifiers.empty
    // inside a group that is closed before returning, so the composer's group nesting stays
    // balanced.
    @JvmStatic
    fun rememberResolvedModifier(composer: GroupComposer, modifier: UiModifier): UiModifier {
      if (modifier.all(ModifierChecks.IS_PLAIN)) {
        return modifier
      } else {
        composer.startGroup(1219399079)
        val step = ModifierFoldStep(composer, 2)
        val ret = modifier.foldIn(Modifiers.empty, step) as UiModifier
        composer.endGroup(false)
        return ret
      }
    }

    // Wraps rememberResolvedModifier in an outer group with its own fixed key. The end call must
    // follow the start, whichever path the inner call takes.
    @JvmStatic
    fun resolveModifierComposable(composer: GroupComposer, modifier: UiModifier): UiModifier {
      composer.startOuterGroup(439770924)
      val resolvedModifier: UiModifier = rememberResolvedModifier(composer, modifier)
      composer.endGroup(false)
      return resolvedModifier
    }

    // With no extra arguments, returns i1 unchanged. For example, maxOfAll(3, 7, 5) is 7.
    @JvmStatic
    fun maxOfAll(i1: Int, vararg i2: Int): Int {
      var r = i1
      i2.forEach {
        r = Math.max(r, it)
      }
      return r
    }

    // ISO-8601 duration text
    @JvmStatic
    fun parseIsoDuration(s: String): Long {
      // Parses an optionally signed ISO-8601 duration such as "-P1DT2H30M". The day part must come
      // before T and hour, minute and second parts after it. Whole components add up in
      // milliseconds, and a fraction of seconds is kept in nanoseconds. The two are joined through
      // DurationCodec.plus, then negated for a leading minus. Tracing the example gives 86400000 +
      // 7200000 + 1800000 = 95400000 ms, which is then negated.
      if (s.length == 0) {
        Throws.illegalArgument("The string is empty")
        return 0L
      }
      val first = s[0]
      val start: Int
      val negative: Boolean
      // One leading '+' or '-' is consumed. start marks where 'P' must appear.
      if (first != '+') {
        start = if (first != '-') 0 else 1
        negative = start == 1
      } else {
        negative = false
        start = 1
      }

      if (s.length <= start) {
        Throws.illegalArgument("No components")
        return 0L
      }

      if (s[start] != 'P') {
        Throws.illegalArgument("")
        return 0L
      }

      // Text that ends right after 'P' has no components and is reported as invalid.
      var current = start + 1
      if (current == s.length) {
        Throws.illegalArgument("")
        return 0L
      }

      // lastUnit enforces strictly falling unit order. componentsMillis holds the sum of whole
      // components, and fractionNanos holds the fractional seconds.
      var inTimePart = false
      var lastUnit: TimeUnitShort? = null
      var componentsMillis = 0L
      var fractionNanos = 0L

      while (current < s.length) {
        val cur = s[current]

        // 'T' is accepted once, and only when more text follows. A second 'T' or a trailing 'T' is
        // reported as invalid.
        if (cur == 'T') {
          if (!inTimePart) {
            current++
            if (current != s.length) {
              inTimePart = true
              continue
            }
          }
          Throws.illegalArgument("")
          return 0L
        }

        val format = DurationNumberFormat.DEFAULT
        var localCurrent: Int
        var sign: Int
        // Each component may carry its own sign when DurationNumberFormat.DEFAULT allows it. The
        // sign multiplies that component only.
        if (format.allowSign) {
          val pc = s[current]
          if (pc == '+') {
            localCurrent = current + 1
            sign = 1
          } else if (pc == '-') {
            localCurrent = current + 1
            sign = -1
          } else {
            localCurrent = current
            sign = 1
          }
        } else {
          localCurrent = current
          sign = 1
        }

        // skip leading zeros
        while (localCurrent < s.length && s[localCurrent] == '0') {
          localCurrent++
        }

        // Is 1 when the component began with a sign. localCurrent == current + signShift then
        // means that neither digits nor leading zeros were consumed.
        val signShift = if (cur != '+' && cur != '-') 0 else 1
        var number = 0L
        var overflowed = false
        while (localCurrent < s.length) {
          val code = s[localCurrent].code
          if (code < 48 || code >= 58) break
          val digit = code - 48
          // Stops before a digit would push number past format.limit, or past lastDigitLimit when
          // number already equals the limit.
          if (number <= format.limit && (number != format.limit || digit <= format.lastDigitLimit)) {
            // (n shl 3) + (n shl 1) is 10n, so this appends one decimal digit. For example, "30"
            // gives 0 → 3 → 30.
            number = (number shl 3) + (number shl 1) + digit
            localCurrent++
          } else {
            overflowed = true
            break
          }
        }

        // After an overflow, the remaining digits are consumed so that the unit letter can still
        // be read, and format.overflowValue takes the place of the number.
        if (overflowed) {
          // skip the rest of digits
          while (localCurrent < s.length && s[localCurrent] in '0'..'9') {
            localCurrent++
          }
          if (localCurrent == s.length || localCurrent == current + signShift) {
            Throws.illegalArgument("")
            return 0L
          }
          number = format.overflowValue
        } else if (localCurrent == s.length || localCurrent == current + signShift) {
          Throws.illegalArgument("")
          return 0L
        }

        val secondsUnit = TimeUnitShort.SECONDS
        var unit: TimeUnitShort? = secondsUnit
        // Reads up to six digits into micros and up to nine more into femtos, each padded with
        // zeros on the right. For example, in "PT1.5S" micros becomes 500000 and femtos 0. The
        // fraction is then 5e14 femtoseconds, and times 1e-6 that is 5e8 ns, or half a second.
        if (s[localCurrent] == '.') {
          // up to 6 digits of micros followed by up to 9 digits of femtos
          val fractionStart = localCurrent + 1
          localCurrent += 7
          val microsEnd = Math.min(localCurrent, s.length)
          var microsPos = fractionStart
          var micros = 0
          while (microsPos < microsEnd) {
            val code = s[microsPos].code
            if (48 > code || code >= 58) break
            micros = (code - 48) + ((micros shl 3) + (micros shl 1))
            microsPos++
          }
          // Padding multiplies by ten once for each missing digit, so ".5" and ".500000" give the
          // same micros.
          val microsPad = 6 - (microsPos - fractionStart)
          for (i in 0 until microsPad) {
            micros = (micros shl 1) + (micros shl 3)
          }
          val femtosEnd = Math.min(microsPos + 9, s.length)
          localCurrent = microsPos
          var femtos = 0
          while (localCurrent < femtosEnd) {
            val code = s[localCurrent].code
            if (48 > code || code >= 58) break
            femtos = (code - 48) + ((femtos shl 3) + (femtos shl 1))
            localCurrent++
          }
          val femtosPad = 9 - (localCurrent - microsPos)
          for (i in 0 until femtosPad) {
            femtos = (femtos shl 1) + (femtos shl 3)
          }
          // Digits beyond the fifteenth are consumed and ignored, so the next check sees the
          // letter after the fraction.
          while (localCurrent < s.length && s[localCurrent] in '0'..'9') {
            localCurrent++
          }
          // A fraction needs at least one digit, and 'S' must follow it. Fractions on D, H or M
          // are reported as invalid.
          if (localCurrent == fractionStart || localCurrent == s.length || s[localCurrent] != 'S') {
            Throws.illegalArgument("")
            return 0L
          }
          val fraction = (1000000000L * micros + femtos).toDouble()
          // secondsUnit is always SECONDS, whose ordinal in Kotlin's DurationUnit is 3. So the
          // 1e-6 branch is the one taken, turning femtoseconds into nanoseconds.
          val scaled: Long = when (secondsUnit.ordinal) {
            0 -> NumberUtils.roundToLong(fraction * 1e-15)
            1 -> NumberUtils.roundToLong(fraction * 1e-12)
            2 -> NumberUtils.roundToLong(fraction * 1e-09)
            3 -> NumberUtils.roundToLong(fraction * 1e-06)
            4 -> NumberUtils.roundToLong(fraction * 6e-05)
            5 -> NumberUtils.roundToLong(fraction * 0.0036)
            6 -> NumberUtils.roundToLong(fraction * 0.0864)
            else -> {
              ErrorHelper.failWith(secondsUnit, "Unknown unit: ")
              0L
            }
          }
          // Assigned, not added: the single S component can be the only one with a fraction,
          // because the order check rejects any unit after it.
          fractionNanos = scaled * sign
        }

        val unitChar = s[localCurrent]
        val days = TimeUnitShort.DAYS
        // Maps the unit letter: D, H, M and S give days, hours, minutes and seconds, and any other
        // letter leaves unit null.
        if (unitChar != 'D') {
          if (unitChar != 'H') {
            if (unitChar != 'M') {
              if (unitChar != 'S') {
                unit = null
              }
            } else {
              unit = TimeUnitShort.MINUTES
            }
          } else {
            unit = TimeUnitShort.HOURS
          }
        } else {
          unit = days
        }
        if (unit == null) {
          throw IllegalArgumentException("Unknown duration unit short name: " + s[localCurrent])
        }

        // DurationUnit ordinals grow with unit size, so each component must use a strictly smaller
        // unit than the one before. "PT1M1H" and "PT1H1H" are both reported as invalid.
        if (lastUnit != null && lastUnit.compareTo(unit) <= 0) {
          Throws.illegalArgument("Unexpected order of duration components")
          return 0L
        }

        // Days are valid only before 'T'. Because days are the largest unit, they can only be the
        // first component, so plain assignment is enough.
        if (unit == days) {
          if (inTimePart) {
            Throws.illegalArgument("")
            return 0L
          }
          componentsMillis = CommonUtils.toMillis(number, unit) * sign
        } else {
          if (!inTimePart) {
            Throws.illegalArgument("")
            return 0L
          }
          // Hours, minutes and seconds accumulate through the saturating add, so a sum past
          // MAX_MILLIS sticks at the infinite value instead of wrapping.
          componentsMillis = addDurationSaturated(
            componentsMillis,
            CommonUtils.toMillis(number, unit) * sign
          )
          // addDurationSaturated returns this value when infinities of opposite sign meet, and
          // such a mix is reported as invalid.
          if (componentsMillis == 9223372036854759646L) {
            Throws.illegalArgument("")
            return 0L
          }
        }

        // Parsing continues after the unit letter, and this unit becomes the bound for the next
        // component.
        current = localCurrent + 1
        lastUnit = unit
      }

      // The millisecond sum and the nanosecond fraction are each encoded by durationOfUnitLong
      // before DurationCodec.plus joins them.
      var result = DurationCodec.plus(
        durationOfUnitLong(componentsMillis, TimeUnitShort.MILLISECONDS),
        durationOfUnitLong(fractionNanos, TimeUnitShort.NANOSECONDS)
      )

      if (negative) {
        // DurationCodec.SENTINEL is returned without negation when the sign is negative.
        if (result == DurationCodec.SENTINEL) {
          return result
        }
        result = DurationCodec.negate(result)
      }

      return result
    }

    // Converts a raw priority value to a snapshot node. A long becomes a double so that whole
    // numbers pass isValidPriority. Any other kind fails with a DatabaseException that names the
    // path when there is one.
    @JvmStatic
    fun validatePriority(path: NodePath?, priority: Any?): SnapshotNode {
      val empty = EmptySnapshotNode.EMPTY
      var node: SnapshotNode = Utilities.nodeFromValue(priority, empty)
      if (node is LongValueNode) {
        node = DoubleValueNode(node.value.toDouble(), empty)
      }

      if (!isValidPriority(node)) {
        val fullMsg = (if (path != null) "Path '$path'" else "Node") +
          " contains invalid priority: Must be a string, double, ServerValue, or null"
        throw DatabaseError(fullMsg)
      }
      return node
    }

    // Closes groups one at a time until index lies strictly inside the current parent's range, or
    // both are at the root. For each group it skips to the end, moves the applier up when the
    // closed group is a node, and then ends the group. This keeps the writer and the applier at
    // the same depth.
    @JvmStatic
    fun closeGroupsUntil(writer: GroupWriter, applier: NodeApplier, index: Int) {
      while (true) {
        val parent = writer.parent
        // The loop returns when the parent range contains index. It also returns when parent and
        // index are both 0, so index 0 never causes the root to be closed.
        if (index > parent && index < writer.currentEnd || parent == 0 && index == 0) {
          return
        }
        writer.skipGroup()
        if (writer.isNode(writer.parent)) {
          applier.up()
        }
        writer.endGroup()
      }
    }

    // Reads a value that continues into the next field while the current one is saturated.
    @JvmStatic
    fun readVariableInt(reader: BitReader, bits1: Int, bits2: Int, bits3: Int): Int {
      // Reads bits1 bits. When that field is all ones, it reads bits2 more and adds them, and when
      // those are all ones too, it adds bits3 more. With widths 5, 8 and 16, reading 31 then 4
      // gives 35. The result is −1 when any needed field runs past the end of the reader. Each
      // width must be at most 31.
      Assertions.checkArgument(Math.max(Math.max(bits1, bits2), bits3) <= 31)
      val max1 = (1 shl bits1) - 1
      val max2 = (1 shl bits2) - 1
      Utilities.checkedAdd(Utilities.checkedAdd(max1, max2), 1 shl bits3)
      if (reader.bitsLeft() >= bits1) {
        var value = reader.readBits(bits1)
        if (value == max1) {
          if (reader.bitsLeft() < bits2) {
            return -1
          }
          val second = reader.readBits(bits2)
          value += second
          if (second == max2) {
            if (reader.bitsLeft() < bits3) {
              return -1
            }
            return reader.readBits(bits3) + value
          }
        }
        return value
      }
      return -1
    }

    // Reverses the byte order. For example, 0x11223344 becomes 0x44332211. The top byte is shifted
    // with ushr, so sign extension never leaks into the low byte.
    @JvmStatic
    fun swapEndianInt(value: Int): Int {
      return ((value and 0xff) shl 24) or
        (((0xffffff.inv() and value) ushr 24) or ((0xff0000 and value) ushr 8) or ((0xff00 and value) shl 8))
    }

    // Multiplies with saturation at Long.MAX_VALUE or Long.MIN_VALUE. The count of leading sign
    // bits across both operands decides the path: more than 65 guarantees the product fits, and
    // fewer than 64 guarantees it overflows. Only the boundary counts, 64 and 65, need the
    // division check.
    @JvmStatic
    fun multiplyLongSaturated(a: Long, b: Long): Long {
      val leadingZeroes =
        (a.countLeadingZeroBits() + a.inv().countLeadingZeroBits() + b.countLeadingZeroBits()
          + b.inv().countLeadingZeroBits())
      if (leadingZeroes > Long.SIZE_BITS + 1) {
        return a * b
      }
      // Is Long.MAX_VALUE when the signs agree. When they differ, the added 1 wraps it to
      // Long.MIN_VALUE, the saturated result for a negative product.
      val limit = Long.MAX_VALUE + ((a xor b) ushr 63)
      // A negative a times Long.MIN_VALUE always overflows, and the division check below would not
      // catch that case.
      if ((a < 0 && b == Long.MIN_VALUE) || (leadingZeroes < Long.SIZE_BITS)) {
        return limit
      }
      val result = a * b
      // Dividing the wrapped product by a gives back b only when no overflow occurred. a == 0 is
      // tested first to avoid dividing by zero.
      if (a == 0L || (result / a == b)) {
        return result
      }
      return limit
    }

    // Returns a scale factor based on how much of the maximum heap is still free. Below 30 percent
    // free it returns 0.1 in the background and 2.0 in the foreground. Below 60 percent free it
    // returns 0.5 and 1.5. Otherwise it returns 1.0.
    @JvmStatic
    fun memoryPressureScale(background: Boolean): Float {
      val usableHeap: Long = Runtime.getRuntime().maxMemory()
      val usedHeap: Long = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()
      // This is the percentage of the maximum heap not in use, not the percentage used. With a 100
      // MB maximum and 80 MB used, it is 20, which returns 2.0 in the foreground. A zero maximum
      // gives −1, which falls through to 1.0.
      val memoryUsage =
        (if (usableHeap == 0L) -1 else 100 - (usedHeap * 100.0f / usableHeap).toInt())
      if (memoryUsage >= 0) {
        if (memoryUsage < 30) {
          return if (background) 0.1f else 2.0f
        }
        if (memoryUsage < 60) {
          return if (background) 0.5f else 1.5f
        }
      }
      return 1.0f
    }

    // Consumes a fixed 11 bits, then two flag bits, then 5 more bits if the first flag is set and
    // 6 more if the second is set. The reader must hold all of them.
    @JvmStatic
    fun skipHeaderFields(reader: BitReader) {
      reader.skipBits(3)
      reader.skipBits(8)
      val firstFlag: Boolean = reader.readBit()
      val secondFlag: Boolean = reader.readBit()
      if (firstFlag) {
        reader.skipBits(5)
      }
      if (secondFlag) {
        reader.skipBits(6)
      }
    }

    @JvmStatic
    fun skipPrefixData(reader: BitReader) {
      // A two-bit mode selects the layout: mode 0 is a fixed 6 bits, mode 1 is count entries of 7
      // bits each, and mode 2 uses per-entry fields. After the count, mode 3 consumes nothing
      // further.
      val mode: Int = reader.readBits(2)
      var angleBits = 6
      if (mode == 0) {
        reader.skipBits(6)
        return
      }
      var typeBits = 5
      // When readVariableInt runs out of bits it returns −1, so count becomes 0 and no entries are
      // skipped.
      val count = readVariableInt(reader, 5, 8, 16) + 1
      if (mode == 1) {
        reader.skipBits(count * 7)
        return
      }
      // The compact bit widens the type field to 7 bits and the angle field to 8, and sets the
      // scale to 1 instead of 5.
      if (mode == 2) {
        val compact = reader.readBit()
        val scale = if (compact) 1 else 5
        if (compact) {
          typeBits = 7
        }
        if (compact) {
          angleBits = 8
        }
        var index = 0
        while (index < count) {
          val angle: Int
          if (reader.readBit()) {
            reader.skipBits(7)
            angle = 0
          } else {
            // The extra bit is read only when the two-bit field is 3 and the scaled type is
            // non-zero. The && means the type bits are not read at all when the field is not 3.
            if (reader.readBits(2) == 3 && reader.readBits(typeBits) * scale != 0) {
              reader.skipBit()
            }
            angle = reader.readBits(angleBits) * scale
            if (angle != 0 && angle != 180) {
              reader.skipBit()
            }
            reader.skipBit()
          }
          // For an angle other than 0 or 180, a set bit here advances index by two, so the loop
          // covers one fewer entry.
          if (angle != 0 && angle != 180 && reader.readBit()) {
            index++
          }
          index++
        }
      }
    }

    // Seconds and smaller units convert an Int straight to nanoseconds: the Int range times 1e9
    // fits in a Long. Larger units go through durationOfUnitLong, which checks the range.
    @JvmStatic
    fun durationOfUnit(value: Int, unit: TimeUnitShort): Long {
      if (unit <= TimeUnitShort.SECONDS) {
        return durationOfNanos(TimeUnit.NANOSECONDS.convert(value.toLong(), unit.toTimeUnit()))
      }
      return durationOfUnitLong(value.toLong(), unit)
    }

    @JvmStatic
    fun durationOfUnitLong(value: Long, unit: TimeUnitShort): Long {
      val source: TimeUnit = unit.toTimeUnit()
      val nanosUnit = TimeUnit.NANOSECONDS
      // maxInUnit is the largest nanosecond magnitude in the encoding, expressed in the source
      // unit. Values within it are stored exactly as nanoseconds.
      val maxInUnit: Long = source.convert(4611686018426999999L, nanosUnit)
      if (-maxInUnit <= value && value <= maxInUnit) {
        return durationOfNanos(nanosUnit.convert(value, source))
      }
      // Out-of-range values in milliseconds or larger are converted by magnitude and then
      // re-signed. Long.MIN_VALUE is first raised to −Long.MAX_VALUE so that Math.abs cannot
      // overflow.
      if (unit >= TimeUnitShort.MILLISECONDS) {
        val sign: Long = java.lang.Long.signum(value).toLong()
        val magnitude: Long = Math.abs(if (value < -9223372036854775807L) -9223372036854775807L else value)
        return durationOfMillis(CommonUtils.toMillis(magnitude, unit) * sign)
      }
      // Smaller units that overflow the nanosecond range are converted to milliseconds by
      // TimeUnit, which saturates, and then clamped to plus or minus MAX_MILLIS.
      return durationOfMillis(
        RangeUtils.coerceIn(
          TimeUnit.MILLISECONDS.convert(value, source),
          -MAX_MILLIS,
          MAX_MILLIS
        )
      )
    }

    // Uses the non-linear font-scale table for the current font scale when FontScaleTables has
    // one, and a linear converter otherwise.
    @JvmStatic
    fun createDisplayScale(appContext: Context): DisplayDensity {
      val fontScale = appContext.resources.configuration.fontScale
      return DisplayDensity(
        appContext.resources.displayMetrics.density,
        fontScale,
        FontScaleTables.forScale(fontScale) ?: LinearFontScale(fontScale),
      )
    }

    // Produces two characters, high nibble first. Masking with 0x0f after the shift gives index 15
    // for the high nibble of a negative byte such as −1, not a sign-extended index.
    @JvmStatic
    fun toHexByte(value: Byte): String {
      val digits = HexDigits.DIGITS
      return String(charArrayOf(digits[(value.toInt() shr 4) and 0x0f], digits[value.toInt() and 0x0f]))
    }

    // Returns an s_2 wrapping q_2 for an h0_2 resource whose asset kind is n_2.Image. Otherwise it
    // waits for the MRAID markup lookup on the background dispatcher. When no markup is found it
    // builds a static web view. The markup for that view comes from the resource kind: h0_2 assets
    // are wrapped in image or script tags, f0_2 markup is used as is, and g0_2 goes inside an
    // iframe. When markup is found it builds an MRAID view instead. The resulting web view is
    // registered under its hash code and returned with a ViewRelease holding the created objects.
    // It returns null when no web view results.
    @JvmStatic
    suspend fun renderInlineAd(
      resource: i0_2,
      context: Context,
      eventTracker: com.moloco.sdk.internal.services.events.c_2,
      environment: w0_2,
      width: Int,
      height: Int,
      onClick: () -> Unit,
      onError: (Any?) -> Unit,
      option: Boolean,
      inlineInstall: k,
    ): s_2? {
      // width and height reach q_2 only on this image path. The web-view paths below do not pass
      // them along.
      val imageResource = if (resource is h0_2 && resource.a.b == n_2.Image) {
        q_2(resource.a.a, width, height)
      } else {
        null
      }
      if (imageResource != null) {
        return s_2(imageResource, null)
      }

      // filled with MRAID markup when the resource provides one
      val htmlRef = kotlin.jvm.internal.i0_2(0)
      // withContext suspends until the block has run, so htmlRef.c is read below only after the
      // lookup has finished.
      CoroutineHelpers.withContext(
        DispatcherHolder.BACKGROUND,
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid.b_2(htmlRef, resource, null, 7)
      )

      // These holders start empty, and only the branch that creates the matching object fills
      // them. ViewRelease then receives all three, whichever branch ran.
      val mraidRef = kotlin.jvm.internal.i0_2(0)
      val staticRef = kotlin.jvm.internal.i0_2(0)
      val scopeRef = kotlin.jvm.internal.i0_2(0)
      val mraidHtml = htmlRef.c as String?
      val webView: j0_2?
      if (mraidHtml == null) {
        // The static view is built on the application context, not the given context.
        val appContext = context.applicationContext
        val staticView = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.c_2(
          appContext,
          x_2(environment, eventTracker),
          r_2(),
          false,
          50
        )
        staticRef.c = staticView
        // The scope on the main dispatcher owns the click collector and the error watcher. It is
        // stored in scopeRef so that ViewRelease receives it.
        val scope = CoroutineHelpers.createScope(MainDispatch.INSTANCE)
        scopeRef.c = scope
        // Each clickthrough event the static view emits is forwarded to onClick through
        // LockInvoker.
        FlowHelpers.launchIn(
          com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.k(
            staticView.clickthroughEvent,
            LockInvoker(onClick, null, 3),
            2
          ),
          scope
        )
        CoroutineHelpers.launch(
          scope,
          null,
          null,
          com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.e_2(staticView, onError, null, 16),
          3
        )

        val html: String = when (resource) {
          is h0_2 -> {
            val asset = resource.a
            val (prefix, suffix) = when (asset.b) {
              n_2.Image -> "<html><head></head><body style=\"margin:0;padding:0\"><img src=\"" to
                "\" width=\"100%\" style=\"max-width:100%;max-height:100%;\" /></body></html>"

              n_2.Script -> "<script src=\"" to "\"></script>"
            }
            p1_2.g(prefix, asset.a, suffix)
          }

          is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.f0_2 -> resource.a.a

          is g0_2 -> StringHelpers.appendAll(
            StringBuilder("<iframe frameborder=\"0\" scrolling=\"no\" marginheight=\"0\" marginwidth=\"0\" style=\"border: 0px; margin: 0px;\" width=100% height=100% src=\""),
            resource.a.a,
            "\"></iframe>"
          )
        }

        // A failure while loading the markup is logged, and the view is still returned. The
        // viewport meta tag and margin-free style prefixed to the markup make the content fill the
        // view without scrolling.
        try {
          staticView.loadDataWithBaseURL(
            "https://appassets.androidplatform.net",
            "\n        <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> \n        <style> body { margin:0; padding:0; overflow:hidden; } </style>\n        " + html,
            "text/html",
            "utf-8",
            null
          )
        } catch (e: Exception) {
          MolocoLogger.error("BaseWebView", e.toString(), e)
        }
        webView = staticView
      } else {
        // The MRAID path gets its own scope and player. Only the view object is stored in
        // mraidRef. webView stays null when e() does not return a j0_2.
        val firstCallback = DefaultCallback(28)
        val secondCallback = DefaultCallback(28)
        val scope = CoroutineHelpers.createScope(MainDispatch.INSTANCE)
        val player = y02(context, scope, option)
        val mraidView = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.r_2(
          context,
          mraidHtml,
          firstCallback,
          secondCallback,
          onClick,
          onError,
          environment,
          player,
          inlineInstall
        )
        mraidRef.c = mraidView
        webView = mraidView.e() as? j0_2
      }

      val viewId: Int?
      if (webView != null) {
        // The hash code is used as the key in w_2.a and is also the id handed back through p_2.
        // Two live views with the same hash code would share one key.
        val hashCode = webView.hashCode()
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.w_2.a.put(hashCode, webView)
        viewId = hashCode
      } else {
        viewId = null
      }
      // Built before the null check, but returned only together with a registered view.
      val release = ViewRelease(viewId, mraidRef, staticRef, scopeRef, 14)
      return if (viewId != null) {
        s_2(p_2(viewId), release)
      } else {
        null
      }
    }

    @JvmStatic
    fun toHexInt(value: Int): String {
      if (value == 0) {
        return "0"
      }
      val digits = HexDigits.DIGITS
      val charArray = charArrayOf(
        digits[(value shr 28) and 0x0f],
        digits[(value shr 24) and 0x0f],
        digits[(value shr 20) and 0x0f],
        digits[(value shr 16) and 0x0f],
        digits[(value shr 12) and 0x0f],
        digits[(value shr 8) and 0x0f],
        digits[(value shr 4) and 0x0f],
        digits[value and 0x0f],
      )
      val firstNonZero = charArray.indexOfFirst { it != '0' }
      return CharArrays.concatToString(charArray, firstNonZero, charArray.size)
    }

    // Composable countdown drawn as a progress ring with the seconds as a label in a rounded box.
    // It remembers a resumed flag, a saved remaining count and an animated progress value. It runs
    // keyed effects for ticking and for resume changes, and a disposable effect tied to the
    // lifecycle owner. The restart scope re-invokes it with the resolved stroke and owner.
    @JvmStatic
    fun countdownTimer(
      progressColor: Long,
      textColor: Long,
      modifier: UiModifier,
      strokeWidth: Float,
      size: Float,
      onFinished: () -> Unit,
      lifecycleOwner: androidx.lifecycle.LifecycleOwner,
      totalSeconds: Int,
      secondsLeft: Int,
      composer: GroupComposer,
      changed: Int,
    ) {
      var stroke = strokeWidth
      composer.startRestartGroup(-562864551)
      // Each tracked parameter has its own bit field in changed. When the caller left a field as
      // zero, composer.changed fills in a changed or unchanged flag, so every later check sees a
      // definite state.
      var dirty = if ((changed and 6) == 0) {
        (if (composer.changed(progressColor)) 4 else 2) or changed
      } else {
        changed
      }
      if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(textColor)) 32 else 16)
      }
      var dirty2 = (if ((changed and 0x180) == 0) dirty or (if (composer.changed(modifier)) 256 else 128) else dirty) or 0xc00
      if ((changed and 0x6000) == 0) {
        dirty2 = dirty2 or (if (composer.changed(size)) 16384 else 8192)
      }
      if ((changed and 0x30000) == 0) {
        dirty2 = dirty2 or (if (composer.changed(onFinished)) 131072 else 65536)
      }
      if ((changed and 0x180000) == 0) {
        dirty2 = dirty2 or 0x80000
      }
      if ((changed and 0xc00000) == 0) {
        dirty2 = dirty2 or (if (composer.changed(totalSeconds)) 8388608 else 4194304)
      }
      if ((changed and 0x6000000) == 0) {
        dirty2 = dirty2 or (if (composer.changed(secondsLeft)) 67108864 else 33554432)
      }
      val owner: androidx.lifecycle.LifecycleOwner
      // When the dirty flags match the fixed pattern and the composer allows skipping, the whole
      // body is skipped. The caller's lifecycle owner is kept for the restart block.
      if ((dirty2 and 0x2492493) == 38347922 && composer.skipping()) {
        composer.skipToGroupEnd()
        owner = lifecycleOwner
      } else {
        composer.startDefaults()
        val dirty3: Int
        // A set bit 1 in changed with valid defaults keeps the given stroke and owner. Otherwise
        // the defaults apply: a 7f stroke and the owner from LocalLifecycleOwner, which replace
        // the arguments passed in.
        if ((changed and 1) != 0 && !composer.isDefaultsInvalid()) {
          composer.skipToGroupEnd()
          owner = lifecycleOwner
          dirty3 = dirty2 and 0x380000.inv()
        } else {
          stroke = 7f
          owner = composer.consume(LocalLifecycleOwner) as androidx.lifecycle.LifecycleOwner
          dirty3 = dirty2 and 0x380000.inv()
        }
        composer.endDefaults()

        composer.startGroup(1215960328)
        val ownerChanged = composer.changed(owner)
        var resumedValue = composer.rememberedValue()
        val empty = ComposerMarkers.empty
        // The resumed flag starts true and is recreated only when the lifecycle owner changes, so
        // it survives recompositions under the same owner.
        if (ownerChanged || resumedValue === empty) {
          resumedValue = RuntimeHelpers.mutableValueOf(true)
          composer.updateRememberedValue(resumedValue)
        }
        val resumed = resumedValue as MutableValue
        composer.endGroup(false)

        val inputs = arrayOf<Any?>()
        composer.startGroup(1215963943)
        val secondsChanged = composer.changed(secondsLeft)
        var remainingInit = composer.rememberedValue()
        if (secondsChanged || remainingInit === empty) {
          remainingInit = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.b_2(secondsLeft, 1)
          composer.updateRememberedValue(remainingInit)
        }
        val initRemaining = remainingInit as Function0<Any?>
        composer.endGroup(false)
        // The remaining count is restored after recreation through rememberSaved. A new
        // secondsLeft rebuilds only the initializer lambda passed to it.
        val remaining = SaveableHelpers.rememberSaved(inputs, initRemaining, composer, 0) as MutableValue

        composer.startGroup(1215966697)
        var progressValue = composer.rememberedValue()
        // The animatable is created once, from secondsLeft and totalSeconds as they stand at that
        // moment. Later changes reach it through the tick effect, not through recreation.
        if (progressValue === empty) {
          progressValue = AnimationHelpers.animatable(RangeUtils.progressOf(secondsLeft, totalSeconds))
          composer.updateRememberedValue(progressValue)
        }
        val progress = progressValue as AnimatedValue
        composer.endGroup(false)

        val timerKey = UnsignedInt(secondsLeft)
        composer.startGroup(1215977122)
        val tickChanged = composer.changed(remaining) or composer.changed(secondsLeft) or
          composer.changed(totalSeconds) or composer.changed(progress) or composer.changed(onFinished)
        var tickEffect = composer.rememberedValue()
        if (tickChanged || tickEffect === empty) {
          tickEffect = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.h_2(
            secondsLeft,
            totalSeconds,
            progress,
            onFinished,
            remaining,
            null,
            1
          )
          composer.updateRememberedValue(tickEffect)
        }
        val tick = tickEffect as Function2<Any?, Any?, Any?>
        composer.endGroup(false)
        // The tick effect restarts whenever secondsLeft changes, because the UnsignedInt wrapper
        // of that value is the effect key.
        RuntimeHelpers.runEffect(timerKey, composer, tick)

        val isResumed = resumed.getValue() as Boolean
        composer.startGroup(1216010844)
        val resumedChanged = composer.changed(resumed) or composer.changed(progress)
        var resumeEffect = composer.rememberedValue()
        if (resumedChanged || resumeEffect === empty) {
          resumeEffect = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.i_2(
            progress,
            resumed,
            null,
            1
          )
          composer.updateRememberedValue(resumeEffect)
        }
        val onResumeChange = resumeEffect as Function2<Any?, Any?, Any?>
        composer.endGroup(false)
        // Keyed on the current resumed value, so the effect restarts each time the flag flips.
        RuntimeHelpers.runEffect(isResumed, composer, onResumeChange)

        composer.startGroup(1216015257)
        val observerChanged = composer.changed(resumed) or composer.changed(progress) or composer.changed(owner)
        var observerValue = composer.rememberedValue()
        if (observerChanged || observerValue === empty) {
          observerValue = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.c_2(
            owner,
            progress,
            resumed,
            1
          )
          composer.updateRememberedValue(observerValue)
        }
        val lifecycleObserver = observerValue as Function1<Any?, Any?>
        composer.endGroup(false)
        // The disposable effect is keyed on the owner. Its setup receives owner, progress and the
        // resumed flag, so the lifecycle hook is rebuilt when the owner changes.
        RuntimeHelpers.disposableEffect(owner, lifecycleObserver, composer)

        val alignment = Alignments.center
        val container = androidx.compose.foundation.a_2.b(
          androidx.compose.ui.graphics.a_2.c(
            androidx.compose.foundation.layout.b_2.i(modifier, size),
            RoundedShapes.rounded(20),
            518143
          ),
          ColorValues.withAlpha(ColorValues.BASE_COLOR, 0.9f),
          RoundedShapes.FULL_ROUND
        )
        composer.startGroup(1216045352)
        // Wrapping the semantics lambda in remember keeps the same instance across recompositions,
        // so the tagged modifier stays equal between frames.
        val containerTagChanged = composer.changed("timer_container")
        var containerTag = composer.rememberedValue()
        if (containerTagChanged || containerTag === empty) {
          containerTag = ActionRunner(26)
          composer.updateRememberedValue(containerTag)
        }
        val containerSemantics = containerTag as Function1<Any?, Any?>
        composer.endGroup(false)
        val taggedContainer = SemanticsHelpers.applySemantics(container, containerSemantics)

        // box layout node holding the progress ring and the label
        composer.startGroup(733328855)
        // The code from here to the label emits the Box layout node by hand. The node must be
        // created while inserting and reused otherwise, and policy, density and direction are set
        // before the child content.
        val boxPolicy = BoxPolicies.rememberPolicy(alignment, false, composer, 6)
        composer.startGroup(-1323940314)
        val density = composer.consume(PlatformLocals.density) as ScreenDensity
        val direction = composer.consume(PlatformLocals.layoutDirection) as TextDirection
        val viewSettings = composer.consume(PlatformLocals.viewConfiguration) as ViewSettings
        val factory = NodeSetters.factory
        val content = ModifierUtils.materializerOf(taggedContainer)
        composer.startNode()
        if (composer.inserting) {
          composer.createNode(factory)
        } else {
          composer.useNode()
        }
        composer.expectingNode = false
        ComposeEffects.setNodeValue(boxPolicy, composer, NodeSetters.setPolicy)
        ComposeEffects.setNodeValue(density, composer, NodeSetters.setDensity)
        ComposeEffects.setNodeValue(direction, composer, NodeSetters.setDirection)
        content.invoke(
          SharedHelpers.updaterFor(composer, viewSettings, NodeSetters.setConfiguration, composer),
          composer,
          0
        )
        composer.startGroup(2058660585)
        composer.startGroup(-2137368960)

        // The draw lambda is rebuilt only when a color, the stroke or the progress object changes,
        // which avoids a needless redraw.
        composer.startGroup(1205651458)
        val drawChanged = composer.changed(progressColor) or composer.changed(stroke) or
          composer.changed(progress) or composer.changed(textColor)
        var drawValue = composer.rememberedValue()
        if (drawChanged || drawValue === empty) {
          val drawStep = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.k(
            progressColor,
            stroke,
            progress,
            textColor
          )
          composer.updateRememberedValue(drawStep)
          drawValue = drawStep
        }
        val draw = drawValue as Function1<Any?, Any?>
        composer.endGroup(false)
        com.moloco.sdk.internal.publisher.j0_2.b(6, composer, draw, androidx.compose.foundation.layout.b_2.b)

        // the seconds are shown as an unsigned value
        val label = java.lang.Long.toString(secondsLeft.toLong() and 0xffffffffL, 10)
        val textStyle = (composer.consume(TypeScaleLocal.LOCAL) as TypeScale).labelStyle
        val textSize = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.a_2.b
        composer.startGroup(1205686792)
        val textTagChanged = composer.changed("countdown_timer_text")
        var textTag = composer.rememberedValue()
        if (textTagChanged || textTag === empty) {
          textTag = ActionRunner(27)
          composer.updateRememberedValue(textTag)
        }
        val textSemantics = textTag as Function1<Any?, Any?>
        composer.endGroup(false)
        TextComponent.text(
          label,
          SemanticsHelpers.applySemantics(Modifiers.empty, textSemantics),
          textColor,
          textSize,
          null,
          null,
          0L,
          TextAlignValue(3),
          0L,
          0,
          false,
          1,
          null,
          textStyle,
          composer,
          ((dirty3 shl 3) and 0x380) or 0xc00,
          3072,
          24048
        )
        // Closes the groups opened for the box and its content. The calls stay paired with the
        // starts above, and any change to either side must keep them balanced.
        GroupEnder.endGroups(composer, false, false, true, false)
        composer.endGroup(false)
      }
      // endRestartGroup returns null when nothing was read that could trigger recomposition.
      // Otherwise the update block recomposes with the same arguments and the original changed
      // flags.
      val scope = composer.endRestartGroup()
      if (scope != null) {
        scope.updateBlock = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.l_2(
          progressColor,
          textColor,
          modifier,
          stroke,
          size,
          onFinished,
          owner,
          totalSeconds,
          secondsLeft,
          changed
        )
      }
    }

    // A null context is ignored. Android requires FLAG_ACTIVITY_NEW_TASK when an activity is
    // started from a non-Activity context, so the flag is added then, changing the caller's
    // intent. ActivityNotFoundException is left to the caller.
    @JvmStatic
    fun startActivitySafely(
      context: Context?,
      intent: Intent,
    ) {
      if (context != null) {
        val contextWrapper = context as? Activity
        if (contextWrapper == null) {
          intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
      }
    }

    // Adds two millisecond values, keeping infinite values and clamping finite sums.
    @JvmStatic
    fun addDurationSaturated(a: Long, b: Long): Long {
      // Treats plus or minus MAX_MILLIS as infinities. Two finite values are added and clamped, an
      // infinite operand wins over a finite one, and infinities of the same sign return a. For
      // example, MAX_MILLIS plus 5 is MAX_MILLIS, and 3 plus −MAX_MILLIS is −MAX_MILLIS.
      if (a != MAX_MILLIS && a != -MAX_MILLIS) {
        if (b != MAX_MILLIS && b != -MAX_MILLIS) {
          return RangeUtils.coerceIn(
            a + b,
            -MAX_MILLIS,
            MAX_MILLIS
          )
        }
        return b
      }
      if (-MAX_MILLIS < b && b < MAX_MILLIS) {
        return a
      }
      // The sign bit of a xor b is clear only when both infinities share a sign.
      if ((b xor a) >= 0L) {
        return a
      }
      // infinities of opposite sign
      return 9223372036854759646L
    }

    // Opens a URL outside the app. intent: and android-app URIs are parsed into intents, and all
    // other URLs become a view intent. Parse failures, a missing handler and
    // ActivityNotFoundException are all rethrown as url.c_2.
    @JvmStatic
    fun launchExternalUrl(
      context: Context,
      url: String,
    ) {
      val intent = if (url.startsWith("intent:") || url.startsWith("android-app")) {
        try {
          // The intent defaults to a view action and is marked browsable. Clearing component and
          // selector means only intent-filter matching can choose the target, never a class named
          // in the URI.
          Intent.parseUri(url, Intent.URI_INTENT_SCHEME or Intent.URI_ANDROID_APP_SCHEME).apply {
            if (action == null) {
              action = Intent.ACTION_VIEW
            }
            addCategory(Intent.CATEGORY_BROWSABLE)
            component = null
            selector = null
          }
        } catch (e: URISyntaxException) {
          throw com.velvovik.adapters.exchange.rendering.utils.url.c_2(e)
        }
      } else {
        val parsedUrl = Uri.parse(url)
        val browserIntent = Intent(Intent.ACTION_VIEW, parsedUrl)

        // Store links on the play.google.com host are pinned to the store app's package instead of
        // offering a browser.
        if ("play.google.com" == parsedUrl.host) {
          browserIntent.`package` = "com.android.vending"
        }
        browserIntent
      }

      // Checking resolveActivity first lets a missing handler surface as url.c_2 with the URL in
      // its message.
      if (context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
        try {
          startActivitySafely(context, intent)
        } catch (e: ActivityNotFoundException) {
          throw com.velvovik.adapters.exchange.rendering.utils.url.c_2(e)
        }
      } else {
        throw com.velvovik.adapters.exchange.rendering.utils.url.c_2(
          "launchApplicationUrl: Failure. No activity was found to handle action for $url"
        )
      }
    }

    // A byteCount of 0 returns true. The bounds are not checked here, so a region past either
    // array's end throws ArrayIndexOutOfBoundsException.
    @JvmStatic
    fun regionMatches(
      a: ByteArray,
      aOffset: Int,
      b: ByteArray,
      bOffset: Int,
      byteCount: Int
    ): Boolean {
      for (i in 0 until byteCount) {
        if (a[i + aOffset] != b[i + bOffset]) {
          return false
        }
      }
      return true
    }

    // Returns the raw text after "browser_fallback_url=" up to the next ';' or the end. No
    // percent-decoding is done. For example, "...;S.browser_fallback_url=abc;end" gives "abc". It
    // returns null when the tag is absent.
    @JvmStatic
    fun extractFallbackUrl(intentSchemeUrl: String): String? {
      val browserFallbackUrlTag = "browser_fallback_url="

      var fallbackUrl: String? = null
      val startIndex = intentSchemeUrl.indexOf(browserFallbackUrlTag)
      if (startIndex != -1) {
        val separatorIndex = intentSchemeUrl.indexOf(';', startIndex + browserFallbackUrlTag.length)
        fallbackUrl = if (separatorIndex != -1) {
          intentSchemeUrl.substring(startIndex + browserFallbackUrlTag.length, separatorIndex)
        } else {
          intentSchemeUrl.substring(startIndex + browserFallbackUrlTag.length)
        }
      }
      return fallbackUrl
    }

    // Builds the message for an index already known to be out of range. A negative index is
    // described first, then an index greater than a non-negative size. A negative size is reported
    // through Throws.illegalArgument instead.
    @JvmStatic
    fun checkIndexMessage(index: Int, size: Int, desc: String): String? {
      if (index < 0) {
        return CommonUtils.lenientFormat("%s (%s) must not be negative", desc, index)
      } else if (size >= 0) {
        return CommonUtils.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size)
      } else {
        Throws.illegalArgument(p1_2.d(size, "negative size: "))
        return null
      }
    }

    // Web URLs open in AdBrowserActivity when that activity resolves. URLs on the store host, or
    // carrying the "cas_open_in_browser" marker, go outside the app instead.
    @JvmStatic
    fun openInAppBrowser(
      broadcastId: Int,
      context: Context,
      url: String,
    ) {
      val eligibleForInAppBrowser = url.startsWith("http") &&
        !url.contains("play.google.com") &&
        !url.contains("cas_open_in_browser")
      val intent = Intent(context, AdBrowserActivity::class.java)
      if (eligibleForInAppBrowser &&
        context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null
      ) {
        intent.putExtra("EXTRA_URL", url)
        intent.putExtra("densityScalingEnabled", false)
        intent.putExtra("EXTRA_ALLOW_ORIENTATION_CHANGES", true)
        intent.putExtra("EXTRA_SHOULD_FIRE_EVENTS", true)
        intent.putExtra("EXTRA_BROADCAST_ID", broadcastId)
        startActivitySafely(context, intent)
        return
      }
      // runCatching swallows every failure from the external launch, so this fallback never
      // throws.
      runCatching {
        launchExternalUrl(context, url)
      }
    }

    @JvmStatic
    fun <T> buildCharTree(
      entries: List<T>,
      getLength: (T) -> Int,
      charAt: (T, Int) -> Char,
    ): CharTree? {
      // When the list is empty, maxByOrNull gives null and the code falls through to
      // Failures.fail.
      val longest = entries.maxByOrNull { getLength(it) }
      if (longest != null) {
        getLength(longest)
        if (entries.any { getLength(it) == 0 }) {
          Throws.illegalArgument("There should be no empty entries")
          return null
        }
        val children = ArrayList<CharNode>()
        buildCharTreeLevel(children, entries, 0, getLength, charAt)
        children.trimToSize()
        val root = CharNode('\u0000', EmptyItems.INSTANCE, children)
        return CharTree(root)
      }
      Failures.fail("Unable to build char tree from an empty list")
      return null
    }

    @JvmStatic
    fun gzipCompress(data: ByteArray): ByteArray {
      val bytes = ByteArrayOutputStream(data.size)
      // use closes the gzip stream, which writes the trailer before toByteArray is called. Reading
      // the bytes inside the block would give incomplete output.
      GZIPOutputStream(bytes).use {
        it.write(data)
      }
      return bytes.toByteArray()
    }

    // Groups entries by their character at index current, keeping the order in which characters
    // first appear. For entries "ab", "ac" and "b", it creates node 'a' with children 'b' and 'c',
    // and node 'b' holding the entry "b".
    @JvmStatic
    fun <T> buildCharTreeLevel(
      nodes: ArrayList<CharNode>,
      entries: List<T>,
      current: Int,
      getLength: (T) -> Int,
      charAt: (T, Int) -> Char,
    ) {
      val levelBuckets = LinkedHashMap<Char, MutableList<T>>()
      for (entry in entries) {
        val key = charAt(entry, current)
        var bucket = levelBuckets[key]
        if (bucket == null) {
          bucket = ArrayList()
          levelBuckets[key] = bucket
        }
        bucket.add(entry)
      }
      for ((key, words) in levelBuckets) {
        val next = current + 1
        val children = ArrayList<CharNode>()
        // Only entries longer than next go deeper, so charAt is never called past the end of an
        // entry.
        buildCharTreeLevel(children, words.filter { getLength(it) > next }, next, getLength, charAt)
        children.trimToSize()
        // Entries that end exactly at this character are attached to this node as complete words.
        nodes.add(CharNode(key, words.filter { getLength(it) == next }, children))
      }
    }

    // Java's formatter treats a negative byte as unsigned for %x, so −1 becomes "ff". Output is
    // lowercase, two characters per byte.
    @JvmStatic
    fun toHexString(bytes: ByteArray): String {
      val builder = StringBuilder(bytes.size * 2)
      for (i in bytes.indices) {
        builder.append(String.format("%02x", bytes[i]))
      }
      return builder.toString()
    }

    // Returns null without a handler. The proxy uses this class's class loader and implements only
    // the given interface.
    @JvmStatic
    fun newProxy(type: Class<*>, handler: InvocationHandler?): Any? {
      if (handler == null) {
        return null
      }
      return type.cast(Proxy.newProxyInstance(AdUtils::class.java.classLoader, arrayOf(type), handler))
    }

    // The argument order differs from checkArgument: the value comes first and the condition last.
    @JvmStatic
    fun checkArgumentLong(value: Long, errorMessageTemplate: String, expression: Boolean) {
      if (!expression) {
        Throws.illegalArgument(CommonUtils.lenientFormat(errorMessageTemplate, value))
      }
    }

    @JvmStatic
    fun checkArgument(expression: Boolean) {
      if (!expression) {
        Errors.illegalArgument()
      }
    }

    @JvmStatic
    fun checkArgument(expression: Boolean, errorMessageTemplate: String, errorMessageArg: Any?) {
      if (!expression) {
        Throws.illegalArgument(CommonUtils.lenientFormat(errorMessageTemplate, errorMessageArg))
      }
    }

    // An index is valid when 0 <= index < size. A non-negative index with a negative size is
    // reported through Throws.illegalArgument. Every other failure throws
    // IndexOutOfBoundsException, with the negative-index message taking precedence.
    @JvmStatic
    fun checkElementIndex(index: Int, size: Int) {
      if (index >= 0 && index < size) {
        return
      }
      val message: String
      if (index >= 0) {
        if (size < 0) {
          Throws.illegalArgument(p1_2.d(size, "negative size: "))
          return
        }
        message = CommonUtils.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size)
      } else {
        message = CommonUtils.lenientFormat("%s (%s) must not be negative", "index", index)
      }
      throw IndexOutOfBoundsException(message)
    }

    // The message is formatted only when future is null, so a valid call pays no formatting cost.
    @JvmStatic
    fun checkFutureNotNull(future: ListenableFuture<*>?, errorMessageArg: Any?, errorMessageTemplate: String) {
      if (future != null) {
        return
      }
      Checks.nullPointer(CommonUtils.lenientFormat(errorMessageTemplate, errorMessageArg))
    }

    @JvmStatic
    fun checkNotNullMessage(value: Any?, errorMessage: String) {
      if (value != null) {
        return
      }
      Checks.nullPointer(errorMessage)
    }

    // Or-ing offset and byteCount tests both for negative values in one comparison. Comparing size
    // − offset with byteCount avoids the overflow that offset + byteCount could cause. For
    // example, size 10, offset 8 and byteCount 3 gives 2 < 3, so it throws.
    @JvmStatic
    fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
      if ((offset or byteCount) < 0L || offset > size || size - offset < byteCount) {
        throw ArrayIndexOutOfBoundsException(
          com.applovin.impl.adview.w_2.l(
            byteCount,
            " byteCount=",
            StringBuilders.withNumber(size, "size=", " offset=").append(offset)
          )
        )
      }
    }

    // A position may equal size, so the valid range is 0..size inclusive, one wider than
    // checkElementIndex allows.
    @JvmStatic
    fun checkPositionIndex(index: Int, size: Int) {
      if (index >= 0 && index <= size) {
        return
      }
      Failures.indexOutOfBounds(checkIndexMessage(index, size, "index"))
    }

    // The message names whichever bound is wrong, checking the start first, then the end, then
    // their order.
    @JvmStatic
    fun checkPositionIndexes(start: Int, end: Int, size: Int) {
      if (start < 0 || end < start || end > size) {
        throw IndexOutOfBoundsException(
          if (start >= 0 && start <= size) {
            if (end >= 0 && end <= size) {
              CommonUtils.lenientFormat("end index (%s) must not be less than start index (%s)", end, start)
            } else {
              checkIndexMessage(end, size, "end index")
            }
          } else {
            checkIndexMessage(start, size, "start index")
          }
        )
      }
    }

    @JvmStatic
    fun checkState(errorMessage: String, expression: Boolean) {
      if (!expression) {
        Throws.illegalState(errorMessage)
      }
    }

    // Overflow happens only when a and b share a sign and the result's sign differs. For example,
    // Long.MAX_VALUE + 1 throws, while Long.MAX_VALUE + (−1) does not.
    @JvmStatic
    fun checkedAdd(a: Long, b: Long): Long {
      val result = a + b
      if (!((a xor b) < 0L || (a xor result) >= 0L)) {
        throw ArithmeticException(
          StringHelpers.finishWith(b, ")", StringBuilders.withNumber(a, "overflow: checkedAdd(", ", "))
        )
      }
      return result
    }

    // Converts through Int, then checks that the round trip gives the same value. For example, 65
    // becomes 'A', while 70000 truncates to 4464 and fails the check.
    @JvmStatic
    fun toCharChecked(value: Long): Char {
      val result = value.toInt().toChar()
      checkArgumentLong(value, "Out of range: %s", result.code.toLong() == value)
      return result
    }

    // At least one handler is required, and an empty call is reported as a failed requirement.
    @JvmStatic
    fun combineHandlers(vararg handlers: (Any?) -> Any?): com.velvovik.internal.mediation.j_2? {
      if (handlers.size > 0) {
        return com.velvovik.internal.mediation.j_2(handlers, 3)
      }
      Throws.illegalArgument("Failed requirement.")
      return null
    }

    // The same reference, including two nulls, compares as 0. Otherwise null sorts before any
    // value.
    @JvmStatic
    fun compareNullable(a: Comparable<Any?>?, b: Comparable<Any?>?): Int {
      if (a === b)
        return 0
      if (a == null)
        return -1
      if (b == null)
        return 1
      return a.compareTo(b)
    }

    // An IntArray is widened into a new LongArray. A LongArray is returned as the same instance,
    // so later writes affect the caller's array. Any other value gives null.
    @JvmStatic
    fun toLongArray(
      value: Serializable?
    ): LongArray? {
      if (value is IntArray) {
        return LongArray(value.size) { value[it].toLong() }
      }
      return if (value is LongArray) value else null
    }

    // Integer division with a chosen rounding mode, adjusting the truncated quotient by one toward
    // the right side. A zero q throws ArithmeticException at the first division. For example, 7 /
    // 2 with HALF_EVEN is a tie on the odd quotient 3, so it rounds to 4. −7 / 2 with FLOOR gives
    // −3 with remainder −1 and rounds to −4.
    @JvmStatic
    fun divide(p: Long, q: Long, mode: RoundingMode): Long {
      val div = p / q
      val rem = p - q * div
      if (rem == 0L) {
        return div
      }
      // +1 when p and q have the same sign, -1 otherwise
      val signum = ((p xor q) shr 63).toInt() or 1
      val increment: Boolean = when (mode) {
        RoundingMode.UNNECESSARY -> {
          if (rem != 0L) {
            throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
          }
          false
        }

        RoundingMode.DOWN -> false
        RoundingMode.FLOOR -> signum < 0
        RoundingMode.UP -> true
        RoundingMode.CEILING -> signum > 0
        RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
          val absRem = Math.abs(rem)
          // The sign of this value compares |rem| with |q| − |rem|, which tells whether the
          // remainder is above, at or below half the divisor, without computing q / 2.
          val cmpRemToHalfDivisor = absRem - (Math.abs(q) - absRem)
          if (cmpRemToHalfDivisor == 0L) {
            mode == RoundingMode.HALF_UP || (mode == RoundingMode.HALF_EVEN && (1L and div) != 0L)
          } else {
            cmpRemToHalfDivisor > 0L
          }
        }

        else -> {
          Errors.assertionError()
          return 0L
        }
      }
      return if (increment) div + signum else div
    }
  }
}
