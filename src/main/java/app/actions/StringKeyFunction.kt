package app.actions

import app.dispatch3.p_2

import com.talderex.buildingsformcpe.BuildingOnline
import com.talderex.buildingsformcpe.BuildingsTabsActivity

import ct.c0_2

import e2.t_2

import app.dispatch9.z_2

import app.buildings.d4_2
import app.buildings.kf_2
import app.buildings.u3_2
import app.buildings.vf_2
import app.buildings.x3_2

/**
 * One-argument callback bound to a string [value]; [action] selects the behaviour.
 */
class StringKeyFunction : st.l_2 {

    @JvmField
    val action: Int

    @JvmField
    val value: String

    constructor(owner: DailyPrefs, value: String) {
        action = 0
        this.value = value
    }

    override fun invoke(o: Any?): Any? {
        return when (action) {
            0 -> {
                val prefs = o as androidx.datastore.preferences.core.MutablePreferences
                // valueKey is written before storeValue runs on the same prefs.
                prefs[DailyPrefs.valueKey] = value
                DailyPrefs.storeValue(prefs, value)
                null
            }
            1 -> {
                val part = o as String
                // If p_2.n1(part) holds, the longer string wins and a tie goes to part. Otherwise
                // part is appended, so "ab" and "cd" give "abcd".
                var result = value
                if (p_2.n1(part)) {
                    if (part.length >= result.length) {
                        result = part
                    }
                } else {
                    result = result + part
                }
                result
            }
            2 -> {
                val receiver = o as e2.h_2
                t_2.a(receiver, value)
                t_2.c(receiver, value)
                c0_2.a
            }
            3 -> (o as u3_2).c() == value
            4 -> {
                // A null building yields null == value, which is false.
                val building = o as BuildingOnline?
                building?.key == value
            }
            5 -> {
                val entry = o as Map.Entry<*, *>
                (entry.key as kf_2).a == value
            }
            6 -> {
                val result = o as ct.l_2
                vf_2.d0(d4_2(5, value, result))
                c0_2.a
            }
            else -> {
                // Actions above 6 record value before x3_2.i is called.
                BuildingsTabsActivity.requestedKeys.add(value)
                x3_2.i(value, z_2(12))
                c0_2.a
            }
        }
    }

    constructor(value: String, action: Int) {
        this.action = action
        this.value = value
    }
}
