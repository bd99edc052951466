package f4

import y3.ResultCarrier
import z3.ErrorResult

/** A library's owner of a result callback under a renamed name no jar has. */
interface ResultCallbackHolder {
    fun callback(): ResultCallback
}

/** The callback: a result, a plain value or an error. */
interface ResultCallback {
    fun onResult(result: ResultCarrier)

    fun onValue(value: Any?)

    fun onError(error: ErrorResult)
}
