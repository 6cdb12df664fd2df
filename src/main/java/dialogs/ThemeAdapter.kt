/*
 * Binds each ThemeItem to a theme_item row: the title is the theme's name, the shared DetailItem
 * is the click target, and the fab is tinted with the theme's primary dark colour and shows a
 * check mark only for the selected theme. The list and the DetailItem are fixed at construction,
 * and the adapter has no method to change them.
 */
package dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemDetailBinding
import app.core.ThemeUtils
import dalrovia.transver.R
import items.DetailItem

/**
 * ThemeDialog's grid: one fab per theme in the theme's colour, the stored theme checked. A tap
 * passes the theme's name to item.
 */
class ThemeAdapter(private val themes: ArrayList<ThemeDialog.ThemeItem>, private val item: DetailItem,
                   private val context: Context) : RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeViewHolder {
        val binding: ItemDetailBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.theme_item, parent, false)
        return ThemeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ThemeViewHolder, position: Int) {
        val theme = themes[position]
        holder.binding.setTitle(theme.name)
        holder.binding.setItem(item)
        // The colour resource chosen for the theme's name is read as a state list for the tint.
        holder.binding.fab.backgroundTintList =
            ContextCompat.getColorStateList(context, ThemeUtils.getThemePrimaryDarkColor(theme.name))
        // Resource 0 clears the image, so a recycled holder that showed a check loses it.
        holder.binding.fab.setImageResource(if (theme.selected) android.R.drawable.checkbox_on_background else 0)
        // Applies the title and item now instead of on the next frame, so a recycled row never
        // briefly shows another theme's name.
        holder.binding.executePendingBindings()
    }

    override fun getItemCount() = themes.size

    class ThemeViewHolder(val binding: ItemDetailBinding) : RecyclerView.ViewHolder(binding.root)
}
