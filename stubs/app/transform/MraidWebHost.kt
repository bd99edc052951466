package app.transform

/** Stand-in for Compose's draw transform under this name (not in the tree): an inset moves the canvas's origin and shrinks the draw area. */
class MraidWebHost(private val scope: app.render.RenderScope) {
    fun moveBounds(left: Float, top: Float, right: Float, bottom: Float) {
        scope.canvas.translate(left, top)
        scope.width -= left + right
        scope.height -= top + bottom
    }
}
