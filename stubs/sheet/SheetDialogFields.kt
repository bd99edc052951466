package sheet

import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.WeakHashMap

/**
 * Stand-in for the bottom sheet dialog's fields under the shrunk names its inset listener uses (the library keeps them
 * private): i its behaviour, l its sheet, r the edge-to-edge callback the listener registered last.
 */
val BottomSheetDialog.i: BottomSheetBehavior<FrameLayout>
    get() = behavior

val BottomSheetDialog.l: FrameLayout?
    get() = findViewById(com.google.android.material.R.id.design_bottom_sheet)

private val edgeToEdgeCallbacks = WeakHashMap<BottomSheetDialog, InsetsSheetCallback>()

var BottomSheetDialog.r: InsetsSheetCallback?
    get() = edgeToEdgeCallbacks[this]
    set(value) {
        edgeToEdgeCallbacks[this] = value
    }
