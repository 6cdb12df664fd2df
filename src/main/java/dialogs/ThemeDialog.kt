/*
 * Lets the user pick an app theme from a grid inside a cancelable dialog fragment. onAttach reads
 * the top-margin height from the arguments and takes the host as ThemeSelectListener, and onCreate
 * opens the app's preference file. onViewCreated builds one ThemeItem per name in
 * ThemeNames.THEME_NAMES and marks the ones equal to the stored "theme" value. Tapping a theme
 * closes the dialog and passes the chosen name to the listener.
 */
package dialogs

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ThemeListBinding
import app.core.ThemeNames
import dalrovia.transver.R
import items.DetailItem

class ThemeDialog : DialogFragment() {

    var statusHeight: Int? = null
    lateinit var binding: ThemeListBinding
    lateinit var adapter: ThemeAdapter
    lateinit var recyclerView: RecyclerView
    var listener: ThemeDialog.ThemeSelectListener? = null
    var preferences: SharedPreferences? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // getInt gives 0 for a missing key, so statusHeight is null only without arguments.
        arguments?.getInt("status_height")?.apply {
            statusHeight = this
        }

        if (context is ThemeDialog.ThemeSelectListener) {
            this.listener = context
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog?.setCancelable(true)
        isCancelable = true

        // The fragment is attached by this point, so context is non-null; packageName +
        // "_preferences" is the file name the default shared preferences use.
        context!!.apply {
            preferences = getSharedPreferences(
                packageName + "_preferences",
                Context.MODE_PRIVATE
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_theme_dialog, container, false)

        statusHeight?.apply {
            val params = binding.rootLayout.layoutParams as LinearLayout.LayoutParams
            //If the top margin is set in XML don't set it
            if (params.topMargin == 0) params.topMargin = this
            binding.rootLayout.layoutParams = params
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        recyclerView = binding.themeList
        recyclerView.layoutManager = LinearLayoutManager(context)
        val themeList = ArrayList<ThemeItem>()
        // Falls back to "RedTheme" when nothing is stored; if preferences is null, theme is null
        // and no item is marked selected.
        val theme = preferences?.getString("theme", "RedTheme")
        ThemeNames.THEME_NAMES.forEach { name ->
            val selected = theme.equals(name)
            themeList.add(ThemeItem(name, selected))
        }

        // The adapter and grid are set up only while the fragment still has a context.
        context?.let {
            adapter = ThemeAdapter(
                themeList,
                DetailItem { selectedTheme: String ->
                    dialog?.dismiss()
                    listener?.onThemeSelected(selectedTheme)
                },
                it
            )
            // Four columns, so the eight themes fill two rows.
            recyclerView.layoutManager = GridLayoutManager(context, 4)
            recyclerView.adapter = adapter
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    /**
     * selected records whether the name matched the stored theme when the list was built.
     */
    class ThemeItem(var name: String, var selected: Boolean)

    interface ThemeSelectListener {
        fun onThemeSelected(theme: String)
    }
}
