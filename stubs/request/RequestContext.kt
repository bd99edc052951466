package request

import android.content.Context

/** Stand-in for an image loader's request options under an invented name (not in the tree): the context a mapper resolves resources with. */
class RequestContext(@JvmField val context: Context)
