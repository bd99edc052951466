/*
 * A Drawee view that builds its hierarchy from XML attributes and defers image loading. Rather
 * than setting a controller, it stores a new token object as its tag, clears the controller, and
 * enqueues a startup task. The task holds a weak reference to the view, the token and the request.
 */
package com.talderex.isometricviewer

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import app.dispatch7.TaskRunnable
import app.worlds.StartupManager
import java.lang.ref.WeakReference
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.generic.GenericDraweeHierarchyInflater
import com.facebook.drawee.view.DraweeView
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder

open class DeferredDraweeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : DraweeView<GenericDraweeHierarchy>(context, attrs, defStyleAttr) {

    init {
        // The hierarchy (placeholder, scale types, fades, rounding) comes from the XML attributes.
        val builder = GenericDraweeHierarchyInflater.inflateBuilder(context, attrs)
        setAspectRatio(builder.desiredAspectRatio)
        setHierarchy(builder.build())
    }

    fun setImageRequest(imageRequest: ImageRequest) {
        // A new object is made on each call and set as the view's tag, so each request carries its
        // own token.
        val token: Any? = Any().apply {
            setTag(this)
        }
        setController(null)
        // The weak reference lets the view be collected while the task is still queued.
        val drawee = WeakReference(this)
        StartupManager.enqueueStartup(
            context,
            TaskRunnable(17, drawee, token, imageRequest)
        )
    }

    override fun setImageURI(uri: Uri?) {
        // A null or empty URI clears the tag and the controller and queues no task.
        if (uri == null || uri == Uri.EMPTY) {
            setTag(null)
            setController(null)
            return
        }
        setImageRequest(ImageRequestBuilder.newBuilderWithSource(uri).build())
    }

}
