/*
 * Describes one row by its item, family and child count, and compares rows by value over all three
 * fields.
 */
package com.talderex.isometricviewer.engine

class ItemRow(val children: Int, val item: Any?, val family: String) {
    fun hasChildren() = children > 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemRow) return false
        if (item != other.item) return false
        if (family != other.family) return false
        return children == other.children
    }

    /**
     * Null items hash as 0, so this stays consistent with equals.
     */
    override fun hashCode(): Int =
        ((item?.hashCode() ?: 0) * 31 + family.hashCode()) * 31 + children.hashCode()

    override fun toString() = "Row(item=$item, family=$family, children=$children)"
}
