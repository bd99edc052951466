/*
 * Top-level helpers for integer scaling, for applying a visibility state to fragment views, and
 * for building strings, maps and spans. The ViewUtils object exposes several of them again under
 * static names for Java callers and adds a helper for window-inset padding. Most string helpers
 * append to a StringBuilder passed in and return its text, so that builder keeps what was
 * appended.
 */
package app.view

import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.a_2
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerViewLabels
import app.core.AddonStatusMapper
import app.dispatch2.Descriptor
import app.validation.Validator
import com.ironsource.adqualitysdk.sdk.StringFog
import com.ironsource.adqualitysdk.sdk.i.u3d9
import java.util.Collections
import kotlin.jvm.internal.ReflectionFactory

/**
 * Multiplying before dividing makes the truncation happen once. For example, ratio 3, range 10,
 * denominator 4 and offset 5 give 30/4+5 = 12. Large inputs can overflow the product.
 */
fun view_scaleAndOffset(ratio: Int, rangeSize: Int, denominator: Int, offset: Int): Int =
    (ratio * rangeSize) / denominator + offset

/**
 * Applies the given visibility state to the view, adding it to or removing it from its container.
 */
fun applyVisibility(mode: Int, view: View, container: ViewGroup) {
    // AddonStatusMapper.ordinal turns mode into a case. Case 0 detaches the view from its parent,
    // and case 1 attaches it to container if needed and shows it. Case 2 sets GONE, case 3 sets
    // INVISIBLE, and any other value does nothing.
    when (AddonStatusMapper.ordinal(mode)) {
        0 -> {
            val parent = view.parent as? ViewGroup
            if (parent != null) {
                if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                    view.toString()
                    parent.toString()
                }
                parent.removeView(view)
            }
        }
        1 -> {
            if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                view.toString()
            }
            // A view already inside any ViewGroup stays where it is, even if that is not
            // container; addView would throw for a child that already has a parent.
            if (view.parent !is ViewGroup) {
                if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                    view.toString()
                    container.toString()
                }
                container.addView(view)
            }
            view.visibility = View.VISIBLE
        }
        3 -> {
            if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                view.toString()
            }
            view.visibility = View.INVISIBLE
        }
        2 -> {
            if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                view.toString()
            }
            view.visibility = View.GONE
        }
        else -> Unit
    }
}

/**
 * For example, value 1 has 31 leading zeros, so multiplier 1 and base 32 give 1. Value 0 has 32
 * leading zeros, which gives 0.
 */
fun leadingZerosOffset(value: Int, multiplier: Int, base: Int): Int =
    base - Integer.numberOfLeadingZeros(value) * multiplier

/**
 * Dividing first drops the remainder before scaling. For example, value 7, divisor 2, multiplier 3
 * and offset 1 give 3*3+1 = 10. Divisor 0 throws ArithmeticException.
 */
fun divideScaleAndOffset(value: Int, divisor: Int, multiplier: Int, offset: Int): Int =
    value / divisor * multiplier + offset

/**
 * Works like leadingZerosOffset, but for a Long, where 0 has 64 leading zeros. For example, value
 * 8 has 60 leading zeros, so multiplier 1 and base 64 give 4.
 */
fun longLeadingZerosOffset(multiplier: Int, base: Int, value: Long): Int =
    base - java.lang.Long.numberOfLeadingZeros(value) * multiplier

/**
 * The name only goes to Validator; the Descriptor comes from fixed arguments and is the same for
 * every name that passes.
 */
fun createDescriptor(name: String): Descriptor {
    Validator.validate(name)
    return Descriptor(0.toByte(), 12)
}

fun newManagerRecord(manager: FragmentManager, target: FragmentManager): a_2 = a_2(target)

/**
 * Moves the iterator on by one element and returns, without throwing, a new ClassCastException. A
 * null element makes !! throw NullPointerException, and an exhausted iterator throws from next.
 */
fun nextAsClassCastException(iterator: Iterator<*>): ClassCastException {
    iterator.next()!!
    return ClassCastException()
}

/**
 * An offsetFromEnd of 1 gives the last element. An offset of 0, or one above the size, throws
 * IndexOutOfBoundsException.
 */
fun elementFromEnd(offsetFromEnd: Int, list: List<*>): Any? = list[list.size - offsetFromEnd]

/**
 * A null suffix is appended as the text "null", like every null String these helpers append.
 */
fun appendLongAndBuild(value: Long, suffix: String?, builder: StringBuilder): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

fun appendExceptionLabel(view: RecyclerView, builder: StringBuilder): String {
    builder.append(RecyclerViewLabels.exceptionLabel(view))
    return builder.toString()
}

fun concatClass(type: Class<*>?, prefix: String): String = StringBuilder(prefix).append(type).toString()

fun concatObject(value: Any?, prefix: String): String = StringBuilder(prefix).append(value).toString()

fun concatFragment(prefix: String, fragment: Fragment?, suffix: String?): String =
    StringBuilder(prefix).append(fragment).append(suffix).toString()

/**
 * This uses the fully qualified runtime class name; for example, an Integer gives
 * "java.lang.Integer" followed by the suffix.
 */
fun classNameWithSuffix(suffix: String, number: Number): String = number.javaClass.name + suffix

fun joinViaBuilder(first: String?, second: String?, last: String?): String =
    u3d9.ﾒ(first, second, StringBuilder(), last)

fun concatBoolean(prefix: String, value: Boolean): String = StringBuilder(prefix).append(value).toString()

