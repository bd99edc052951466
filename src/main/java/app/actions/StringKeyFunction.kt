/*
 * Binds one string to an action number and applies it to the single argument given to invoke.
 * Depending on the number, the string is written into preferences, joined with the argument,
 * compared against a key read from the argument, or passed on with queued work. The comparing
 * branches return a Boolean, and the rest return null, Unit or the joined string.
 */
package app.actions

import com.talderex.buildingsformcpe.BuildingOnline
import com.talderex.buildingsformcpe.BuildingsTabsActivity

import e2.t_2

import app.dispatch9.z_2

import app.buildings.DispatchingLambda
import app.buildings.kf_2
import app.buildings.u3_2
import app.buildings.SocialRepository
import app.buildings.x3_2

/**
 * One-argument callback bound to a string [value]; [action] selects the behaviour.
 */
class StringKeyFunction : (Any?) -> Any? {

    @JvmField
    val action: Int

    @JvmField
    val value: String

    /**
     * owner is not kept; this form always builds action 0.
     */
    constructor(owner: DailyPrefs, value: String) {
        action = 0
        this.value = value
    }

    override fun invoke(o: Any?): Any? {
        return when (action) {
            // Stores value under valueKey, then passes prefs and value to storeValue, and returns
            // null.
            0 -> {
                val prefs = o as androidx.datastore.preferences.core.MutablePreferences
                prefs[DailyPrefs.valueKey] = value
                DailyPrefs.storeValue(prefs, value)
                null
            }
            1 -> {
                val part = o as String
                // If part is blank, the longer string wins and a tie goes to part. Otherwise
                // part is appended, so "ab" and "cd" give "abcd".
                var result = value
                if (part.isBlank()) {
                    if (part.length >= result.length) {
                        result = part
                    }
                } else {
                    result = result + part
                }
                result
            }
            // Calls t_2.a and then t_2.c with the same receiver and value.
            2 -> {
                val receiver = o as e2.h_2
                t_2.a(receiver, value)
                t_2.c(receiver, value)
                Unit
            }
            3 -> (o as u3_2).c() == value
            4 -> {
                // A null building gives null == value, which is false because value is a non-null
                // String.
                val building = o as BuildingOnline?
                building?.key == value
            }
            5 -> {
                val entry = o as Map.Entry<*, *>
                (entry.key as kf_2).a == value
            }
            // Wraps value and the result in DispatchingLambda action 5 and queues it through
            // SocialRepository.enqueue.
            6 -> {
                val result = o as Result<*>
                SocialRepository.enqueue(DispatchingLambda(5, value, result))
                Unit
            }
            else -> {
                // Every action outside 0 to 6 lands here: value is added to requestedKeys before
                // x3_2.i is called with it and z_2(12).
                BuildingsTabsActivity.requestedKeys.add(value)
                x3_2.i(value, z_2(12))
                Unit
            }
        }
    }

    /**
     * Takes the action explicitly, unlike the DailyPrefs form.
     */
    constructor(value: String, action: Int) {
        this.action = action
        this.value = value
    }
}
