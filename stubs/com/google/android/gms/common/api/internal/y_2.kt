package com.google.android.gms.common.api.internal

/** Stand-in for Play services' connection callbacks under a shrunk name no jar has: connected with a hint (c), suspended with a cause (A). */
interface y_2 {
    fun c(connectionHint: android.os.Bundle?)

    fun A(cause: Int)
}
