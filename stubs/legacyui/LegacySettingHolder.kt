package legacyui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talderex.buildingsformcpe.R

/** Stand-in for the older media player library's settings row holder (not served): the row's title, description and icon. */
class LegacySettingHolder(val controls: LegacyPlayerControls, view: View) : RecyclerView.ViewHolder(view) {
    val titleText: TextView = view.findViewById(R.id.exo_main_text)
    val descriptionText: TextView = view.findViewById(R.id.exo_sub_text)
    val iconView: ImageView = view.findViewById(R.id.exo_icon)
}
