package imagetarget

import android.graphics.drawable.Drawable

/** Stand-in for the image loader's target under this name (not in the tree): told when a load starts, succeeds or fails. */
interface DrawableTarget {
    fun onStart(drawable: Drawable?)

    fun onSuccess(drawable: Drawable?)

    fun onError(drawable: Drawable?)
}
