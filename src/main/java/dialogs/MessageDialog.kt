/*
 * Shows a status message in a cancelable dialog fragment whose content is data-bound from a
 * parcelable Message. newInstance packs the message, a top-margin height and a retry flag into the
 * arguments. onAttach reads them back and takes the host as ButtonListener, and onCreateView then
 * binds the message, shows or hides the second button and applies the margin. A click on either
 * button dismisses the dialog and is then forwarded to the listener according to the clicked
 * view's id.
 */
package dialogs

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.binding.StatusCardBinding
import dalrovia.transver.R

class MessageDialog : DialogFragment(), View.OnClickListener {

    /**
     * Stays null only when the fragment has no arguments at all, because getInt gives 0 for a
     * missing key.
     */
    var statusHeight: Int? = null
    var message: Message? = null
    lateinit var binding: StatusCardBinding
    var listener: ButtonListener? = null
    var retry: Boolean = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onCreateView, so these fields are already filled when the view is
        // built; null arguments leave all three at their defaults.
        arguments?.getParcelable<Message>("message")?.apply {
            message = this
        }
        arguments?.getInt("status_height")?.apply {
            statusHeight = this
        }
        arguments?.getBoolean("retry")?.apply {
            retry = this
        }

        // Only a host that implements ButtonListener gets callbacks; otherwise the buttons just
        // close the dialog.
        if (context is ButtonListener) {
            this.listener = context
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog?.setCancelable(true)
        isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_message_dialog, container, false)

        message?.apply {
            binding.item = this
        }
 
        // INVISIBLE, unlike GONE, keeps the hidden button's space, so the layout has the same
        // shape with or without retry.
        if (retry) {
            binding.secondaryButton?.visibility = View.VISIBLE
        } else {
            binding.secondaryButton?.visibility = View.INVISIBLE
        }

        binding.actionButton.setOnClickListener(this)
        binding.secondaryButton?.setOnClickListener(this)

        statusHeight?.apply {
            // The cast requires the root layout's params to be LinearLayout params; with
            // statusHeight 63 and an XML top margin of 0, the margin becomes 63, while a non-zero
            // XML margin is left as it is.
            val params = binding.rootLayout.layoutParams as LinearLayout.LayoutParams

            //If the top margin is set in XML don't set it
            if (params.topMargin == 0) params.topMargin = this
            // Assigning the params back is what applies the changed margin to the view.
            binding.rootLayout.layoutParams = params
        }

        return binding.root
    }

    override fun onClick(view: View?) {
        // The dialog is dismissed before the listener runs, whichever button was hit; an id
        // matching neither branch only dismisses.
        dialog?.dismiss()

        when (view?.id) {
            R.id.okButton -> listener?.onOkClicked()
            R.id.retryButton -> listener?.onRetryClicked()
        }
    }
     companion object {

        fun newInstance(message: Message, statusHeight: Int, retry: Boolean) = MessageDialog().apply {
            arguments = Bundle().apply {
                putBoolean("retry",retry)
                putParcelable("message", message)

                putInt("status_height", statusHeight)
            }
        }
    }

    class Message(@JvmField val title: String?, @JvmField val body: String?, @JvmField val button: String?, val buttons: List<String>?) : Parcelable {
        /**
         * Supplies an empty button list, so buttons is null only when null is passed to the
         * primary constructor or read from a parcel.
         */
        constructor(title: String, body: String, button: String) : this(title, body, button, ArrayList<String>())

        override fun describeContents() = 0

        /**
         * The fields are written in a fixed order that createFromParcel reads back in the same
         * order; changing one side alone would scramble the fields.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.apply {
                writeString(title)
                writeString(body)
                writeString(button)
                writeStringList(buttons)
            }
        }

        class MessageCreator : Parcelable.Creator<Message> {
            override fun createFromParcel(parcel: Parcel): Message {
                return Message(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList()
                )
            }

            override fun newArray(size: Int): Array<Message?> {
                return arrayOfNulls(size)
            }

        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Message> = MessageCreator()
        }
    }

    interface ButtonListener {
        fun onOkClicked()
        fun onRetryClicked()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
