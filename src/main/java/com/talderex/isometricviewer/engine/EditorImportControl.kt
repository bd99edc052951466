package com.talderex.isometricviewer.engine

/** The building editor's import control (BuildingImporter): EditorNative.importBuilding asks it before it writes. */
class EditorImportControl(private val active: ActionLambda) {
    fun isCancelled(): Boolean = active.invoke() != true
}
