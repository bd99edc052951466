package com.talderex.isometricviewer.engine

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.isActive

/**
 * A merged lambda of the tree. Kind 2 is the building editor's import check (BuildingImporter, through EditorImportControl):
 * true while the import's coroutine [scope] is active. Without a kind it is the shrunk Yandex ads SDK lambda under this
 * name, whose class is not in the tree: the type SocialSearchTask mode 6 hands on; a seek bar's change runs it
 * (SeekProgressListener).
 */
open class ActionLambda() {
    private var kind = -1
    private var scope: CoroutineContext? = null

    constructor(kind: Int, scope: CoroutineContext, world: World, building: Building) : this() {
        this.kind = kind
        this.scope = scope
    }

    open fun invoke(): Any? = if (kind == 2) scope?.isActive == true else Unit
}
