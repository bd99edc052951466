package com.google.android.gms.ads

/*
 * Stand-in for the newer Play services ads' age-restricted treatment setting, which the served 19.0.1 lacks: the
 * setting's values, and the request configuration's value read from the SDK when it has the setting (else unspecified).
 */
enum class AgeRestrictedTreatment { UNSPECIFIED, CHILD }

val RequestConfiguration.ageRestrictedTreatment: AgeRestrictedTreatment
    get() {
        val value = runCatching { RequestConfiguration::class.java.getMethod("getAgeRestrictedTreatment").invoke(this) }.getOrNull()
        return AgeRestrictedTreatment.entries.firstOrNull { it.name == value?.toString() } ?: AgeRestrictedTreatment.UNSPECIFIED
    }
