package com.velvovik.adapters.exchange.rendering.mraid.methods

import com.talderex.isometricviewer.engine.EditorSession

/**
 * A task on the world editor's session that DialogActionHandler (action 0) runs on a thread of its own: kind 1 writes
 * the session's state to its file.
 */
class EditorSessionTask(private val session: EditorSession, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) session.save()
    }
}
