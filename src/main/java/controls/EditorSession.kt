package controls

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.talderex.buildingsformcpe.R
import com.talderex.isometricviewer.engine.ActionDispatcher2
import com.talderex.isometricviewer.engine.ArrowRangeSlider
import com.talderex.isometricviewer.engine.IndexedClickListener
import com.talderex.isometricviewer.engine.ViewLambdaAdapter
import kotlin.math.roundToInt

/**
 * The height panel of the engine's height screens (activity_main's editorHeightPanel): its slider, the four step
 * buttons that move one thumb a layer, and the label with the chosen height, refreshed after each released change.
 * cancel() hides the panel and detaches the slider's listeners.
 */
class EditorSession(private val activity: Activity) {
    @JvmField val sliderView: ArrowRangeSlider? = activity.findViewById(R.id.editorHeightSlider)
    private val panel: View? = activity.findViewById(R.id.editorHeightPanel)

    init {
        panel?.visibility = View.VISIBLE
        bindStep(R.id.editorTopPlusBtn, true, 1)
        bindStep(R.id.editorTopMinusBtn, true, -1)
        bindStep(R.id.editorBottomPlusBtn, false, 1)
        bindStep(R.id.editorBottomMinusBtn, false, -1)
    }

    private fun bindStep(id: Int, top: Boolean, step: Int) {
        activity.findViewById<View?>(id)?.setOnClickListener(IndexedClickListener(this, top, step, 0))
    }

    /** The slider reports each change to onChanged and each released range to onReleased; the panel follows both. */
    fun setListeners(onChanged: Function3<Any?, Any?, Any?, Any?>, onReleased: Function2<Any?, Any?, Any?>) {
        sliderView?.setOnRangeChanged(ActionDispatcher2(0, onChanged, this))
        sliderView?.setOnRangeReleased(ViewLambdaAdapter(0, onReleased, this))
        refresh()
    }

    /** The label shows the height of the range being chosen. */
    fun notifyChanged() {
        val slider = sliderView ?: return
        activity.findViewById<TextView?>(R.id.editorHeightLabel)?.text =
            activity.getString(R.string.editor_selection_height, slider.topValue.roundToInt() - slider.bottomValue.roundToInt() + 1)
    }

    /** The label and which step buttons can still move their thumb. */
    fun refresh() {
        notifyChanged()
        val slider = sliderView ?: return
        val bottom = slider.bottomValue.roundToInt()
        val top = slider.topValue.roundToInt()
        val enabled = slider.isEnabled
        activity.findViewById<View?>(R.id.editorTopMinusBtn)?.isEnabled = enabled && top > bottom
        activity.findViewById<View?>(R.id.editorTopPlusBtn)?.isEnabled = enabled && top < slider.maxValue.roundToInt()
        activity.findViewById<View?>(R.id.editorBottomMinusBtn)?.isEnabled = enabled && bottom > slider.minValue.roundToInt()
        activity.findViewById<View?>(R.id.editorBottomPlusBtn)?.isEnabled = enabled && bottom < top
    }

    fun cancel() {
        sliderView?.setOnRangeChanged(null)
        sliderView?.setOnRangeReleased(null)
        panel?.visibility = View.GONE
    }
}
