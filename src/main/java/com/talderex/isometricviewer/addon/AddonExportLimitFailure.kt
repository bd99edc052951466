/*
 * Records an export field with its actual value and its limit, either of which may be null.
 */
package com.talderex.isometricviewer.addon

data class AddonExportLimitFailure(
    val type: ExportField,
    val actual: Long?,
    val limit: Long?,
)
