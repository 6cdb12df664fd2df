/*
 * A dialog fragment whose whole content is a ProgressBar built in code, with no layout and no
 * state, so recreation simply builds a new one.
 */
package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment

/**
 * The loading indicator ThemeUtils.showLoading shows and hides under the tag "LoadingFragment".
 */
class LoadingFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ProgressBar(inflater.context)
}
