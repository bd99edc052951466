/*
 * Pairs preview metadata with its received value, printed as Entry.
 */
package app.buildings

data class ReceivedEntry(val metadata: PreviewMetadata, val received: Long) {
    override fun toString(): String = "Entry(metadata=$metadata, received=$received)"
}