fun appendLongAndChar(builder: StringBuilder, value: Long, suffix: Char): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

fun appendTwoAndBuild(builder: StringBuilder, first: String?, second: String?): String {
    builder.append(first)
    builder.append(second)
    return builder.toString()
}

/**
 * simpleName is null for anonymous classes, and it is then appended as "null".
 */
fun appendSimpleClassName(factory: ReflectionFactory, type: Class<*>, builder: StringBuilder, suffix: Char): String {
    builder.append(factory.getOrCreateKotlinClass(type).simpleName as Any?)
    builder.append(suffix)
    return builder.toString()
}

/**
 * The order is prefix, first, second, number, last; for example, number 7 with "a", "b", "c", "d"
 * gives "abc7d".
 */
fun startBuilder(number: Int, prefix: String, first: String?, second: String?, last: String?): StringBuilder =
    StringBuilder(prefix).append(first).append(second).append(number).append(last)

fun builderOf(text: String?): StringBuilder = StringBuilder().append(text)

/**
 * If the two keys are equal, the second value replaces the first and the map holds one entry.
 */
fun mapOfTwo(firstKey: String?, firstValue: String?, secondKey: String?, secondValue: String?): HashMap<String?, String?> {
    val map = HashMap<String?, String?>()
    map[firstKey] = firstValue
    map[secondKey] = secondValue
    return map
}

/**
 * Each call returns a new, empty map. Iterating it still needs the caller to synchronize on the
 * map.
 */
fun newSynchronizedMap(): MutableMap<Any?, Any?> = Collections.synchronizedMap(HashMap<Any?, Any?>())

/**
 * Each call adds a new StyleSpan, so repeated calls on one range stack spans instead of replacing
 * them.
 */
fun setStyleSpan(style: Int, builder: SpannableStringBuilder, start: Int, end: Int, flags: Int) {
    builder.setSpan(StyleSpan(style), start, end, flags)
}

fun setUnderlineSpan(builder: SpannableStringBuilder, start: Int, end: Int, flags: Int) {
    builder.setSpan(UnderlineSpan(), start, end, flags)
}

/**
 * Unlike the other append helpers this returns nothing, so the caller reads the builder
 * afterwards. The appended text is whatever StringFog.decrypt returns for the given arguments.
 */
fun appendDecrypted(prefix: String?, encrypted: String?, builder: StringBuilder, key: String?) {
    builder.append(prefix)
    builder.append(StringFog.decrypt(encrypted, key))
}

/**
 * The helpers above under the names their callers use (`ViewUtils.x` from Java and Kotlin), plus
 * the few joins and the insets helper that callers need and the file did not hold.
 */
object ViewUtils {
    @JvmStatic
    fun numberClassName(suffix: String, number: Number): String = classNameWithSuffix(suffix, number)

    @JvmStatic
    fun appendTwo(builder: StringBuilder, first: String?, second: String?): String =
        appendTwoAndBuild(builder, first, second)

    @JvmStatic
    fun appendToString(builder: StringBuilder, first: String?, second: String?): String =
        appendTwoAndBuild(builder, first, second)

    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, first: String?, second: String?): String =
        appendTwoAndBuild(builder, first, second)

    /**
     * The leading Long argument selects this overload; the result is the same as finishWithLong.
     */
    @JvmStatic
    fun appendAndBuild(value: Long, suffix: String?, builder: StringBuilder): String =
        appendLongAndBuild(value, suffix, builder)

    @JvmStatic
    fun finishWithLong(value: Long, suffix: String?, builder: StringBuilder): String =
        appendLongAndBuild(value, suffix, builder)

    @JvmStatic
    fun appendLongChar(builder: StringBuilder, value: Long, suffix: Char): String =
        appendLongAndChar(builder, value, suffix)

    /**
     * This chains on builder directly, so value is appended through its toString, with null
     * written as "null".
     */
    @JvmStatic
    fun finishWith(builder: StringBuilder, value: Any?, suffix: String?): String =
        builder.append(value).append(suffix).toString()

    @JvmStatic
    fun appendAndFinish(builder: StringBuilder, value: Any?, suffix: String?): String =
        builder.append(value).append(suffix).toString()

    @JvmStatic
    fun beginTransaction(manager: FragmentManager, target: FragmentManager): a_2 = newManagerRecord(manager, target)

    @JvmStatic
    fun unexpectedElement(iterator: Iterator<*>): ClassCastException = nextAsClassCastException(iterator)

    @JvmStatic
    fun builderOf(text: String?): StringBuilder = app.view.builderOf(text)

    @JvmStatic
    fun startBuilder(number: Int, prefix: String, first: String?, second: String?, last: String?): StringBuilder =
        app.view.startBuilder(number, prefix, first, second, last)

    @JvmStatic
    fun newSynchronizedMap(): MutableMap<Any?, Any?> = app.view.newSynchronizedMap()

    /** Pads the view by the system bars' insets (and the keyboard's, with includeIme) on top of its own padding. */
    @JvmStatic
    fun applyInsets(view: View, includeIme: Boolean) {
        // The view's current padding is captured once here and handed to the listener as its base.
        ViewCompat.setOnApplyWindowInsetsListener(view, app.worlds.InsetsPaddingListener(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom, includeIme))
        // Requesting insets makes them dispatch again, so the new listener runs without waiting
        // for the next change.
        ViewCompat.requestApplyInsets(view)
    }
}
