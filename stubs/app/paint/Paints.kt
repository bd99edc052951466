// Stand-ins for Compose's graphics types under the names app/graphics (Painter, BitmapPainter) uses (its own copy of
// Compose's painters; not in the tree), handed on to the platform's: a colour filter, an image bitmap, and the factory
// of layer paints.
package app.paint

/** A colour filter. */
class Callback2(@JvmField val filter: android.graphics.ColorFilter)

/** An image bitmap. */
class BaseLayer(@JvmField val bitmap: android.graphics.Bitmap)

object ColorFactory {
    fun createLayer(): app.layer.Layer = app.layer.Layer()
}
