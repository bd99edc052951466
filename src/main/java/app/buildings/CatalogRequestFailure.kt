/*
 * Value describing a failed catalog request by its error kind, message and optional cause.
 * Equality and hashing use all three fields, so two failures match only when their causes are
 * equal too.
 */
package app.buildings

class CatalogRequestFailure(val kind: ErrorKind, val message: String, cause: Exception?) {
    val cause: Throwable? = cause

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CatalogRequestFailure) return false
        return kind == other.kind && message == other.message && cause == other.cause
    }

    override fun hashCode(): Int = (kind.hashCode() * 31 + message.hashCode()) * 31 + (cause?.hashCode() ?: 0)

    override fun toString(): String = "CatalogRequestFailure(kind=$kind, message=$message, cause=$cause)"
}
