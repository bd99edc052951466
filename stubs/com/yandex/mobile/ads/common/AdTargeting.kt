package com.yandex.mobile.ads.common

import android.location.Location

/** Stand-in for the Yandex ads SDK's targeting (not served): the location and context tags set. */
class AdTargeting private constructor(val location: Location?, val contextTags: List<String>?) {
    class Builder {
        private var location: Location? = null
        private var contextTags: List<String>? = null

        fun setLocation(location: Location) = apply { this.location = location }

        fun setContextTags(tags: List<String>) = apply { contextTags = tags }

        fun build() = AdTargeting(location, contextTags)
    }
}
