package runtime

/** The composer stand-in (GroupComposer) as the ripple theme copy calls it: replaceable groups are plain groups. */
interface Composer : GroupComposer {
    fun startReplaceableGroup(key: Int) = startGroup(key)

    fun endReplaceableGroup(isNode: Boolean) = endGroup(isNode)
}
