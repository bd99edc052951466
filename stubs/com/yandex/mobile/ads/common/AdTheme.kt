package com.yandex.mobile.ads.common

/** Stand-in for the Yandex ads SDK's ad theme (not served). */
enum class AdTheme { LIGHT, DARK }
