/*
 * Shows buses in a RecyclerView list and narrows them by a typed query. Filtering always reads
 * from allBuses and leaves it unchanged. publishResults then swaps the displayed buses list and
 * redraws, and getItemCount and onBindViewHolder read that list, so rows follow the latest filter
 * result.
 */
package app.bus.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.BusItemBinding
import dalrovia.transver.R
import dalrovia.transver.data.models.Bus
import v4.BusClickListener
import java.text.Normalizer
import java.util.ArrayList
import java.util.Locale
import java.util.regex.Pattern

class BusAdapter(var buses: ArrayList<Bus>, private val listener: BusClickListener,
                 private var allBuses: ArrayList<Bus>) :
    RecyclerView.Adapter<BusAdapter.BusViewHolder>(), Filterable {

    private inner class BusFilter : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // The query is lowercased, trimmed and stripped of accents, so "  Éxito " becomes
            // "exito".
            var filterPattern = constraint?.toString()?.lowercase(Locale.getDefault())?.trim()
            filterPattern = filterPattern?.let { stripAccents(it) }

            val results = FilterResults()

            // A null, empty or whitespace-only query (trim empties it) restores the full list.
            if (filterPattern.isNullOrEmpty()){
                results.values = allBuses
            }else{
                val filteredList = allBuses.filter {
                    // Names get the same accent stripping and lowercasing, so "exito" matches a
                    // name containing "Éxito".
                    stripAccents(it.name).lowercase(Locale.getDefault()).contains(filterPattern)
                }
                results.values = filteredList
            }
            return results
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            buses = results.values as ArrayList<Bus>
            // Every row is redrawn because no per-item difference is computed.
            notifyDataSetChanged()
        }

        // Removes diacritics so accented and plain letters compare equal.
        private fun stripAccents(s: String): String {
            // NFD splits "é" into "e" plus a combining accent; the pattern below then deletes such
            // marks.
            var s1 = Normalizer.normalize(s, Normalizer.Form.NFD)
            val p = Pattern.compile("\\p{InCombiningDiacriticalMarks}+")
            s1 = p.matcher(s1).replaceAll("")
            return s1
        }
    }

    override fun getItemCount(): Int {
        return buses.size
    }

    override fun getFilter(): Filter {
        return BusFilter()
    }

    override fun onBindViewHolder(holder: BusViewHolder, position: Int) {
        val currentBus: Bus = buses[position]
        holder.binding.setBus(currentBus)
        // The listener becomes the layout's presenter, so click handlers declared in the layout
        // reach it.
        holder.binding.presenter = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BusViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches row views itself.
        val binding: BusItemBinding = DataBindingUtil.inflate(layoutInflater, R.layout.bus_item, parent, false)
        return BusViewHolder(binding)
    }

    inner class BusViewHolder(u: BusItemBinding) : RecyclerView.ViewHolder(u.root) {
        val binding: BusItemBinding = u
    }
}
