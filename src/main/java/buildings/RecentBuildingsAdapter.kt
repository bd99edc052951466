package buildings

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONObject

/** The editor's list of recent buildings, one name a row; a tap hands the building's record to the action. */
class RecentBuildingsAdapter(
    private val items: List<Any?>,
    private val onClick: (Any?) -> Unit,
) : RecyclerView.Adapter<RecentBuildingsAdapter.Holder>() {
    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = TextView(parent.context)
        text.setPadding(24, 24, 24, 24)
        return Holder(text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.text.text = (item as? JSONObject)?.optString("name")?.ifEmpty { item.optString("key") } ?: item.toString()
        holder.text.setOnClickListener { onClick(item) }
    }

    override fun getItemCount(): Int = items.size
}
