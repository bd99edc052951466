package g4

import y3.ResultInfo
import z3.ErrorEvent

/** A library's owner of a listener under a renamed name no jar has. */
interface CallbackHolder {
    val callback: CallbackListener
}

/** The listener: an error or a result. */
interface CallbackListener {
    fun onError(event: ErrorEvent)

    fun onResult(info: ResultInfo)
}
