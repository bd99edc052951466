package com.google.android.gms.common.api

/** Stand-in for Play services' API failure under a shrunk name no jar has: its message, or the status it carries and that status's code. */
open class e_2(message: String? = null) : Exception(message) {
    private var status: Status? = null

    constructor(status: Status) : this(status.statusMessage) {
        this.status = status
    }

    open fun getStatusCode(): Int = status?.statusCode ?: CommonStatusCodes.ERROR
}
