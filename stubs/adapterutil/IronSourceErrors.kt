@file:JvmName("IronSourceErrors")

package adapterutil

import com.ironsource.mediationsdk.logger.IronSourceError
import errors.AdError2

/** Stand-in for the in-tree SDK's shrunk mapping of an ironSource error (not in the tree): the SDK's error with its code and message. */
fun IronSourceError.toAdError(): AdError2 = AdError2(errorCode, errorMessage)
